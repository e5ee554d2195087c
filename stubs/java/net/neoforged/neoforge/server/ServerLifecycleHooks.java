// Stand-in for NeoForge's ServerLifecycleHooks.
package net.neoforged.neoforge.server;

import net.minecraft.server.*;

/**
 * Only stores the server, unlike NeoForge, whose hook also posts ServerAboutToStartEvent.
 */
public final class ServerLifecycleHooks {
    static MinecraftServer currentServer;
    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }
    public static MinecraftServer getCurrentServer() { return currentServer; }
}
