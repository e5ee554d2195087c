// Stand-in for NeoForge's BlockStateProvider: writes the block states that a subclass registers, of which none are here.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.*;
import net.neoforged.neoforge.common.data.*;

public class BlockStateProvider implements DataProvider {
    public BlockStateProvider(PackOutput output, String modId, ExistingFileHelper existingFileHelper) { }
    public void run() { }
}
