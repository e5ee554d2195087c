/*
 * Adds a field to TaCZ's GunData that Gson fills from the gunsmithlib_extension key, reachable
 * through GunpackExtensionHolder by GunsmithLibGunDataExtension.of.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.google.gson.annotations.SerializedName;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.gun.GunsmithLibGunDataExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(GunData.class)
public abstract class MixinGunData implements GunpackExtensionHolder<GunsmithLibGunDataExtension> {
    /**
     * Unique keeps the field name distinct from GunData's own; it stays null when the key is
     * absent.
     */
    @Unique
    @SerializedName("gunsmithlib_extension")
    private GunsmithLibGunDataExtension gunsmithlib$extension;

    @Override
    public GunsmithLibGunDataExtension gunsmithlib$getExtension() {
        return gunsmithlib$extension;
    }
}
