// Stand-in for Minecraft's RegistryOps: dynamic ops that carry a registry lookup.
package net.minecraft.resources;

import com.mojang.serialization.*;
import net.minecraft.core.*;

public record RegistryOps<T>(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) implements DynamicOps<T> {
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) { return new RegistryOps<>(delegate, lookupProvider); }
}
