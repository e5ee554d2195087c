// Stand-in for Minecraft's HolderLookup: what gives access to registries.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider { }
}
