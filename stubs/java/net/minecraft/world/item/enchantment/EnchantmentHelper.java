// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    /**
     * Enchanted books' stored enchantments are not read; only ENCHANTMENTS is.
     */
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) { return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) { stack.set(DataComponents.ENCHANTMENTS, enchantments); }
}
