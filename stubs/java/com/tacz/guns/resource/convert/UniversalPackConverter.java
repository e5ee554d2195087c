// Stand-in for TaCZ's pack converter: rewrites the namespaces of an ingredient's tag and type by the rules, and reports a legacy forge: id that no rule converts.
package com.tacz.guns.resource.convert;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class UniversalPackConverter {
    private final PackConversionRules rules;
    public UniversalPackConverter(HolderLookup.Provider registries, Map<String, String> packs, PackConversionRules rules) { this.rules = rules; }
    private JsonElement convertIngredient(JsonElement raw, String path, PackConversionPlan plan) {
        if (!raw.isJsonObject()) { return raw; }
        var converted = raw.getAsJsonObject().deepCopy();
        convertNamespace(converted, "tag", rules.tagNamespaces(), path, plan);
        convertNamespace(converted, "type", rules.typeNamespaces(), path, plan);
        return converted;
    }
    private static void convertNamespace(JsonObject json, String key, Map<String, String> namespaces, String path, PackConversionPlan plan) {
        if (!json.has(key)) { return; }
        var id = ResourceLocation.parse(json.get(key).getAsString());
        var namespace = namespaces.get(id.getNamespace());
        if (namespace != null) { json.addProperty(key, namespace + ":" + id.getPath()); } else if (id.getNamespace().equals("forge")) {
            plan.diagnostics.add(new PackConversionPlan.Diagnostic("warning", "No rule converts %s %s at %s".formatted(key, id, path)));
        }
    }
}
