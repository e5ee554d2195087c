/*
 * Shared helpers: color parsing for pack data, a server-thread guard that hands out the overworld,
 * and a fold that lets each installed attachment override a named gun property, which
 * AttachmentScripting applies per attachment.
 */
package mod.chloeprime.gunsmithlib.common.util;

import com.tacz.guns.api.item.attachment.AttachmentType;

import java.util.Arrays;
import java.util.Optional;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.common.scripting.attachment.AttachmentScripting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector4f;

public final class GsHelper {
    /** {@code [r, g, b]} or {@code [r, g, b, a]} of 0..255 to 0..1, alpha 1 when absent; else null. */
    @Nullable
    public static Vector4f parseDataColor(@Nullable int[] rgba) {
        // Null for a missing array, a length other than 3 or 4, or any component outside 0..255;
        // for example, {255, 0} and {256, 0, 0} both give null.
        if (rgba == null || (rgba.length != 3 && rgba.length != 4) || Arrays.stream(rgba).anyMatch(c -> c < 0 || c > 255)) {
            return null;
        }
        // Each component is divided by 255: {128, 128, 0} gives about (0.502, 0.502, 0, 1), with
        // alpha 1 when only three are given.
        return new Vector4f(rgba[0] / 255F, rgba[1] / 255F, rgba[2] / 255F, rgba.length == 4 ? rgba[3] / 255F : 1F);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Level> Optional<T> checkThreadIsServerThreadAndGetOverworld() {
        var server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || !server.isSameThread()) {
            return Optional.empty();
        }
        return Optional.ofNullable((T) server.overworld());
    }

    /**
     * Walks the slots in AttachmentType.values() order, each present attachment replacing the
     * running value when it sets the property, so the last slot that sets it wins and values are
     * never combined. For example, base 100 with only a stock setting 250 gives 250.
     */
    public static <T> T modifyProperty(GunInfo gun, LivingEntity entity, String name, Class<T> type, T base) {
        var value = base;
        for (var slot : AttachmentType.values()) {
            // An empty slot gives EMPTY, which AttachmentInfo.of maps to empty, so that slot is
            // skipped.
            var attachment = AttachmentInfo.of(gun.gunItem().getAttachment(entity.registryAccess(), gun.gunStack(), slot));
            if (attachment.isPresent()) {
                value = AttachmentScripting.modifyAttachmentProperty(gun, attachment.get(), entity, name, type, value);
            }
        }
        return value;
    }

    private GsHelper() {
    }
}
