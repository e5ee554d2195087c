// Stand-in for Minecraft's Component (not translated).
package net.minecraft.network.chat;

import java.util.*;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
    /**
     * Keys are not translated: the key itself, followed by the args in brackets, is the text.
     */
    public static Component translatable(String key, Object... args) { return new Component(args.length == 0 ? key : key + Arrays.toString(args)); }
    public String toString() { return getString; }
}
