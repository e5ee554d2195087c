// Stand-in for Minecraft's server: runs on the thread that made it, with the built-in registries and the
// vanilla enchantments in its registry access, and an overworld when asked for one.
package net.minecraft.server;

import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.enchantment.*;

public class MinecraftServer {
    private final Thread thread = Thread.currentThread();
    private final RegistryAccess registryAccess;
    private final ServerLevel overworld;
    public MinecraftServer(boolean withOverworld) {
        var enchantments = new Registry<>(Registries.ENCHANTMENT);
        enchant(enchantments, "unbreaking", "durability", 3);
        enchant(enchantments, "mending", "durability", 1);
        enchant(enchantments, "sharpness", "sharp_weapon", 5);
        registryAccess = new RegistryAccess(Stream.concat(BuiltInRegistries.REGISTRY.stream(), Stream.of(enchantments)));
        overworld = withOverworld ? new ServerLevel(registryAccess) : null;
    }
    private static void enchant(Registry<Enchantment> registry, String name, String supported, int maxLevel) {
        var tag = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/" + supported));
        Registry.register(registry, ResourceLocation.withDefaultNamespace(name), new Enchantment(tag, maxLevel));
    }
    public boolean isSameThread() { return Thread.currentThread() == thread; }
    public ServerLevel overworld() { return overworld; }
    public RegistryAccess registryAccess() { return registryAccess; }
}
