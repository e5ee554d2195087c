// Stand-in for Minecraft's Item (with NeoForge's IItemExtension).
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.extensions.*;

public class Item implements IItemExtension {
    public static class Properties { }
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
        static TooltipContext of(Level level) { return EMPTY; }
    }
    public Item(Properties properties) { }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    /**
     * The name is the registry id as plain text, such as minecraft:iron_ingot, not a translated
     * name.
     */
    public Component getName(ItemStack stack) { return Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(this))); }
}
