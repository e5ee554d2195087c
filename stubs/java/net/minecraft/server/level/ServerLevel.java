// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel(RegistryAccess registryAccess) { super(registryAccess); }
}
