// Stand-in for Minecraft's TagsProvider: writes data/<ns>/tags/<registry>/<path>.json.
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
    public record TagAppender<T>(List<String> values, Function<T, ResourceLocation> ids) {
        @SafeVarargs
        public final TagAppender<T> add(T... entries) {
            Arrays.stream(entries).forEach(entry -> values.add(ids.apply(entry).toString()));
            return this;
        }
    }
    final PackOutput output;
    final ResourceKey<? extends Registry<T>> registryKey;
    final CompletableFuture<HolderLookup.Provider> lookupProvider;
    final Function<T, ResourceLocation> ids;
    final Map<TagKey<T>, List<String>> tags = new LinkedHashMap<>();
    final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> ids) { this.output = output; this.registryKey = registryKey; this.lookupProvider = lookupProvider; this.ids = ids; }
    protected abstract void addTags(HolderLookup.Provider provider);
    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(tags.computeIfAbsent(tag, key -> new ArrayList<>()), ids); }
    public CompletableFuture<TagLookup<T>> contentsGetter() { return contents; }
    public void run() throws IOException {
        // addTags runs inside run after the lookup future is joined, blocking the caller, whereas
        // Minecraft's run returns a future.
        addTags(lookupProvider.join());
        for (var tag : tags.entrySet()) {
            var id = tag.getKey().location();
            var file = output.getOutputFolder().resolve("data/%s/tags/%s/%s.json".formatted(id.getNamespace(), registryKey.location().getPath(), id.getPath()));
            Files.createDirectories(file.getParent());
            // Files are written straight to disk with no hash cache, so unchanged tags are
            // rewritten each run.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(Map.of("values", tag.getValue())) + "\n");
        }
        contents.complete(tags::containsKey);
    }
}
