/*
 * Holds one gun's or attachment's durability settings from gunpack data and turns the raw values
 * into runtime objects: bar colors, a repair ingredient and a max durability that scripts may
 * adjust. The bar colors and repair ingredient are parsed lazily through memoized suppliers, so
 * each is built once per instance on first use. Max durability stays at the configured value
 * unless it is marked modifiable, in which case server-side property modifiers get a fixed fake
 * player to evaluate against. The static of overloads find the instance through the gun or
 * attachment data extensions, trying gun data before attachment data for an ItemStack.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.FloatSupplier;
import cn.chloeprime.commons.lang4.StringName;

import com.google.common.base.Suppliers;
import com.google.gson.JsonElement;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.JsonOps;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.awt.Color;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.common.GunsmithLibGunProperties;
import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.common.dfu.GunpackConversionSupport;
import mod.chloeprime.gunsmithlib.common.dfu.RepairMaterialMigrator;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.attachment.GunsmithLibAttachmentDataExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.GunsmithLibGunDataExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunsmithLibSharedDataExtension;
import mod.chloeprime.gunsmithlib.common.scripting.attachment.AttachmentScripting;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;

@SuppressWarnings("CanBeFinal")
public class DurabilityData {
    /**
     * Base maximum durability, 1500 when the gunpack sets none; both scripted getters use it as
     * their starting value and their fallback.
     */
    @GunpackProperty
    private int max_durability = 1500;
    /**
     * When false, both scripted max-durability getters return max_durability at once, without
     * creating a fake player or running any property modifier.
     */
    @GunpackProperty
    private boolean max_durability_modifiable = false;

    @GunpackProperty
    private boolean breaks_on_durability_exhausted;

    @GunpackProperty @Nullable
    private ResourceLocation transform_to_on_durability_exhausted;

    /**
     * Raw color data for the bar at zero percent durability, parsed by GsHelper.parseDataColor; if
     * either bar color parses to null, getBarColor returns empty.
     */
    @GunpackProperty
    private int[] bar_color_at_min;

    @GunpackProperty
    private int[] bar_color_at_max;

    /**
     * By default only the FIRE case costs durability, 1 point per event; the builtin handlers in
     * DurabilitySystem skip any case whose cost is missing, zero or negative.
     */
    @GunpackProperty
    private Map<StringName, Integer> damage_cases = Map.of(BuiltinDurabilityDamageCases.FIRE, 1);

    @GunpackProperty @Nullable
    private JsonElement repair_material;

    public static final String PROP_NAME_GUN_MAX_DURABILITY = GunsmithLibGunProperties.GUN_MAX_DURABILITY;
    @Deprecated
    public static final String PROP_NAME_ATTACH_MAX_DURABILITY = GunsmithLibGunProperties.ATTACHMENT_MAX_DURABILITY;

    /**
     * One fixed profile for every scripted max-durability query, so property modifiers always
     * receive a player to evaluate against.
     */
    private static final GameProfile ACCOUNTANT = new GameProfile(
            UUID.fromString("48a1e171-ee65-44df-bdae-a91eb63c3ac0"),
            "[Durability Accountant]"
    );

    /**
     * Per-thread scratch vector that lerp writes into, so getBarColor allocates no Vector4f; its
     * components are copied into a Color before returning, and the next call on the same thread
     * overwrites them.
     */
    private static final ThreadLocal<Vector4f> DUR_SYSTEM_BAR_COLOR_CACHE = ThreadLocal.withInitial(Vector4f::new);

    /**
     * Memoized, so the color arrays are read and parsed on the first getter call only; the fields
     * must be filled before then, and later changes to them are not picked up.
     */
    private final Supplier<@Nullable Vector4f> compiledMinBarColor = Suppliers.memoize(() -> GsHelper.parseDataColor(bar_color_at_min));
    private final Supplier<@Nullable Vector4f> compiledMaxBarColor = Suppliers.memoize(() -> GsHelper.parseDataColor(bar_color_at_max));

    /**
     * Passes the JSON through RepairMaterialMigrator and decodes it with the Ingredient codec
     * against the gunpack registries, keeping the decoded value. A decode error is logged and
     * becomes null, and because the result is memoized, the decode and any error log happen at
     * most once per instance.
     */
    private final Supplier<@Nullable Ingredient> compiledRepairMaterial = Suppliers.memoize(
            () -> Optional.ofNullable(this.repair_material)
                    .map(RepairMaterialMigrator::migrate)
                    .map(itemJson -> Ingredient.CODEC.decode(
                            RegistryOps.create(JsonOps.INSTANCE, GunpackConversionSupport.registries()),
                            itemJson))
                    .map(result -> result.map(Pair::getFirst))
                    .flatMap(result -> {
                        result.ifError(err -> GunsmithLib.LOGGER.error(
                                "Failed to deserialize ingredient in durability system: {}", err.message()));
                        return result.result();
                    })
                    .orElse(null));

    /**
     * @return 物品的最大耐久度
     */
    public int getMaxDurability() {
        return max_durability;
    }

    public int getGunMaxDurability(GunInfo gun) {
        final var base = this.getMaxDurability();
        if (!this.isMaxDurabilityModifiable()) {
            return base;
        }
        // A fake player is created and GUN_MAX_DURABILITY is run through property modifiers,
        // starting from base, only on the server thread with an overworld available; anywhere
        // else, for example on the client thread, base is returned unchanged.
        return GsHelper.<ServerLevel>checkThreadIsServerThreadAndGetOverworld()
                .map(overworld -> FakePlayerFactory.get(overworld, ACCOUNTANT))
                .map(accountant -> GsHelper.modifyProperty(gun, accountant,
                        PROP_NAME_GUN_MAX_DURABILITY, Integer.class, base))
                .orElse(base);
    }

    /**
     * @deprecated 使用 {@link #getGunMaxDurability(GunInfo)} 代替、设置属性需用 {@link #PROP_NAME_GUN_MAX_DURABILITY}
     */
    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public int getAttachmentMaxDurability(GunInfo gun, AttachmentInfo attachment) {
        final var base = this.getMaxDurability();
        if (!this.isMaxDurabilityModifiable()) {
            return base;
        }
        // Same server-only path as getGunMaxDurability, but the attachment property is resolved
        // through AttachmentScripting with both the gun and the attachment.
        return GsHelper.<ServerLevel>checkThreadIsServerThreadAndGetOverworld()
                .map(overworld -> FakePlayerFactory.get(overworld, ACCOUNTANT))
                .map(accountant -> AttachmentScripting.modifyAttachmentProperty(gun, attachment, accountant,
                        PROP_NAME_ATTACH_MAX_DURABILITY, Integer.class, base))
                .orElse(base);
    }

    public boolean isMaxDurabilityModifiable() {
        return max_durability_modifiable;
    }

    /**
     * @return 武器耐久度耗尽后是否损坏
     */
    public boolean breaksOnDurabilityExhausted() {
        return breaks_on_durability_exhausted;
    }

    /**
     * @return 武器耐久度耗尽后转化为什么物品
     */
    public Optional<ResourceLocation> getTransformToOnDurabilityExhausted() {
        return Optional.ofNullable(transform_to_on_durability_exhausted);
    }

    public Optional<Vector4f> getMinBarColor() {
        return Optional.ofNullable(this.compiledMinBarColor.get());
    }

    public Optional<Vector4f> getMaxBarColor() {
        return Optional.ofNullable(this.compiledMaxBarColor.get());
    }

    /**
     * Returns empty unless both bar colors parsed successfully.
     */
    public Optional<Color> getBarColor(FloatSupplier durabilityPercent) {
        final var min = this.getMinBarColor().orElse(null);
        final var max = this.getMaxBarColor().orElse(null);
        if (max == null || min == null) {
            return Optional.empty();
        }

        // Component-wise blend: with min (1,0,0,1), max (0,1,0,1) and 0.25 percent, the result is
        // (0.75,0.25,0,1). java.awt.Color rejects float components outside 0..1, so the percent
        // and both colors must keep the result in that range.
        final var color = min.lerp(max, durabilityPercent.getAsFloat(), DUR_SYSTEM_BAR_COLOR_CACHE.get());
        return Optional.of(new Color(color.x, color.y, color.z, color.w));
    }

    /**
     * @return 特定伤害源的自带伤害
     */
    public Map<StringName, Integer> getDamageCases() {
        // Read-only view: callers can't change the configured costs through it.
        return Collections.unmodifiableMap(damage_cases);
    }

    public Optional<Ingredient> getRepairMaterial() {
        return Optional.ofNullable(this.compiledRepairMaterial.get());
    }

    /* 可用物品 */

    public static Optional<DurabilityData> of(ItemStack stack) {
        // A stack that resolves as a gun never reaches the attachment lookup, even when the gun
        // has no durability data.
        return GunInfo.of(stack)
                .flatMap(DurabilityData::of)
                .or(() -> AttachmentInfo.of(stack)
                        .flatMap(DurabilityData::of));
    }

    public static Optional<DurabilityData> of(GunInfo gun) {
        return of(gun.index().getGunData());
    }

    public static Optional<DurabilityData> of(GunData gun) {
        return GunsmithLibGunDataExtension.of(gun)
                .map(GunsmithLibSharedDataExtension::getDurabilityData);
    }

    public static Optional<DurabilityData> of(AttachmentInfo attachment) {
        return of(attachment.index().getData());
    }

    public static Optional<DurabilityData> of(AttachmentData attachment) {
        return GunsmithLibAttachmentDataExtension.of(attachment)
                .map(GunsmithLibSharedDataExtension::getDurabilityData);
    }
}
