// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class LivingEntity {
    final Level level;
    public LivingEntity(Level level) { this.level = level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
}
