// Stand-in for TaCZ's pack converter: converts ingredient tag and type namespaces by the rules.
package com.tacz.guns.resource.convert;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class UniversalPackConverter {
    final PackConversionRules rules;
    public UniversalPackConverter(HolderLookup.Provider registries, Map<String, String> packs, PackConversionRules rules) { this.rules = rules; }
    private JsonElement convertIngredient(JsonElement raw, String path, PackConversionPlan plan) {
        var converted = raw.deepCopy();
        for (var key : List.of("tag", "type")) {
            if (converted instanceof JsonObject json && json.has(key)) {
                var id = ResourceLocation.parse(json.get(key).getAsString());
                var namespace = (key.equals("tag") ? rules.tagNamespaces() : rules.typeNamespaces()).get(id.getNamespace());
                if (namespace != null) {
                    json.addProperty(key, namespace + ":" + id.getPath());
                } else if (id.getNamespace().equals("forge")) {
                    plan.diagnostics.add(new PackConversionPlan.Diagnostic("warning", "No rule converts %s %s at %s".formatted(key, id, path)));
                }
            }
        }
        return converted;
    }
}
