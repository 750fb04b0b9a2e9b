/*
 * Gson data model for the decocraft JSON files. The top level holds models and bounding_boxes
 * arrays of Entry, and each Entry carries a Script of named Actions and a FlipBook. Both
 * constructors parse a whole document into a second JsonContainer kept in entries and leave this
 * object's own arrays unset, so the parsed data is reached through entries. The copy constructors
 * let one Entry be cloned per flipbook frame while nested lists, maps and the colour array stay
 * shared.
 */
package com.lanvorio.decocraft.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class JsonContainer {

    /**
     * One block definition. Field initializers supply the defaults kept when a JSON object omits a
     * key, because Gson builds Entry through its no-argument constructor.
     */
    public static class Entry {

        public String name;

        public String decoref;

        public String model;

        public String material;

        public String shape;

        public String type;

        public float scale;

        public boolean hidden;

        public boolean above_water;

        public String tabs;

        public boolean transparency;

        public boolean passable;

        public boolean culling = true;

        public String default_animation = "idle";

        public Script script = new Script();

        public FlipBook flipbook = new FlipBook();

        public float[] crafting_color = {-1f, -1f, -1f};

        public Entry() {
        }

        /**
         * Copies strings and scalars. script and flipbook get fresh copies, or new defaults when
         * null, so changing a clone's Script or FlipBook fields leaves the source alone.
         * crafting_color stays the same array object as the source's.
         */
        public Entry(Entry o) {
            this.name = o.name;
            this.decoref = o.decoref;
            this.model = o.model;
            this.material = o.material;
            this.shape = o.shape;
            this.type = o.type;
            this.scale = o.scale;
            this.hidden = o.hidden;
            this.above_water = o.above_water;
            this.tabs = o.tabs;
            this.transparency = o.transparency;
            this.passable = o.passable;
            this.culling = o.culling;
            this.default_animation = o.default_animation;
            this.script = o.script != null ? new Script(o.script) : new Script();
            this.flipbook = o.flipbook != null ? new FlipBook(o.flipbook) : new FlipBook();
            this.crafting_color = o.crafting_color;
        }

        @Override
        public String toString() {
            return String.format("<Meta: %s | model: %s | material: %s>", this.name, this.model, this.material);
        }

    }

    /**
     * counter defaults to -1 and light to 1. particles has no initializer and stays null unless
     * the JSON supplies it.
     */
    public static class Script {
        public Action on_use;
        public Action shift_on_use;
        public Action added;
        public Action removed;
        public Action trigger;
        public Action animation_start;
        public Action animation_end;
        public Action tool_modelswitch;
        public int counter = -1;
        public int light = 1;
        public HashMap<String, Particle> particles;

        public Script() {
        }

        /**
         * Each non-null Action is copied one level deep and a null stays null. The particles map
         * is the same object as the source's.
         */
        public Script(Script o) {
            this.on_use = o.on_use != null ? new Action(o.on_use) : null;
            this.shift_on_use = o.shift_on_use != null ? new Action(o.shift_on_use) : null;
            this.added = o.added != null ? new Action(o.added) : null;
            this.removed = o.removed != null ? new Action(o.removed) : null;
            this.trigger = o.trigger != null ? new Action(o.trigger) : null;
            this.animation_start = o.animation_start != null ? new Action(o.animation_start) : null;
            this.animation_end = o.animation_end != null ? new Action(o.animation_end) : null;
            this.tool_modelswitch = o.tool_modelswitch != null ? new Action(o.tool_modelswitch) : null;
            this.counter = o.counter;
            this.light = o.light;
            this.particles = o.particles;
        }
    }

    public static class Action {
        public String link;
        public String sound;
        public List<Animation> animations;

        public Action() {
        }

        /**
         * animations is the same List object, so a copied Action shares its animation entries with
         * the source.
         */
        public Action(Action o) {
            this.link = o.link;
            this.sound = o.sound;
            this.animations = o.animations;
        }
    }

    public static class Animation {
        public String to;
        public String from;

        public Animation() {
        }

        public Animation(Animation o) {
            this.to = o.to;
            this.from = o.from;
        }
    }
    public static class Particle {
        public String name;
        // Velocities
        public float vx = 0f;
        public float vy = 0f;
        public float vz = 0f;
        // Delay
        public int delay = 0;
        // Size
        public float size = 1f;

        public Particle() {
        }

        public Particle(Particle o) {
            this.name = o.name;
            this.vx = o.vx;
            this.vy = o.vy;
            this.vz = o.vz;
            this.delay = o.delay;
            this.size = o.size;
        }

    }

    /**
     * images defaults to 1. ModuleBlocks treats 2 or more as a flipbook and splits it into one
     * block per image.
     */
    public static class FlipBook {
        public int frametime = -1;
        public int images = 1;

        public FlipBook() {
        }

        public FlipBook(FlipBook o) {
            this.frametime = o.frametime;
            this.images = o.images;
        }
    }

    public Entry[] models;
    public Entry[] bounding_boxes;
    /**
     * transient keeps Gson from reading or writing this field. It holds the document parsed by a
     * constructor.
     */
    public transient JsonContainer entries;

    public JsonContainer(String path) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // On an IOException the stack trace is printed and entries stays null, so the object is
        // built without data.
        try (FileReader reader = new FileReader(path)) {
            entries = gson.fromJson(reader, JsonContainer.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public JsonContainer(InputStream stream) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The stream is decoded with InputStreamReader's default charset. Read or parse errors are
        // not caught here and propagate as Gson's unchecked exceptions.
        entries = gson.fromJson(new InputStreamReader(stream), JsonContainer.class);
    }

}
