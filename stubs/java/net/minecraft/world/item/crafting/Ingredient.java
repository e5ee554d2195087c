// Stand-in for Minecraft's Ingredient: its codec reads {"item": id}, {"tag": id} and arrays of them.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public final class Ingredient {
    public static final Codec<Ingredient> CODEC = new Codec<>() {
        public <T> DataResult<Pair<Ingredient, T>> decode(DynamicOps<T> ops, T input) {
            var items = new ArrayList<Item>();
            var error = read((JsonElement) input, items);
            return error == null ? DataResult.success(new Pair<>(new Ingredient(items), input)) : DataResult.error(error);
        }
    };
    private final List<Item> items;
    private Ingredient(List<Item> items) { this.items = items; }
    private static String read(JsonElement json, List<Item> items) {
        if (json.isJsonArray()) {
            for (var element : json.getAsJsonArray()) {
                var error = read(element, items);
                if (error != null) { return error; }
            }
            return null;
        }
        var object = json.getAsJsonObject();
        if (object.has("item")) {
            var id = ResourceLocation.parse(object.get("item").getAsString());
            var item = BuiltInRegistries.ITEM.getOptional(id);
            item.ifPresent(items::add);
            return item.isPresent() ? null : "Unknown item: " + id;
        }
        if (object.has("tag") && !object.has("type")) {
            TagKey.create(Registries.ITEM, ResourceLocation.parse(object.get("tag").getAsString())).values()
                    .forEach(id -> BuiltInRegistries.ITEM.getOptional(id).ifPresent(items::add));
            return null;
        }
        return "Not a known ingredient: " + json;
    }
    public boolean isEmpty() { return items.isEmpty(); }
    public ItemStack[] getItems() { return items.stream().map(ItemStack::new).toArray(ItemStack[]::new); }
}
