// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Minecraft {
    /**
     * One instance is built when this class loads, with level and player left null, unlike the
     * game, where the client built at startup becomes the instance.
     */
    static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Level level;
    public Player player;
    public static Minecraft getInstance() { return INSTANCE; }
}
