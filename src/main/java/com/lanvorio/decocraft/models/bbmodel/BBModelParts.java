/*
 * Plain data classes that Gson fills from a .bbmodel JSON document: metadata, texture resolution,
 * cube elements with per-direction faces, the outliner tree of groups and cube references,
 * animations with keyframes, and textures. Types marked @JsonAdapter are read through the adapter
 * classes nested in BBModelLoader instead of Gson's field-by-field reflection. Field initializers
 * act as defaults for absent keys whenever Gson builds the object through its no-argument
 * constructor. BlockbenchBakery reads the Element geometry (from, to, inflate, origin, rotation,
 * parent, position, faces) together with Resolution and UVCoordinate to bake quads.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.google.gson.annotations.JsonAdapter;
import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;

public class BBModelParts {
    public static class Meta {
        public String format_version;
        public int creation_time;
        public String model_format;
        public boolean box_uv;
    }

    /**
     * Texture size in pixels; fillVertex divides each face UV by width/16 and height/16, so on a
     * 32-pixel-wide texture u = 8 becomes 8 / 2 = 4 before it reaches the sprite.
     */
    public static class Resolution {
        public int width;
        public int height;
    }

    /**
     * uv gives the rectangle whose corners fillVertex hands out to the quad's four vertices.
     */
    public static class Face {
        public UVCoordinate uv;
        public int texture;
    }

    @JsonAdapter(BBModelLoader.MarkerColorAdapter.class)
    public enum MarkerColor {
        LightBlue, Yellow, Orange, Red, Purple, Blue, Green,
        Lime, Pink, Silver;
    }

    @JsonAdapter(BBModelLoader.VisibleBoundsAdapter.class)
    public static class VisibleBounds {
        public float x;
        public float y;
        public float z;
    }

    @JsonAdapter(BBModelLoader.UVOffsetAdapter.class)
    public static class UVOffset {
        public float u_offset;
        public float v_offset;
    }

    /**
     * (u0,v0) and (u1,v1) are opposite corners of the face rectangle; fillVertex combines them per
     * vertex, e.g. vertex 1 gets (u0,v1) unless flipV is set.
     */
    @JsonAdapter(BBModelLoader.UVCoordinateAdapter.class)
    public static class UVCoordinate {
        public float u0;
        public float v0;
        public float u1;
        public float v1;
    }

    /**
     * Fields shared by cube elements and outliner groups.
     */
    public static class ElementBase {
        /**
         * Defaults to empty so toString prints "outliner" when no type is given; BlockbenchModel
         * compares it with "locator" to find the root node.
         */
        public String type = "";
        public String uuid;
        public String name;
        /**
         * origin and rotation default to zero vectors so applyElementRotation can read them for
         * any element or group lacking the keys; origin is in pixels (divided by 16 there) and
         * rotation holds per-axis degrees.
         */
        public Vector3 origin = new Vector3(0,0,0);
        public Vector3 rotation = new Vector3(0,0,0);
        public MarkerColor color;
        public int autouv;
        /**
         * Defaults to true and becomes the shade flag of every BakedQuad baked from this element.
         */
        public boolean shade = true;
        public boolean export;
        public boolean locked;
        public boolean visibility;
        /**
         * transient, so Gson neither reads nor writes it and it has to be linked after parsing;
         * applyElementRotation climbs these links, and null ends the chain.
         */
        public transient OutlinerGroup parent;

        @Override
        public String toString() {
            return "<BBModel - " + (type.isEmpty() ? "outliner" : type) + ": " + name + ">";
        }
    }

    /**
     * from and to are opposite box corners in pixels; inflate grows the box by half its value on
     * every side.
     */
    public static class Element extends ElementBase {
        public boolean rescale;
        public Vector3 from;
        public Vector3 to;
        /**
         * Only read on the root node, where it is preferred over from as the offset subtracted
         * from every vertex.
         */
        public Vector3 position;
        public UVOffset uv_offset;
        /**
         * Only the directions present here get a quad; a null map means the element yields none.
         */
        public Map<Direction, Face> faces;
        public float inflate;
    }

    /**
     * Marker type for outliner entries; the adapter decides whether an entry becomes a group or a
     * cube reference.
     */
    @JsonAdapter(BBModelLoader.OutlinerNodeAdapter.class)
    public interface OutlinerNode {

    }

    public static class OutlinerGroup extends ElementBase implements OutlinerNode {
        public String bedrock_binding;
        public boolean isOpen = true;
        public List<OutlinerNode> children;

        @Override
        public String toString() {
            return "<" + "OutlinerGroup" + " - " +
                    name + ">";
        }
    }

    @JsonAdapter(BBModelLoader.EnumChannelAdapter.class)
    public enum Channel {
        ROTATION,
        POSITION,
        SCALE,
        SOUND;
    }

    @JsonAdapter(BBModelLoader.DataPointAdapter.class)
    public static class DataPoint {
        public float x;
        public float y;
        public float z;
        public String effect;
        public String file;
    }

    @JsonAdapter(BBModelLoader.EnumInterpolationAdapter.class)
    public enum Interpolation {
        LINEAR,
        CATMULLROM;
    }
    public static class Keyframe {
        public Channel channel;
        public String uuid;
        /**
         * Stays -1 when the JSON has no time, since the implicit no-argument constructor runs this
         * initializer.
         */
        public float time = -1;
        public int color;
        public Interpolation interpolation;
        public boolean bezier_linked;
        public List<Float> bezier_left_time;
        public List<Float> bezier_left_value;
        public List<Float> bezier_right_time;
        public List<Float> bezier_right_value;
        public List<DataPoint> data_points;
    }

    public static class Animator {
        public String name;
        public String type;
        public List<Keyframe> keyframes;
    }

    public static class Animation {
        public String uuid;
        public String name;
        public String loop;
        public boolean override;
        public float length;
        public int snapping;
        public boolean selected;
        public boolean saved;
        public String path;
        public String anim_time_update;
        public String blend_weight;
        public String start_delay;
        public String loop_delay;
        public Map<String, Animator> animators;
        /**
         * Starts with an empty map, so a document without "animators" leaves an empty map rather
         * than null.
         */
        public Animation(){
            animators = new HashMap<>();
        }
    }

    /**
     * Refers to an element only by uuid.
     */
    public static class OutlinerCube implements OutlinerNode {
        public String uuid;

        @Override
        public String toString() {
            return "<" + "OutlinerCube" + " - " +
                    uuid + ">";
        }

    }

    public static class Texture {
        public String path;
        public String name;
        public String folder;
        public String namespace;
        public String id;
        public boolean particle;
        public String render_mode;
        public boolean visible;
        public String mode;
        public boolean saved;
        public String uuid;
        public String relative_path;
        public String source;
    }
}
