// Stand-in for FML's paths, under the folder of the system property game.dir.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR;
    public Path get() { return Path.of(System.getProperty("game.dir", "."), "config"); }
}
