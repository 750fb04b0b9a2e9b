// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: the loaded mods and the files they came from.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFileInfo> files = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void addModFile(String modId, Path path) {
        files.put(modId, new ModFileInfo(new ModFile(path)));
    }

    public ModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }

    public record ModFileInfo(ModFile getFile) {
    }

    public record ModFile(Path getFilePath) {
    }
}
