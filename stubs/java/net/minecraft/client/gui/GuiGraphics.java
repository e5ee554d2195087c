// Stand-in for Minecraft's GuiGraphics: records draw calls as text.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();
    /**
     * Nothing is drawn: each call only appends a line to calls, drawString returns nothing and
     * ignores font, color and shadow.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) { calls.add("text '%s' at %d,%d".formatted(text.getString(), x, y)); }
    public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) { calls.add("blit %s at %d,%d size %dx%d".formatted(texture, x, y, width, height)); }
    public void renderItem(ItemStack stack, int x, int y) { calls.add("item %s at %d,%d".formatted(stack, x, y)); }
}
