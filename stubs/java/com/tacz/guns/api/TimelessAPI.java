// Stand-in for TaCZ's TimelessAPI and pack loader: <pack>/<ns>/{guns,attachments,ammo,display}/<path>.json.
package com.tacz.guns.api;

import cn.chloeprime.commons.lang4.*;
import com.google.gson.*;
import com.tacz.guns.api.item.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.pojo.data.attachment.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import com.tacz.guns.resource.pojo.display.gun.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class TimelessAPI {
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ResourceLocation.class, (JsonDeserializer<?>) (json, type, context) -> ResourceLocation.parse(json.getAsString()))
            .registerTypeAdapter(StringName.class, (JsonDeserializer<?>) (json, type, context) -> new StringName(json.getAsString())).create();
    static final Map<ResourceLocation, CommonGunIndex> GUNS = new LinkedHashMap<>();
    static final Map<ResourceLocation, CommonAttachmentIndex> ATTACHMENTS = new LinkedHashMap<>();
    static final Map<ResourceLocation, CommonAmmoIndex> AMMO = new HashMap<>();
    static final Map<ResourceLocation, GunDisplay> DISPLAYS = new HashMap<>();
    public static void loadPack(Path pack) throws IOException {
        List.of(GUNS, ATTACHMENTS, AMMO, DISPLAYS).forEach(Map::clear);
        try (var files = Files.walk(pack)) {
            for (var file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                var name = pack.relativize(file).toString().replace('\\', '/').split("/", 3);
                var id = ResourceLocation.fromNamespaceAndPath(name[0], name.length < 3 ? "" : name[2].substring(0, name[2].length() - 5));
                try (var reader = Files.newBufferedReader(file)) {
                    switch (name.length < 3 ? "" : name[1]) {
                        case "guns" -> GUNS.put(id, new CommonGunIndex(GSON.fromJson(reader, GunData.class)));
                        case "attachments" -> ATTACHMENTS.put(id, new CommonAttachmentIndex(GSON.fromJson(reader, AttachmentData.class)));
                        // Reads nothing from the file here, while TaCZ builds its ammo index from
                        // the parsed ammo data.
                        case "ammo" -> AMMO.put(id, new CommonAmmoIndex());
                        case "display" -> DISPLAYS.put(id, GSON.fromJson(reader, GunDisplay.class));
                        default -> { }
                    }
                }
            }
        }
    }
    public static Set<Map.Entry<ResourceLocation, CommonGunIndex>> getAllCommonGunIndex() { return GUNS.entrySet(); }
    public static Set<Map.Entry<ResourceLocation, CommonAttachmentIndex>> getAllCommonAttachmentIndex() { return ATTACHMENTS.entrySet(); }
    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }
    public static Optional<CommonAttachmentIndex> getCommonAttachmentIndex(ResourceLocation id) { return Optional.ofNullable(ATTACHMENTS.get(id)); }
    public static Optional<CommonAmmoIndex> getCommonAmmoIndex(ResourceLocation id) { return Optional.ofNullable(AMMO.get(id)); }
    public static Optional<GunDisplay> getGunDisplay(ItemStack stack) {
        return stack.getItem() instanceof IGun gun ? Optional.ofNullable(DISPLAYS.get(gun.getGunId(stack))) : Optional.empty();
    }
}
