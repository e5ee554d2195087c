// Stand-in for TaCZ.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface IGun {
    ResourceLocation getGunId(ItemStack gun);
    void setGunId(ItemStack gun, ResourceLocation gunId);
    ItemStack getAttachment(HolderLookup.Provider provider, ItemStack gun, AttachmentType type);
    void installAttachment(HolderLookup.Provider provider, ItemStack gun, ItemStack attachment);
    void unloadAttachment(HolderLookup.Provider provider, ItemStack gun, AttachmentType type);
}
