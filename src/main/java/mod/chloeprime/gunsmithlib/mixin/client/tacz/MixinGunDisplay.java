/*
 * Adds a field to TaCZ's GunDisplay that Gson fills from the gunsmithlib_extension key of display
 * JSON, and exposes it through GunpackExtensionHolder for GunsmithLibGunDisplayExtension.of.
 */
package mod.chloeprime.gunsmithlib.mixin.client.tacz;

import com.google.gson.annotations.SerializedName;
import com.tacz.guns.resource.pojo.display.gun.GunDisplay;

import mod.chloeprime.gunsmithlib.client.gunpack_extension.GunsmithLibGunDisplayExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(GunDisplay.class)
public abstract class MixinGunDisplay implements GunpackExtensionHolder<GunsmithLibGunDisplayExtension> {
    /**
     * Unique keeps the added field from clashing with GunDisplay's own fields; it stays null when
     * the key is absent.
     */
    @Unique
    @SerializedName("gunsmithlib_extension")
    private GunsmithLibGunDisplayExtension gunsmithlib$extension;

    @Override
    public GunsmithLibGunDisplayExtension gunsmithlib$getExtension() {
        return gunsmithlib$extension;
    }
}
