/*
 * Reads model JSON into a BBModel through one shared Gson instance, then links the result. parse
 * maps elements by uuid, walks the outliner tree to set parent links and fill a flat node list,
 * and indexes animations by name. Every loadModel overload ends in gson.fromJson followed by
 * parse, so linking always runs right after deserialization. The nested TypeAdapters convert
 * compact JSON forms to and from the part types: number arrays, lowercase enum names, ordinals,
 * uuid strings and expression strings.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Animation;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Channel;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.DataPoint;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Element;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.ElementBase;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Interpolation;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.MarkerColor;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.OutlinerCube;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.OutlinerGroup;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.OutlinerNode;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.UVCoordinate;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.UVOffset;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.VisibleBounds;
import com.badlogic.gdx.math.Vector3;
import net.objecthunter.exp4j.ExpressionBuilder;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nonnull;

import net.minecraft.core.Direction;

public class BBModelLoader {
	/**
	 * Shared by every loader instance and by OutlinerNodeAdapter, which deserializes nested groups
	 * with it.
	 */
	private final static Gson gson;
	
	static {
		var gsonBuilder = (new GsonBuilder()).setPrettyPrinting();
		// Only the Direction and Vector3 adapters are registered on this builder.
		gsonBuilder.registerTypeAdapter(Direction.class, new DirectionAdapter());
		gsonBuilder.registerTypeAdapter(Vector3.class, new Vector3Adapter());
		gson = gsonBuilder.create();
	}
	
	public static void main(String[] args) {
		// Manual check: loads one model from a fixed project path and prints its first element.
		BBModel bbmodel = new BBModelLoader().loadModel("src/main/resources/assets/decocraft/models/tmp/portable_record_player.bbmodel");
		System.out.println(bbmodel.elements.get(0));
	}
	
	/**
	 * Returns null when the file cannot be read or parsed; the exception is printed, and for
	 * non-IO errors the path is printed first.
	 */
	public BBModel loadModel(String path) {
		BBModel tmpModel = null;
		try (Reader reader = new FileReader(path)) {
			tmpModel = loadModel(reader);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println(path);
			e.printStackTrace();
		}
		
		return tmpModel;
	}
	
	/**
	 * Closing the reader also closes the caller's stream, and bytes are decoded with the platform
	 * default charset. Only IOException is caught, so JSON errors reach the caller.
	 */
	public BBModel loadModel(InputStream stream) {
		BBModel tmpModel = null;
		try (Reader reader = new InputStreamReader(stream)) {
			tmpModel = loadModel(reader);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return tmpModel;
	}
	
	public BBModel loadModel(Reader reader) {
		// parse then needs textures, elements and outliner present in the JSON; animations may be
		// missing.
		BBModel tmpModel = gson.fromJson(reader, BBModel.class);
		parse(tmpModel);
		
		return tmpModel;
	}
	
	public BBModel loadModel(JsonDeserializationContext deserializationContext, JsonObject modelContents) {
		// Converts an already parsed JSON tree with the shared gson, then links it like the other
		// overloads.
		BBModel tmpModel = gson.fromJson(modelContents, BBModel.class);
		parse(tmpModel);
		
		return tmpModel;
	}
	
	private void parseOutlinerCube(@Nonnull BBModel bbmodel, @Nonnull OutlinerCube cube, OutlinerGroup parent) {
		// An outliner cube carries only a uuid, so the Element that parse registered under it is
		// looked up, and that same object gets the parent link.
		bbmodel.outlinerFlatList.add(bbmodel.uuidMap.get(cube.uuid));
		
		if (null != parent) {
			bbmodel.uuidMap.get(cube.uuid).parent = parent;
		}
	}
	
	private void parseOutlinerGroup(@Nonnull BBModel bbmodel, @Nonnull OutlinerGroup root, OutlinerGroup parent) {
		// Each group goes into uuidMap here and into the flat list before its children, which
		// gives pre-order depth-first order.
		bbmodel.uuidMap.put(root.uuid, root);
		bbmodel.outlinerFlatList.add(root);
		
		if (null != parent) {
			root.parent = parent;
		}
		
		for (OutlinerNode child : root.children) {
			parseOutliner(bbmodel, child, root);
		}
	}
	
	private void parseOutliner(@Nonnull BBModel bbmodel, @Nonnull OutlinerNode node, OutlinerGroup parent) {
		// Any node that is not a group is treated as a cube.
		if (node instanceof OutlinerGroup) {
			parseOutlinerGroup(bbmodel, (OutlinerGroup) node, parent);
		} else {
			parseOutlinerCube(bbmodel, (OutlinerCube) node, parent);
		}
	}
	
	private void parse(@Nonnull BBModel bbmodel) {
		// Parse the model
		bbmodel.textureImages = new ArrayList<>(bbmodel.textures.size());
		// Elements must be in uuidMap before the outliner walk, because parseOutlinerCube looks
		// each cube up by uuid.
		bbmodel.uuidMap = new HashMap<String, ElementBase>(bbmodel.elements.size());
		for (Element element : bbmodel.elements) {
			bbmodel.uuidMap.put(element.uuid, element);
		}
		
		bbmodel.outlinerFlatList = new ArrayList<>(bbmodel.elements.size());
		// Top-level nodes get a null parent, so their parent field is left untouched.
		for (OutlinerNode outlinerNode : bbmodel.outliner) {
			parseOutliner(bbmodel, outlinerNode, null);
		}

		if (null != bbmodel.animations) {
			// When names repeat, the later animation replaces the earlier one; without animations
			// this map stays null.
			bbmodel.animationPerName = new HashMap<>(bbmodel.animations.size());
			 for (Animation animation : bbmodel.animations) {
				 bbmodel.animationPerName.put(animation.name, animation);
			 }
		}
	}
	
	public static class Vector3Adapter extends TypeAdapter<Vector3> {
		@Override
		public void write(JsonWriter out, Vector3 value) throws IOException {
			out.beginArray();
			out.value(value.x);
			out.value(value.y);
			out.value(value.z);
			out.endArray();
		}

		@Override
		public Vector3 read(JsonReader in) throws IOException {

			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			// Expects exactly three numbers, e.g. [1, 2.5, 0] becomes Vector3(1, 2.5, 0); a JSON
			// null reads as null.
			in.beginArray();
			float x = (float) in.nextDouble();
			float y = (float) in.nextDouble();
			float z = (float) in.nextDouble();
			in.endArray();

			return new Vector3(x, y, z);
		}
	}

	public static class DirectionAdapter extends TypeAdapter<Direction> {
		@Override
		public void write(JsonWriter out, Direction value) throws IOException {
			// Written lowercase and read back by uppercasing, so "north" maps to Direction.NORTH.
			out.value(value.name().toLowerCase());
		}

		@Override
		public Direction read(JsonReader in) throws IOException {
			return Direction.valueOf(in.nextString().toUpperCase());
		}
	}

	public static class UVCoordinateAdapter extends TypeAdapter<UVCoordinate> {

		@Override
		public void write(JsonWriter out, UVCoordinate value) throws IOException {
			// The four numbers are written and read in the order u0, v0, u1, v1.
			out.beginArray();
			out.value(value.u0);
			out.value(value.v0);
			out.value(value.u1);
			out.value(value.v1);
			out.endArray();
		}

		@Override
		public UVCoordinate read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			in.beginArray();

			UVCoordinate readUVCoord = new UVCoordinate();
			readUVCoord.u0 = (float) in.nextDouble();
			readUVCoord.v0 = (float) in.nextDouble();
			readUVCoord.u1 = (float) in.nextDouble();
			readUVCoord.v1 = (float) in.nextDouble();

			in.endArray();
			return readUVCoord;
		}
	}

	public static class MarkerColorAdapter extends TypeAdapter<MarkerColor> {

		@Override
		public void write(JsonWriter out, MarkerColor value) throws IOException {
			// Stored as the enum ordinal, so reordering the MarkerColor constants changes what
			// saved numbers mean. A null reads as LightBlue, and an index past the last constant
			// throws ArrayIndexOutOfBoundsException.
			out.value(value.ordinal());
		}

		@Override
		public MarkerColor read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return MarkerColor.LightBlue;
			}
			return MarkerColor.values()[in.nextInt()];
		}
	}

	public static class OutlinerNodeAdapter extends TypeAdapter<OutlinerNode> {
		@Override
		public void write(JsonWriter out, OutlinerNode value) throws IOException {
			// NOT USED
		}

		@Override
		public OutlinerNode read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			// An object is a full group deserialized with the shared gson; a bare string is a
			// cube's uuid.
			if (in.peek() == JsonToken.BEGIN_OBJECT) {
				return gson.fromJson(in, OutlinerGroup.class);
			} else {
				OutlinerCube cube = new OutlinerCube();
				cube.uuid = in.nextString();
				return cube;
			}
		}
	}

	public static class UVOffsetAdapter extends TypeAdapter<UVOffset> {
		@Override
		public void write(JsonWriter out, UVOffset value) throws IOException {
			// Two-number array: u_offset, then v_offset.
			out.beginArray();
			out.value(value.u_offset);
			out.value(value.v_offset);
			out.endArray();
		}

		@Override
		public UVOffset read(JsonReader in) throws IOException {

			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			in.beginArray();

			UVOffset readUVOffset = new UVOffset();
			readUVOffset.u_offset = (float) in.nextDouble();
			readUVOffset.v_offset = (float) in.nextDouble();

			in.endArray();
			return readUVOffset;
		}
	}

	public static class VisibleBoundsAdapter extends TypeAdapter<VisibleBounds> {
		@Override
		public void write(JsonWriter out, VisibleBounds value) throws IOException {
			// Three-number array x, y, z, the same layout Vector3Adapter uses.
			out.beginArray();
			out.value(value.x);
			out.value(value.y);
			out.value(value.z);
			out.endArray();
		}

		@Override
		public VisibleBounds read(JsonReader in) throws IOException {

			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			in.beginArray();

			VisibleBounds readVisibleBounds = new VisibleBounds();
			readVisibleBounds.x = (float) in.nextDouble();
			readVisibleBounds.y = (float) in.nextDouble();
			readVisibleBounds.z = (float) in.nextDouble();

			in.endArray();
			return readVisibleBounds;
		}
	}

	public static class EnumChannelAdapter extends TypeAdapter<Channel> {
		@Override
		public void write(JsonWriter out, Channel value) throws IOException {
			out.value(value.name().toLowerCase());
		}

		@Override
		public Channel read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			// Locale.ROOT keeps the uppercasing independent of the default locale; a name with no
			// matching constant makes valueOf throw IllegalArgumentException.
			return Channel.valueOf(in.nextString().toUpperCase(Locale.ROOT));
		}
	}

	public static class EnumInterpolationAdapter extends TypeAdapter<Interpolation> {
		@Override
		public void write(JsonWriter out, Interpolation value) throws IOException {
			out.value(value.name().toLowerCase());
		}

		@Override
		public Interpolation read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			// Same rule as EnumChannelAdapter: lowercase on write, uppercase with Locale.ROOT on
			// read.
			return Interpolation.valueOf(in.nextString().toUpperCase(Locale.ROOT));
		}
	}

	public static class DataPointAdapter extends TypeAdapter<DataPoint> {
		@Override
		public void write(JsonWriter out, DataPoint value) throws IOException {
			// x, y and z are always written as numbers; effect and file only when set, so reading
			// back leaves them null.
			out.beginObject();
			out.name("x");
			out.value(value.x);
			out.name("y");
			out.value(value.y);
			out.name("z");
			out.value(value.z);

			if (value.effect != null) {
				out.name("effect");
				out.value(value.effect);
			}

			if (value.file != null) {
				out.name("file");
				out.value(value.file);
			}
			out.endObject();
		}

		@Override
		public DataPoint read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}

			DataPoint dataPoint = new DataPoint();
			in.beginObject();
			// fieldname holds the last key read and decides how the following value is consumed.
			String fieldname = null;
			while (in.hasNext()) {
				if (in.peek().equals(JsonToken.NAME)) {
					fieldname = in.nextName();
				}

				// Coordinates may be given as expressions, so they are evaluated.
				if ("x".equals(fieldname)) {
					// nextString also accepts a JSON number, so 0.5 and "16/2" both work, the
					// latter giving 8.0. An expression that names a variable makes exp4j throw.
					double value = new ExpressionBuilder(in.nextString()).build().evaluate();
					dataPoint.x = (float) value;
				} else if ("y".equals(fieldname)) {
					double value = new ExpressionBuilder(in.nextString()).build().evaluate();
					dataPoint.y = (float) value;
				} else if ("z".equals(fieldname)) {
					double value = new ExpressionBuilder(in.nextString()).build().evaluate();
					dataPoint.z = (float) value;
				} else if ("effect".equals(fieldname)) {
					dataPoint.effect = in.nextString();
				} else if ("file".equals(fieldname)) {
					dataPoint.file = in.nextString();
				} else {
					// Other keys, such as those of particle or timeline keyframes, are read past.
					in.skipValue();
				}
			}
			in.endObject();

			// Coordinates missing from the object keep the values a new DataPoint starts with.
			return dataPoint;
		}
	}
}
