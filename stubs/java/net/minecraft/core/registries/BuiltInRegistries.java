// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM));
    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK));
    static {
        // Loading this class also loads Items, so its items get registered; in Minecraft the
        // game's bootstrap fills these registries.
        Items.AIR.getClass();
    }
    static <T> Registry<T> add(Registry<T> registry) { return Registry.register(REGISTRY, registry.key().location(), registry); }
}
