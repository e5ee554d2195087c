// Stand-in for FML's paths, under the game folder named by the system property game.dir.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");
    private final String relative;
    FMLPaths(String relative) { this.relative = relative; }
    public Path get() { return Path.of(System.getProperty("game.dir", ".")).resolve(relative); }
}
