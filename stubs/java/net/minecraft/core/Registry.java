// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public class Registry<T> {
    final ResourceKey<? extends Registry<T>> key;
    final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // A second value under the same id replaces the first here, whereas Minecraft's registries
        // reject a duplicate key.
        registry.entries.put(id, new Holder.Reference<>(ResourceKey.create(registry.key, id), value));
        return value;
    }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public Stream<Holder.Reference<T>> holders() { return entries.values().stream(); }
    public Stream<T> stream() { return holders().map(Holder.Reference::value); }
    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(entries.get(id)).map(Holder.Reference::value); }
    public ResourceLocation getKey(T value) { return holders().filter(h -> h.value() == value).findFirst().map(h -> h.key().location()).orElse(null); }
}
