// Stand-in for Minecraft's Ingredient: decodes {"item": id}, {"tag": id} and arrays of them.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public record Ingredient(List<Item> items) {
    public static final Codec<Ingredient> CODEC = new Codec<>() {
        // The ops argument is ignored and input must be a Gson element, so only JSON decodes.
        public <T> DataResult<Pair<Ingredient, T>> decode(Object ops, T input) {
            var items = new ArrayList<Item>();
            for (var json : input instanceof JsonArray array ? array : List.of((JsonElement) input)) {
                var object = json.getAsJsonObject();
                if (object.has("item")) {
                    var id = ResourceLocation.parse(object.get("item").getAsString());
                    var item = BuiltInRegistries.ITEM.getOptional(id);
                    if (item.isEmpty()) { return DataResult.error("Unknown item: " + id); }
                    items.add(item.get());
                } else if (object.has("tag") && !object.has("type")) {
                    TagKey.create(Registries.ITEM, ResourceLocation.parse(object.get("tag").getAsString())).values()
                            .forEach(id -> BuiltInRegistries.ITEM.getOptional(id).ifPresent(items::add));
                } else {
                    return DataResult.error("Not a known ingredient: " + json);
                }
            }
            return DataResult.success(new Pair<>(new Ingredient(items), input));
        }
    };
    public boolean isEmpty() { return items.isEmpty(); }
    public ItemStack[] getItems() { return items.stream().map(ItemStack::new).toArray(ItemStack[]::new); }
}
