/*
 * Gun-side gunsmithlib_extension: it inherits the shared durability data and adds the id of an
 * ammo variant set. Gson fills it through MixinGunData, and of reaches it through
 * GunpackExtensionHolder.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.gun;

import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunsmithLibSharedDataExtension;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** The {@code gunsmithlib_extension} object of a gun's data JSON. */
public class GunsmithLibGunDataExtension extends GunsmithLibSharedDataExtension {
    @GunpackProperty @Nullable
    private ResourceLocation ammo_variant_set;

    /**
     * Empty when the key is absent; GunAmmoVariantSet.all groups guns by this value.
     */
    public Optional<ResourceLocation> getAmmoVariantSet() {
        return Optional.ofNullable(ammo_variant_set);
    }

    @SuppressWarnings("unchecked")
    public static Optional<GunsmithLibGunDataExtension> of(GunData data) {
        // ofNullable because gun data read from JSON without the extension key holds a null
        // extension.
        return Optional.ofNullable(((GunpackExtensionHolder<GunsmithLibGunDataExtension>) (Object) data).gunsmithlib$getExtension());
    }
}
