// Stand-in for TaCZ's conversion rules: {"tag_namespaces": {..}, "type_namespaces": {..}}.
package com.tacz.guns.resource.convert;

import com.google.gson.*;
import com.google.gson.annotations.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;

public record PackConversionRules(@SerializedName("tag_namespaces") Map<String, String> tagNamespaces,
                                  @SerializedName("type_namespaces") Map<String, String> typeNamespaces) {
    public PackConversionRules {
        tagNamespaces = Objects.requireNonNullElse(tagNamespaces, Map.of());
        typeNamespaces = Objects.requireNonNullElse(typeNamespaces, Map.of());
    }
    public static PackConversionRules defaults() { return new PackConversionRules(Map.of("forge", "c"), Map.of("forge", "neoforge")); }
    public static PackConversionRules load(Path file) throws IOException {
        if (!Files.exists(file)) { return defaults(); }
        try (var reader = Files.newBufferedReader(file)) { return Objects.requireNonNull(new Gson().fromJson(reader, PackConversionRules.class), "empty rules file"); }
    }
}
