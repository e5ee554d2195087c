/*
 * Applies durability wear to guns and their installed attachments, both on request and
 * automatically when gun shoot and fire events arrive. Each event damages the gun first, then
 * checks every attachment slot, charging the cost its durability data gives for that event's case.
 * Damage to an attachment is made on the stack read from the gun, and the stack is then written
 * back, or unloaded if it broke. Items without durability data are skipped and report zero damage.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.StringName;

import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * NeoForge registers the static SubscribeEvent methods below on the event bus.
 */
@EventBusSubscriber
public final class DurabilitySystem {
    /* 公共方法 */

    public static boolean hasDurabilityCapability(ItemStack stack) {
        return hasDurabilityCapability(stack.getItem());
    }

    public static boolean hasDurabilityCapability(Item item) {
        // Checks only the item type; the gunpack may still define no durability data for the item.
        return item instanceof IGun || item instanceof IAttachment;
    }

    /**
     * 为指定的枪械造成指定数量的物理损耗
     *
     * @param gunStack 枪械的 {@link ItemStack}
     * @param amount   伤害数值
     * @param owner    枪械持有人
     * @return 实际造成的伤害（{@code 正}表示增加磨损，{@code 负}表示修复）
     */
    public static int damageGun(@Nonnull ItemStack gunStack, int amount, @Nonnull LivingEntity owner) {
        Objects.requireNonNull(gunStack);
        Objects.requireNonNull(owner);

        // Guns without durability data are left untouched and report 0.
        if (Gunsmith.getGunInfo(gunStack).flatMap(DurabilityData::of).isEmpty()) {
            return 0;
        }

        final var dmgBefore = gunStack.getDamageValue();
        final var maxDamage = gunStack.getMaxDamage();
        gunStack.hurtAndBreak(amount, owner, EquipmentSlot.MAINHAND);
        // A broken stack counts as reaching max damage: with damage 1490, max 1500 and amount 20,
        // the stack breaks and the result is 1500 - 1490 = 10.
        return (gunStack.isEmpty() ? maxDamage : gunStack.getDamageValue()) - dmgBefore;
    }

    /**
     * 为指定的配件造成指定数量的物理损耗
     *
     * @param slot   配件所在的槽位
     * @param amount 伤害数值
     * @param owner  枪械持有人
     * @return 实际造成的伤害（{@code 正}表示增加磨损，{@code 负}表示修复）
     */
    public static int damageAttachment(@Nonnull GunInfo gun, @Nonnull AttachmentType slot,
                                       int amount, @Nonnull LivingEntity owner) {
        Objects.requireNonNull(gun);
        Objects.requireNonNull(slot);
        Objects.requireNonNull(owner);

        // The stack read from the gun is the one damaged below and then written back to the gun.
        final var attach = gun.gunItem().getAttachment(owner.registryAccess(), gun.gunStack(), slot);
        if (Gunsmith.getAttachmentInfo(attach).flatMap(DurabilityData::of).isEmpty()) {
            return 0;
        }

        final var dmgBefore = attach.getDamageValue();
        final var maxDamage = attach.getMaxDamage();

        // 损耗配件
        attach.hurtAndBreak(amount, owner, EquipmentSlot.MAINHAND);

        // 安装/移除配件
        final var dmgAfter = attach.isEmpty()
                // 物品堆叠数量变为0，代表耐久度耗尽
                ? maxDamage
                : attach.getDamageValue();
        final var dmgConsumed = dmgAfter - dmgBefore;
        // Writes the outcome back into the gun: a broken attachment is removed from its slot,
        // otherwise the damaged stack replaces the installed one so its new damage value persists.
        if (attach.isEmpty()) {
            gun.gunItem().unloadAttachment(owner.registryAccess(), gun.gunStack(), slot);
        } else {
            gun.gunItem().installAttachment(owner.registryAccess(), gun.gunStack(), attach);
        }
        return dmgConsumed;
    }

    /* 事件处理器 */

    // 事件优先级为默认
    @SuppressWarnings("SameReturnValue")
    @SubscribeEvent
    public static void onGunShoot(GunShootEvent event) {
        // Both the shoot and fire events charge durability, each under its own case, so a gun pack
        // sets the cost of each one separately.
        builtinDamageGunOrAttachment(event.getGunItemStack(), BuiltinDurabilityDamageCases.SHOOT, event.getShooter());
    }

    @SuppressWarnings("SameReturnValue")
    @SubscribeEvent
    public static void onGunFire(GunFireEvent event) {
        builtinDamageGunOrAttachment(event.getGunItemStack(), BuiltinDurabilityDamageCases.FIRE, event.getShooter());
    }

    private static void builtinDamageGunOrAttachment(ItemStack gunStack, StringName case_, @Nullable LivingEntity shooter) {
        // Events without a shooter cause no wear, since damage needs a living entity.
        if (shooter == null) {
            return;
        }
        var gun = Gunsmith.getGunInfo(gunStack).orElse(null);
        if (gun == null) {
            return;
        }
        builtinDamageGun(gun, case_, shooter);
        // Every slot type is visited; empty slots and attachments without durability data are
        // skipped inside builtinDamageAttachment.
        for (var slot : AttachmentType.values()) {
            builtinDamageAttachment(gun, slot, case_, shooter);
        }
    }

    private static void builtinDamageGun(GunInfo gun, StringName case_, @Nonnull LivingEntity shooter) {
        Objects.requireNonNull(shooter);
        var durData = DurabilityData.of(gun).orElse(null);
        if (durData == null) {
            return;
        }
        // Cases missing from the map default to 0, and non-positive costs are skipped, so event
        // handling never repairs.
        var cost = durData.getDamageCases().getOrDefault(case_, 0);
        if (cost <= 0) {
            return;
        }
        damageGun(gun.gunStack(), cost, shooter);
    }

    private static void builtinDamageAttachment(GunInfo gun, AttachmentType slot, StringName case_, @Nonnull LivingEntity shooter) {
        Objects.requireNonNull(shooter);
        var durData = AttachmentInfo.of(gun.gunItem().getAttachment(shooter.registryAccess(), gun.gunStack(), slot))
                .flatMap(DurabilityData::of)
                .orElse(null);
        if (durData == null) {
            return;
        }
        var cost = durData.getDamageCases().getOrDefault(case_, 0);
        if (cost <= 0) {
            return;
        }
        damageAttachment(gun, slot, cost, shooter);
    }

    private DurabilitySystem() {
    }
}
