// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

public final class DataComponentType<T> { }
