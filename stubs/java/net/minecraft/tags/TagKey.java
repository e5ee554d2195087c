// Stand-in for Minecraft's TagKey: ids from data/<ns>/tags/<registry>/<path>.json resources.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    /**
     * Minecraft's TagKey holds no contents; here each call reads every matching tag file on the
     * class path, merges the ids and neither expands #tag entries nor honours replace.
     */
    public Set<ResourceLocation> values() {
        var ids = new HashSet<ResourceLocation>();
        try {
            var name = "data/%s/tags/%s/%s.json".formatted(location.getNamespace(), registry.location().getPath(), location.getPath());
            for (var url : Collections.list(TagKey.class.getClassLoader().getResources(name))) {
                try (var reader = new InputStreamReader(url.openStream())) {
                    JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(id -> ids.add(ResourceLocation.parse(id.getAsString())));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
