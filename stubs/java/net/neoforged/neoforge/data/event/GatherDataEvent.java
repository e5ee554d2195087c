// Stand-in for NeoForge's GatherDataEvent.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.data.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.data.*;

/**
 * Each getExistingFileHelper call builds a new empty helper, unlike NeoForge, which returns the
 * one the event holds.
 */
public class GatherDataEvent extends Event {
    final DataGenerator generator;
    final CompletableFuture<HolderLookup.Provider> lookupProvider;
    final boolean server;
    final boolean client;
    public GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider, boolean server, boolean client) { this.generator = generator; this.lookupProvider = lookupProvider; this.server = server; this.client = client; }
    public DataGenerator getGenerator() { return generator; }
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return lookupProvider; }
    public ExistingFileHelper getExistingFileHelper() { return new ExistingFileHelper(); }
    public boolean includeServer() { return server; }
    public boolean includeClient() { return client; }
}
