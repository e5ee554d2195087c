package mod.chloeprime.gunsmithlib.common.scripting.attachment;

import com.google.gson.Gson;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.attachment.GunsmithLibAttachmentDataExtension;

import net.minecraft.world.entity.LivingEntity;

public final class AttachmentScripting {
    /**
     * A single shared Gson, which is thread-safe, decodes every property value.
     */
    private static final Gson GSON = new Gson();

    /** The value that the attachment's {@code properties} set for the property, else the base value. */
    public static <T> T modifyAttachmentProperty(GunInfo gun, AttachmentInfo attachment, LivingEntity entity,
                                                 String name, Class<T> type, T base) {
        return GunsmithLibAttachmentDataExtension.of(attachment.index().getData())
                .map(extension -> extension.getProperties().get(name))
                .map(value -> GSON.fromJson(value, type))
                .orElse(base);
    }

    private AttachmentScripting() {
    }
}
