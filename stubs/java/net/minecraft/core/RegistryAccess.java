// Stand-in for Minecraft's RegistryAccess: registries by their keys.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public class RegistryAccess implements HolderLookup.Provider {
    final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
    public RegistryAccess(Stream<? extends Registry<?>> registries) { registries.forEach(registry -> this.registries.put(registry.key(), registry)); }
    public static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) { return new RegistryAccess(registries.stream()); }
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) { return Optional.ofNullable((Registry<E>) registries.get(key)); }
}
