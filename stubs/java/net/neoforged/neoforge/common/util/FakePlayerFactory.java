// Stand-in for NeoForge's FakePlayerFactory.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

/**
 * Ignores profile and returns a new Player each call, unlike NeoForge, which caches FakePlayers.
 */
public final class FakePlayerFactory {
    public static Player get(ServerLevel level, GameProfile profile) { return new Player(level); }
}
