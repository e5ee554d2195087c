// Stand-in for Minecraft's RegistryOps.
package net.minecraft.resources;

import net.minecraft.core.*;

public record RegistryOps(Object delegate, HolderLookup.Provider lookupProvider) {
    /**
     * It only holds its two arguments; no encoding or decoding goes through it.
     */
    public static RegistryOps create(Object delegate, HolderLookup.Provider lookupProvider) { return new RegistryOps(delegate, lookupProvider); }
}
