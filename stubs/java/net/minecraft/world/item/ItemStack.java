// Stand-in for Minecraft's ItemStack: damage stays within 0..max; printed with damage and enchantments.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.enchantment.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    final Item item;
    int count;
    final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public void shrink(int amount) { count -= amount; }
    public ItemStack copy() {
        var copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
    public int getMaxDamage() { return getItem().getMaxDamage(this); }
    public boolean isDamageableItem() { return getItem().isDamageable(this); }
    public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (isDamageableItem()) {
            // Enchantments don't lower the amount and the entity and slot go unused, so unbreaking
            // has no effect; damage 9 of max 10 plus 1 reaches 10 and shrinks the stack.
            setDamageValue(getDamageValue() + amount);
            if (getDamageValue() >= getMaxDamage()) { shrink(1); }
        }
    }
    /**
     * Membership is read from tag files on each call, not from tags bound by loaded data.
     */
    public boolean is(TagKey<Item> tag) { return tag.values().contains(BuiltInRegistries.ITEM.getKey(getItem())); }
    public boolean supportsEnchantment(Holder<Enchantment> enchantment) { return enchantment.value().isSupportedItem(this); }
    public boolean isBookEnchantable(ItemStack book) { return true; } // NeoForge's default
    public Component getDisplayName() { return getItem().getName(this); }
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) { return List.of(getDisplayName()); }
    public String toString() {
        var enchantments = EnchantmentHelper.getEnchantmentsForCrafting(this).levels().values();
        return count + " " + getDisplayName().getString() + (isDamageableItem() ? " damage " + getDamageValue() + "/" + getMaxDamage() : "")
                + (enchantments.isEmpty() ? "" : " enchanted " + enchantments);
    }
}
