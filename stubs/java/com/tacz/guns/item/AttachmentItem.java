// Stand-in for TaCZ's attachment item.
package com.tacz.guns.item;

import com.tacz.guns.api.item.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class AttachmentItem extends Item implements IAttachment {
    static final DataComponentType<ResourceLocation> ATTACHMENT_ID = new DataComponentType<>();
    public AttachmentItem() { super(new Properties()); }
    public ResourceLocation getAttachmentId(ItemStack attachment) { return attachment.get(ATTACHMENT_ID); }
    public void setAttachmentId(ItemStack attachment, ResourceLocation attachmentId) { attachment.set(ATTACHMENT_ID, attachmentId); }
    /**
     * Shows the raw id, or "null" when unset, not TaCZ's translated name.
     */
    public Component getName(ItemStack stack) { return Component.literal(String.valueOf(getAttachmentId(stack))); }
}
