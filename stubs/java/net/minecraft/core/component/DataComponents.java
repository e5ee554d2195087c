// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.*;

public final class DataComponents {
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>();
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>();
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
}
