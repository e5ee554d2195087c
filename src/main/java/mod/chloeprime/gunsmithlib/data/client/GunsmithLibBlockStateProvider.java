/*
 * Data generation provider for block states in the mod's namespace; it adds no states of its own.
 */
package mod.chloeprime.gunsmithlib.data.client;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GunsmithLibBlockStateProvider extends BlockStateProvider {
    /**
     * The mod id makes generated block state files land under the mod's namespace.
     */
    public GunsmithLibBlockStateProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, GunsmithLib.MODID, existingFileHelper);
    }
}
