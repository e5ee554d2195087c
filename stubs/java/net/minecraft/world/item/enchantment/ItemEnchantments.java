// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    public static class Mutable {
        final Map<Holder<Enchantment>, Integer> levels;
        public Mutable(ItemEnchantments enchantments) { levels = new LinkedHashMap<>(enchantments.levels()); }
        /**
         * Levels are stored as given, whereas Minecraft removes the enchantment at level 0 or
         * below and caps the level at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) { levels.put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(levels)); }
    }
}
