// Stand-in for TaCZ's gun data.
package com.tacz.guns.resource.pojo.data.gun;

import net.minecraft.resources.*;

public class GunData {
    private ResourceLocation ammo;
    public ResourceLocation getAmmoId() { return ammo; }
}
