// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.*;

public class Level {
    final RegistryAccess registryAccess;
    public Level(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }
    public RegistryAccess registryAccess() { return registryAccess; }
}
