/*
 * Loads the mod's JSON resources from a folder on disk or from the mod's jar. parseDirectory
 * resolves a resource URL and splits its path at a %digits! marker. A prefix ending in "/" selects
 * the disk branch, and anything else selects the jar branch. parseFiles reads a string array with
 * Gson, parseDecocraft reads a JsonContainer and parseModel reads a BBModel. openZip returns the
 * jar for parseModel, and closeZip releases it afterwards. In the disk case openZip returns null,
 * which steers parseModel to disk paths, and closeZip does nothing.
 */
package com.lanvorio.decocraft.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvorio.decocraft.DecoException;
import com.lanvorio.decocraft.Decocraft;
import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelLoader;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraftforge.fml.ModList;

public class JsonParser {

    public static String[] parseFiles(String location) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        System.out.println(Decocraft.class.getResource("/"+location));

        String[] strings = null;
        String[] directories = parseDirectory(location);

        // A folder prefix means the resources sit unpacked on disk, so the file is opened by
        // joining the prefix and the suffix.
        if (directories[0].endsWith("/")) {
            try (FileReader reader = new FileReader(directories[0] + directories[1])) {
                strings = gson.fromJson(reader, String[].class);
            } catch (IOException e) {
                e.printStackTrace();
                throw new DecoException("Error! Problem reading text file!");
            }

        } else {

            // Otherwise the resource is read from the jar registered under mod id decocraft, with
            // location itself as the entry name.
            String mod = ModList.get().getModFileById("decocraft").getFile().getFilePath().toString();

            try (ZipFile zipFile = new ZipFile(mod)) {
                ZipEntry zipEntry = zipFile.getEntry(location);
                strings = gson.fromJson(new InputStreamReader(zipFile.getInputStream(zipEntry)), String[].class);
            } catch (Exception e) {
                e.printStackTrace();
                throw new DecoException("Error! Problem reading zip file!");
            }
        }
        return strings;
    }

    public static JsonContainer parseDecocraft(String location) {
        JsonContainer models = null;
        String[] directories = parseDirectory(location);
        if (directories[0].endsWith("/")) {
            models = new JsonContainer(directories[0] + directories[1]).entries;
        } else {
            String mod = ModList.get().getModFileById("decocraft").getFile().getFilePath().toString();
            try (ZipFile zipFile = new ZipFile(mod)) {
                ZipEntry zipEntry = zipFile.getEntry(location);
                models = new JsonContainer(zipFile.getInputStream(zipEntry)).entries;
            } catch (Exception e) {
                e.printStackTrace();
                throw new DecoException("Error! Problem reading " + location);
            }
            // Only the jar branch rejects a null entries result.
            if (models == null) throw new DecoException("Error! The number of models is null!");
        }
        return models;
    }

    public static BBModel parseModel(String location, ZipFile zipfile) {
        BBModel model = null;

        String[] directories = parseDirectory(location);

        // A null zip selects the disk path. Any IOException from the jar is printed and then
        // reported through the null check below.
        if (zipfile == null) {
            model = new BBModelLoader().loadModel(directories[0] + directories[1]);
        } else {
            try {
                ZipEntry zipEntry = zipfile.getEntry(location);
                model = new BBModelLoader().loadModel(zipfile.getInputStream(zipEntry));
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (model == null)
                throw new DecoException("Error finding the json. The JAR must contain the 'decocraft' word! | " + location);
        }
        return model;
    }

    /**
     * Returns the path before the marker and the path after it. For example, file /a/b/%12!/x.json
     * gives "/a/b/" and "/x.json". Group 1 is greedy, so with several markers the split falls at
     * the last one. Throws DecoException when the resource is missing, the protocol is not union,
     * or no marker is found.
     */
    private static String[] parseDirectory(String location) {
        URL directory = Decocraft.class.getResource("/" + location);
        if (directory == null) throw new DecoException("Directory not found: " + location);

        if (!"union".equals(directory.getProtocol())) throw new DecoException("Protocol unknown");
        Pattern pattern = Pattern.compile("(.*)(\\%\\d+\\!)(.*)");
        Matcher matcher = pattern.matcher(directory.getFile());

        if (!matcher.find()) throw new DecoException("Could not find the file");

        return new String[] { matcher.group(1), matcher.group(3) };
    }

    public static ZipFile openZip() {
        // The empty location resolves the classpath root and is used here only to tell disk from
        // jar.
        String[] dir = parseDirectory("");
        if (!dir[0].endsWith("/")) {
            String mod = ModList.get().getModFileById("decocraft").getFile().getFilePath().toString();
            try {
                return new ZipFile(mod);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static void closeZip(ZipFile zipFile) {
        String[] dir = parseDirectory("");
        // Repeats openZip's test, so the null handed out in the disk case is never closed.
        if (!dir[0].endsWith("/")) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
