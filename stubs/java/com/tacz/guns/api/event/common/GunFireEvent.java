// Stand-in for TaCZ.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class GunFireEvent extends Event {
    final LivingEntity shooter;
    final ItemStack gunItemStack;
    /**
     * Takes no logical side, unlike TaCZ's version of this event.
     */
    public GunFireEvent(LivingEntity shooter, ItemStack gunItemStack) { this.shooter = shooter; this.gunItemStack = gunItemStack; }
    public LivingEntity getShooter() { return shooter; }
    public ItemStack getGunItemStack() { return gunItemStack; }
}
