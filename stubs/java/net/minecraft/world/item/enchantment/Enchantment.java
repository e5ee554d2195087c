// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public record Enchantment(TagKey<Item> supportedItems, int getMaxLevel) {
    public boolean isSupportedItem(ItemStack stack) { return stack.is(supportedItems); }
}
