// Stand-in for Minecraft's TagKey: the ids of a tag are read from every data/<ns>/tags/<registry>/<path>.json resource.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public Set<ResourceLocation> values() {
        var ids = new LinkedHashSet<ResourceLocation>();
        var name = "data/%s/tags/%s/%s.json".formatted(location.getNamespace(), registry.location().getPath(), location.getPath());
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(name))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                            .forEach(value -> ids.add(ResourceLocation.parse(value.getAsString())));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
