/*
 * Mod entry point: the constructor attaches the item register to the given mod bus, and loc builds
 * ids in the mod's namespace, which the items, the JEI plugin ids and the recipe types use.
 */
package mod.chloeprime.gunsmithlib;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(GunsmithLib.MODID)
public class GunsmithLib {
    public static final String MODID = "gunsmithlib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public GunsmithLib(IEventBus modBus) {
        // The probe item exists only after this bus fires registration, so its holder resolves
        // only after the constructor has run and registration has happened.
        Items.REGISTRY.register(modBus);
    }

    /**
     * Prefixes the mod namespace, so loc("gun_ammo_variant_system") gives
     * gunsmithlib:gun_ammo_variant_system.
     */
    public static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    public static final class Items {
        /**
         * Attached to the mod bus by the GunsmithLib constructor; entries registered here get ids
         * under the mod namespace.
         */
        public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(Registries.ITEM, MODID);
        /** Tagged durability-enchantable, so that JEI can ask which enchantments guns and attachments support. */
        public static final DeferredHolder<Item, Item> DURABILITY_ENCHANT_PROBE_1211 = REGISTRY.register(
                "durability_enchant_probe_1211", () -> new Item(new Item.Properties()));

        private Items() {
        }
    }
}
