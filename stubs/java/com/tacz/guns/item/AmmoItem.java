// Stand-in for TaCZ's ammo item.
package com.tacz.guns.item;

import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class AmmoItem extends Item {
    static final DataComponentType<ResourceLocation> AMMO_ID = new DataComponentType<>();
    public AmmoItem() { super(new Properties()); }
    public void setAmmoId(ItemStack ammo, ResourceLocation ammoId) { ammo.set(AMMO_ID, ammoId); }
    /**
     * A plain literal here, not TaCZ's translated pack name.
     */
    public Component getName(ItemStack stack) { return Component.literal("ammo " + stack.get(AMMO_ID)); }
}
