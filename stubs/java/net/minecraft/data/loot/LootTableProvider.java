// Stand-in for Minecraft's LootTableProvider (no tables here).
package net.minecraft.data.loot;

import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.data.*;

public class LootTableProvider implements DataProvider {
    public LootTableProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) { }
    public void run() { }
}
