// Stand-in for NeoForge's BlockStateProvider (no states here).
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.*;
import net.neoforged.neoforge.common.data.*;

public class BlockStateProvider implements DataProvider {
    public BlockStateProvider(PackOutput output, String modId, ExistingFileHelper existingFileHelper) { }
    public void run() { }
}
