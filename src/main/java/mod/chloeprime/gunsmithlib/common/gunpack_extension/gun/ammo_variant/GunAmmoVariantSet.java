/*
 * Groups gun ids by the ammo_variant_set value in their data extensions, scanning the common gun
 * index once. The JEI plugin registers each resulting set as one recipe.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.ammo_variant;

import com.tacz.guns.api.TimelessAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.GunsmithLibGunDataExtension;

import net.minecraft.resources.ResourceLocation;

/** Guns whose extensions name the same {@code ammo_variant_set}. */
public record GunAmmoVariantSet(ResourceLocation id, List<ResourceLocation> allGunIds) {
    /**
     * The master is the gun whose own id equals the set id. A set named example:rifle holding
     * example:rifle and example:rifle_ap has example:rifle as master; a set whose id names no
     * member has none.
     */
    public Optional<ResourceLocation> masterId() {
        return allGunIds.contains(id) ? Optional.of(id) : Optional.empty();
    }

    public static List<GunAmmoVariantSet> all() {
        // LinkedHashMap keeps sets in the order their first gun appears in the index, and each
        // list keeps the index order of its guns.
        var sets = new LinkedHashMap<ResourceLocation, List<ResourceLocation>>();
        // Guns with no extension or no ammo_variant_set are skipped, so every set built here holds
        // at least one gun.
        TimelessAPI.getAllCommonGunIndex().forEach(gun -> GunsmithLibGunDataExtension.of(gun.getValue().getGunData())
                .flatMap(GunsmithLibGunDataExtension::getAmmoVariantSet)
                .ifPresent(set -> sets.computeIfAbsent(set, id -> new ArrayList<>()).add(gun.getKey())));
        return sets.entrySet().stream().map(set -> new GunAmmoVariantSet(set.getKey(), set.getValue())).toList();
    }
}
