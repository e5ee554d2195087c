/*
 * Pairs an attachment stack with its IAttachment item and the common index that TimelessAPI holds
 * for its id, so callers get all three from one lookup.
 */
package mod.chloeprime.gunsmithlib.api.util;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAttachment;
import com.tacz.guns.resource.index.CommonAttachmentIndex;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record AttachmentInfo(ItemStack attachmentStack, IAttachment attachmentItem, CommonAttachmentIndex index) {
    public static Optional<AttachmentInfo> of(ItemStack stack) {
        // An empty stack or an item that is not an attachment gives empty before any index lookup.
        if (stack.isEmpty() || !(stack.getItem() instanceof IAttachment attachment)) {
            return Optional.empty();
        }
        // An attachment whose id has no common index also gives empty, so a present result always
        // carries an index.
        return TimelessAPI.getCommonAttachmentIndex(attachment.getAttachmentId(stack))
                .map(index -> new AttachmentInfo(stack, attachment, index));
    }
}
