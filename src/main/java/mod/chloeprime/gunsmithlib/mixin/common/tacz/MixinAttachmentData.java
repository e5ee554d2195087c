/*
 * Adds a field to TaCZ's AttachmentData that Gson fills from the gunsmithlib_extension key of
 * attachment JSON, and exposes it through GunpackExtensionHolder for
 * GunsmithLibAttachmentDataExtension.of.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.google.gson.annotations.SerializedName;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.attachment.GunsmithLibAttachmentDataExtension;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AttachmentData.class)
public abstract class MixinAttachmentData implements GunpackExtensionHolder<GunsmithLibAttachmentDataExtension> {
    /**
     * Unique keeps the added field from clashing with AttachmentData's own fields; it stays null
     * when the key is absent, which of turns into empty.
     */
    @Unique
    @SerializedName("gunsmithlib_extension")
    private GunsmithLibAttachmentDataExtension gunsmithlib$extension;

    @Override
    public GunsmithLibAttachmentDataExtension gunsmithlib$getExtension() {
        return gunsmithlib$extension;
    }
}
