// Stand-in for TaCZ.
package com.tacz.guns.api.item;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface IAttachment {
    ResourceLocation getAttachmentId(ItemStack attachment);
    void setAttachmentId(ItemStack attachment, ResourceLocation attachmentId);
}
