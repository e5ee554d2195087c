// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Only these four items exist; any other id is unknown to the item registry.
 */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item BARRIER = register("barrier");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item IRON_INGOT = register("iron_ingot");
    static Item register(String name) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties())); }
}
