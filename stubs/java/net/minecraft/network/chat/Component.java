// Stand-in for Minecraft's Component: a literal text, or a translation key with arguments (shown untranslated).
package net.minecraft.network.chat;

import java.util.*;

public final class Component {
    private final String text;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key, Object... args) { return new Component(args.length == 0 ? key : key + Arrays.toString(args)); }
    public String getString() { return text; }
    public String toString() { return text; }
}
