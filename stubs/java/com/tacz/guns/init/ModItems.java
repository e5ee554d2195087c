// Stand-in for TaCZ's items.
package com.tacz.guns.init;

import com.tacz.guns.item.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ModItems {
    public static final Supplier<ModernKineticGunItem> MODERN_KINETIC_GUN = register("modern_kinetic_gun", new ModernKineticGunItem());
    public static final Supplier<AttachmentItem> ATTACHMENT = register("attachment", new AttachmentItem());
    public static final Supplier<AmmoItem> AMMO = register("ammo", new AmmoItem());
    /**
     * Registers at class load here, while TaCZ registers through a deferred register.
     */
    static <T extends Item> Supplier<T> register(String name, T item) {
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("tacz", name), item);
        return () -> item;
    }
}
