// Stand-in for Minecraft's TagsProvider: writes each tag that addTags builds to data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public abstract class TagsProvider<T> implements DataProvider {
    public interface TagLookup<T> extends Predicate<TagKey<T>> { }
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceLocation> ids;
    private final Map<TagKey<T>, List<ResourceLocation>> tags = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> ids) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.ids = ids;
    }
    protected abstract void addTags(HolderLookup.Provider provider);
    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(tags.computeIfAbsent(tag, key -> new ArrayList<>()), ids); }
    public CompletableFuture<TagLookup<T>> contentsGetter() { return contents; }
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (var tag : tags.entrySet()) {
            var id = tag.getKey().location();
            var file = output.getOutputFolder().resolve("data/%s/tags/%s/%s.json".formatted(
                    id.getNamespace(), registryKey.location().getPath(), id.getPath()));
            var values = new JsonArray();
            tag.getValue().forEach(value -> values.add(value.toString()));
            var json = new JsonObject();
            json.add("values", values);
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        }
        contents.complete(tags::containsKey);
    }
    public record TagAppender<T>(List<ResourceLocation> values, Function<T, ResourceLocation> ids) {
        @SafeVarargs
        public final TagAppender<T> add(T... entries) {
            for (T entry : entries) { values.add(ids.apply(entry)); }
            return this;
        }
    }
}
