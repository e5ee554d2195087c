// Stand-in for TaCZ's gun item: gun id and attachments kept on the stack.
package com.tacz.guns.item;

import com.tacz.guns.api.*;
import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.attachment.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ModernKineticGunItem extends Item implements IGun {
    static final DataComponentType<ResourceLocation> GUN_ID = new DataComponentType<>();
    static final DataComponentType<Map<AttachmentType, ItemStack>> ATTACHMENTS = new DataComponentType<>();
    public ModernKineticGunItem() { super(new Properties()); }
    public ResourceLocation getGunId(ItemStack gun) { return gun.get(GUN_ID); }
    public void setGunId(ItemStack gun, ResourceLocation gunId) { gun.set(GUN_ID, gunId); }
    public ItemStack getAttachment(HolderLookup.Provider provider, ItemStack gun, AttachmentType type) { return gun.getOrDefault(ATTACHMENTS, Map.of()).getOrDefault(type, ItemStack.EMPTY).copy(); }
    /**
     * Ignores the provider, and installs nothing when the attachment id has no loaded index.
     */
    public void installAttachment(HolderLookup.Provider provider, ItemStack gun, ItemStack attachment) {
        var id = ((IAttachment) attachment.getItem()).getAttachmentId(attachment);
        TimelessAPI.getCommonAttachmentIndex(id).ifPresent(index -> slots(gun).put(index.getData().getType(), attachment.copy()));
    }
    public void unloadAttachment(HolderLookup.Provider provider, ItemStack gun, AttachmentType type) { slots(gun).remove(type); }
    static Map<AttachmentType, ItemStack> slots(ItemStack gun) { // copied, so stack copies keep theirs
        var slots = new EnumMap<AttachmentType, ItemStack>(AttachmentType.class);
        slots.putAll(gun.getOrDefault(ATTACHMENTS, Map.of()));
        gun.set(ATTACHMENTS, slots);
        return slots;
    }
    public Component getName(ItemStack stack) { return Component.literal(String.valueOf(getGunId(stack))); }
}
