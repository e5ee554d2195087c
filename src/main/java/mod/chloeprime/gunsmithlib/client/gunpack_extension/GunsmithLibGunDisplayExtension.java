/*
 * Client-side view of the gunsmithlib_extension object in a gun's display JSON. Gson fills the
 * fields through the field that MixinGunDisplay adds to GunDisplay, and of reaches that field
 * through GunpackExtensionHolder.
 */
package mod.chloeprime.gunsmithlib.client.gunpack_extension;

import com.tacz.guns.api.TimelessAPI;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** The {@code gunsmithlib_extension} object of a gun's display JSON. */
public class GunsmithLibGunDisplayExtension {
    /**
     * Field names match the JSON keys as written, since they carry no SerializedName; both stay
     * null when the key is missing.
     */
    @GunpackProperty @Nullable
    private String variant_name;
    @GunpackProperty @Nullable
    private ResourceLocation variant_icon;

    @Nullable
    public String getVariantName() {
        return variant_name;
    }

    @Nullable
    public ResourceLocation getVariantIcon() {
        return variant_icon;
    }

    @SuppressWarnings("unchecked")
    public static Optional<GunsmithLibGunDisplayExtension> of(ItemStack gun) {
        // Empty when TaCZ has no display for the gun, and also when the display JSON had no
        // extension, because Optional.map turns a null result into empty. The cast goes through
        // Object because GunDisplay only implements the holder once the mixin is applied.
        return TimelessAPI.getGunDisplay(gun)
                .map(display -> ((GunpackExtensionHolder<GunsmithLibGunDisplayExtension>) (Object) display).gunsmithlib$getExtension());
    }
}
