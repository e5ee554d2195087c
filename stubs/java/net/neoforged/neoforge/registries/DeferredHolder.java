// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * get() searches the registries afresh on every call and caches nothing, unlike NeoForge.
 */
public record DeferredHolder<R, T extends R>(ResourceKey<? extends Registry<R>> registry, ResourceLocation getId) implements Supplier<T> {
    public T get() { return (T) BuiltInRegistries.REGISTRY.getOptional(registry.location()).flatMap(r -> r.getOptional(getId)).orElseThrow(); }
}
