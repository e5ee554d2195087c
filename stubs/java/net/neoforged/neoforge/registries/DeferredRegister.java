// Stand-in for NeoForge's DeferredRegister: registers its entries on register(bus).
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

/**
 * register(bus) ignores the bus and registers every entry at once, unlike NeoForge, which listens
 * for RegisterEvent on that bus.
 */
public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> key, String namespace, Map<ResourceLocation, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace, new LinkedHashMap<>()); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        var id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        entries.put(id, supplier);
        return new DeferredHolder<>(key, id);
    }
    public void register(IEventBus bus) {
        var registry = (Registry<T>) BuiltInRegistries.REGISTRY.getOptional(key.location()).orElseThrow();
        entries.forEach((id, supplier) -> Registry.register(registry, id, supplier.get()));
    }
}
