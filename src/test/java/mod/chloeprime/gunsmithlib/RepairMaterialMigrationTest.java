package mod.chloeprime.gunsmithlib;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tacz.guns.resource.convert.PackConversionPlan;
import com.tacz.guns.resource.convert.PackConversionRules;
import com.tacz.guns.resource.convert.UniversalPackConverter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import mod.chloeprime.gunsmithlib.common.dfu.GunpackConversionSupport;
import mod.chloeprime.gunsmithlib.common.dfu.RepairMaterialMigrator;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.example.ExampleHost;
import mod.chloeprime.gunsmithlib.mixin.common.tacz.dfu.UniversalPackConverterAccessor;

import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class RepairMaterialMigrationTest {
    static String logOf(Runnable action) {
        var err = System.err;
        var log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    static DurabilityData withMaterial(String json) {
        return new Gson().fromJson("{\"repair_material\": " + json + "}", DurabilityData.class);
    }

    @Test
    void legacyTagIsMigratedAndLoggedOnce() {
        ExampleHost.boot();
        var raw = JsonParser.parseString("{\"tag\": \"forge:ingots/iron\", \"count\": 2}");
        var log = logOf(() -> {
            assertEquals(JsonParser.parseString("{\"tag\": \"c:ingots/iron\", \"count\": 2}"), RepairMaterialMigrator.migrate(raw));
            RepairMaterialMigrator.migrate(raw);
        });
        assertEquals(1, log.split("Migrated legacy durability repair material", -1).length - 1, log);
        var material = withMaterial("{\"tag\": \"forge:ingots/iron\"}").getRepairMaterial().orElseThrow();
        assertEquals(Items.IRON_INGOT, material.getItems()[0].getItem());
    }

    @Test
    void plainOrUnknownMaterialsAreNotMigrated() {
        var plain = withMaterial("{\"item\": \"minecraft:iron_ingot\"}");
        assertEquals(Items.IRON_INGOT, plain.getRepairMaterial().orElseThrow().getItems()[0].getItem());
        var unknown = withMaterial("{\"item\": \"example:no_such_item\"}");
        var log = logOf(() -> {
            assertTrue(unknown.getRepairMaterial().isEmpty());
            assertTrue(unknown.getRepairMaterial().isEmpty());
        });
        assertEquals(1, log.split("Failed to deserialize ingredient", -1).length - 1, log);
    }

    @Test
    void rulesFileOverridesDefaultsAndFallsBackWhenMalformed() throws Exception {
        var file = FMLPaths.CONFIGDIR.get().resolve("tacz/gunpack-conversion-rules.json");
        Files.createDirectories(file.getParent());
        try {
            Files.writeString(file, "{\"tag_namespaces\": {\"forge\": \"legacy\"}}");
            var converter = (UniversalPackConverterAccessor) new UniversalPackConverter(
                    GunpackConversionSupport.registries(), Map.of(), GunpackConversionSupport.conversionRules());
            var plan = new PackConversionPlan("test");
            var converted = converter.gunsmithlib$convertIngredient(
                    JsonParser.parseString("{\"tag\": \"forge:gems\", \"type\": \"forge:nbt\"}"), "$", plan);
            assertEquals(JsonParser.parseString("{\"tag\": \"legacy:gems\", \"type\": \"forge:nbt\"}"), converted);
            assertEquals(1, plan.diagnostics.size());
            Files.writeString(file, "{\"tag_namespaces\": ");
            var log = logOf(() -> assertEquals(PackConversionRules.defaults(), GunpackConversionSupport.conversionRules()));
            assertTrue(log.contains("using bundled defaults"), log);
        } finally {
            Files.delete(file);
        }
    }
}
