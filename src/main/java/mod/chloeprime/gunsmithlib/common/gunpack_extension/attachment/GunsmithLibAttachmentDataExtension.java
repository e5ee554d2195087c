/*
 * Attachment-side gunsmithlib_extension: it inherits the shared durability data and adds a map of
 * gun property overrides. Gson fills it through MixinAttachmentData, and of reaches it through
 * GunpackExtensionHolder.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.attachment;

import com.google.gson.JsonElement;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;

import java.util.Map;
import java.util.Optional;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunsmithLibSharedDataExtension;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

/** The {@code gunsmithlib_extension} object of an attachment's data JSON. */
public class GunsmithLibAttachmentDataExtension extends GunsmithLibSharedDataExtension {
    /**
     * The default empty immutable map means a missing properties key gives lookups that return
     * null, not a null map; values stay raw JSON until AttachmentScripting parses them with the
     * caller's type.
     */
    @GunpackProperty
    private Map<String, JsonElement> properties = Map.of();

    public Map<String, JsonElement> getProperties() {
        return properties;
    }

    @SuppressWarnings("unchecked")
    public static Optional<GunsmithLibAttachmentDataExtension> of(AttachmentData data) {
        // ofNullable because attachment data read from JSON without the extension key holds a null
        // extension.
        return Optional.ofNullable(((GunpackExtensionHolder<GunsmithLibAttachmentDataExtension>) (Object) data).gunsmithlib$getExtension());
    }
}
