// Stand-in for Minecraft's server: its thread, overworld, registries and a few enchantments.
package net.minecraft.server;

import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.enchantment.*;

public class MinecraftServer {
    /**
     * The server thread is whichever thread constructs this object; no server loop runs.
     */
    final Thread thread = Thread.currentThread();
    final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
    final RegistryAccess registryAccess = new RegistryAccess(Stream.concat(BuiltInRegistries.REGISTRY.stream(), Stream.of(enchantments)));
    final ServerLevel overworld = new ServerLevel(registryAccess);
    /**
     * Only these three enchantments exist, built in code rather than loaded from data packs.
     */
    public MinecraftServer() {
        enchant("unbreaking", "durability", 3);
        enchant("mending", "durability", 1);
        enchant("sharpness", "sharp_weapon", 5);
    }
    void enchant(String name, String supported, int maxLevel) {
        var tag = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/" + supported));
        Registry.register(enchantments, ResourceLocation.withDefaultNamespace(name), new Enchantment(tag, maxLevel));
    }
    public boolean isSameThread() { return Thread.currentThread() == thread; }
    public ServerLevel overworld() { return overworld; }
    public RegistryAccess registryAccess() { return registryAccess; }
}
