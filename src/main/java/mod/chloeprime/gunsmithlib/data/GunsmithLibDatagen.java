/*
 * Registers the mod's data generators when data gathering runs, and only on the client
 * distribution. Server data covers block tags, item tags, loot tables and recipes. Client data
 * covers block states.
 */
package mod.chloeprime.gunsmithlib.data;

import mod.chloeprime.gunsmithlib.data.client.GunsmithLibBlockStateProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibBlockTagProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibLootProvider;
import mod.chloeprime.gunsmithlib.data.common.GunsmithLibRecipeProvider;
import mod.chloeprime.gunsmithlib.data.common.mc1211.GunsmithLibItemTagProvider1211;

import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class GunsmithLibDatagen {
    @SubscribeEvent
    public static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();

        if (event.includeServer()) {
            // The block tag provider is built first because the item tag provider needs its
            // contentsGetter to copy block tags into item tags.
            var bp = new GunsmithLibBlockTagProvider(generator.getPackOutput(), event.getLookupProvider(), event.getExistingFileHelper());
            // Passing true always runs the provider; the includeServer and includeClient checks
            // around these calls already decide whether each group is added.
            generator.addProvider(true, bp);
            generator.addProvider(true, new GunsmithLibItemTagProvider1211(generator.getPackOutput(), event.getLookupProvider(), bp.contentsGetter(), event.getExistingFileHelper()));
            generator.addProvider(true, new GunsmithLibLootProvider(generator.getPackOutput(), event.getLookupProvider()));
            generator.addProvider(true, new GunsmithLibRecipeProvider(generator.getPackOutput(), event.getLookupProvider()));
        }
        if (event.includeClient()) {
            generator.addProvider(true, new GunsmithLibBlockStateProvider(generator.getPackOutput(), event.getExistingFileHelper()));
        }
    }
}
