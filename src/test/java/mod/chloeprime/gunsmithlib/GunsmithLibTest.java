package mod.chloeprime.gunsmithlib;

import static org.junit.jupiter.api.Assertions.*;

import cn.chloeprime.commons.ContextUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.init.ModItems;
import com.tacz.guns.resource.convert.PackConversionPlan;
import com.tacz.guns.resource.convert.PackConversionRules;
import com.tacz.guns.resource.convert.UniversalPackConverter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import mezz.jei.library.JeiRecorder;

import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.dfu.GunpackConversionSupport;
import mod.chloeprime.gunsmithlib.common.dfu.RepairMaterialMigrator;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilitySystem;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;
import mod.chloeprime.gunsmithlib.compat.jei.client.GunVariantIconRenderer;
import mod.chloeprime.gunsmithlib.example.ExampleHost;
import mod.chloeprime.gunsmithlib.mixin.common.tacz.dfu.UniversalPackConverterAccessor;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the start with the example pack, then the rules and error paths that the jobs rest on.
 */
class GunsmithLibTest {
    static final String TAG = "data/minecraft/tags/item/enchantable/durability.json";
    @TempDir
    static Path out;
    static String started;

    static String output(boolean stderr, Runnable action) {
        var log = new ByteArrayOutputStream();
        var old = stderr ? System.err : System.out;
        var stream = new PrintStream(log, true);
        if (stderr) System.setErr(stream); else System.setOut(stream);
        action.run();
        if (stderr) System.setErr(old); else System.setOut(old);
        return log.toString();
    }

    @BeforeAll
    static void start() {
        started = output(false, () -> assertDoesNotThrow(() -> ExampleHost.main(new String[]{"example/pack", out.toString()})));
    }

    @BeforeEach
    void load() throws Exception {
        TimelessAPI.loadPack(Path.of("example/pack"));
    }

    static ItemStack gun(String path, String... attachments) {
        var gun = Gunsmith.createGunItemFromId(ResourceLocation.parse("example:" + path), null);
        for (var attachment : attachments) {
            ((IGun) gun.getItem()).installAttachment(null, gun, Gunsmith.createAttachmentItemFromId(ResourceLocation.parse("example:" + attachment)));
        }
        return gun;
    }

    static DurabilityData withMaterial(String json) {
        return new Gson().fromJson("{\"repair_material\": " + json + "}", DurabilityData.class);
    }

    @Test
    void modLoadsWithItsProbeAndMixins() {
        assertTrue(started.contains("probe item gunsmithlib:durability_enchant_probe_1211, mixins applied: true"), started);
    }

    @Test
    void firingWearsGunsAndAttachmentsAndUnloadsBrokenOnes() {
        assertTrue(started.contains("1 example:rifle damage 12/40\n  MUZZLE: 1 example:silencer damage 4/10\n"), started);
        var lastVolley = started.substring(started.indexOf("volley 3"), started.indexOf("== JEI"));
        assertTrue(lastVolley.contains("1 example:rifle damage 36/40\n  STOCK"), lastVolley);
        assertTrue(lastVolley.contains("1 example:pistol\n  STOCK"), lastVolley);
        assertTrue(lastVolley.contains("1 example:smg damage 12/250\n"), lastVolley);
    }

    @Test
    void jeiAnvilPagesForItemsWithDurability() {
        var anvil = started.substring(started.indexOf("== JEI"), started.indexOf("[gunsmithlib.message"));
        assertTrue(anvil.contains("material_repair.example.rifle: [1 example:rifle damage 40/40] + [1 minecraft:iron_ingot] -> [1 example:rifle damage 30/40]"), anvil);
        assertTrue(anvil.contains("self_repair.example.silencer: [1 example:silencer damage 7/10] + [1 example:silencer damage 7/10] -> [1 example:silencer damage 5/10]"), anvil);
        assertTrue(anvil.contains("silencer.minecraft.unbreaking: [1 example:silencer damage 0/10] + [1 minecraft:enchanted_book enchanted [1], "
                + "1 minecraft:enchanted_book enchanted [2], 1 minecraft:enchanted_book enchanted [3]] -> [1 example:silencer damage 0/10 enchanted [1], "), anvil);
        assertFalse(anvil.matches("(?s).*(material_repair.example.silencer|example.pistol|sharpness).*"), anvil);
    }

    @Test
    void jeiAmmoVariantPagesLayOutEverySet() {
        assertTrue(started.contains("separator[3]' at -123,22]\n  input slot at 1,35: [1 ammo example:rifle_round]\n    draws [item 1 ammo example:rifle_round at 1,35], "
                + "tooltip [ammo example:rifle_round]\n  input slot at 19,35: [1 ammo example:ap_round]\n    draws [blit example:textures/gui/ap_round.png at 19,35 size 16x16], "
                + "tooltip [example.variant.armor_piercing]\n"), started);
        assertTrue(started.contains("output slot at 73,1: [1 example:rifle damage 0/40]\n  output slot at 0,-99999999: [1 example:rifle_ap, 1 example:rifle_hp]\n"), started);
        assertTrue(started.contains("output slot at 73,1: [1 example:pistol]\n"), started);
        var unknown = new GunVariantIconRenderer(ModItems.MODERN_KINETIC_GUN.get().getDefaultInstance(), new JeiRecorder());
        var graphics = new GuiGraphics();
        unknown.render(graphics, ItemStack.EMPTY);
        assertEquals("[blit gunsmithlib:textures/gui/unknown_entry.png at 0,0 size 16x16] [?]", graphics.calls + " " + unknown.getTooltip(ItemStack.EMPTY, TooltipFlag.NORMAL));
    }

    @Test
    void datagenWritesTheShippedTagOnlyForServerData(@TempDir Path clientOnly) throws Exception {
        assertEquals(Files.readString(Path.of("src/generated/resources", TAG)), Files.readString(out.resolve(TAG)));
        var generator = new DataGenerator(clientOnly);
        ExampleHost.MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(ContextUtil.getRegistryAccess()), false, true));
        generator.run();
        assertFalse(Files.exists(clientOnly.resolve(TAG)));
    }

    @Test
    void dataGettersAndColourRules() {
        var rifle = DurabilityData.of(gun("rifle")).orElseThrow();
        assertTrue(rifle.breaksOnDurabilityExhausted());
        assertEquals("example:rifle_scrap", rifle.getTransformToOnDurabilityExhausted().orElseThrow().toString());
        assertEquals(new Color(0.5F, 0.5F, 0F, 1F), rifle.getBarColor(() -> 0.5F).orElseThrow());
        assertEquals("{StringName[name=fire]=2, StringName[name=shoot]=1}", rifle.getDamageCases().toString());
        assertEquals("{StringName[name=fire]=1}", withMaterial("null").getDamageCases().toString());
        assertTrue(withMaterial("null").getBarColor(() -> 0.5F).isEmpty());
        assertNull(GsHelper.parseDataColor(new int[]{255, 0}));
        assertNull(GsHelper.parseDataColor(new int[]{256, 0, 0}));
    }

    @Test
    void modifiableMaxFollowsAttachmentsOnTheServerThreadOnly() throws Exception {
        var smg = gun("smg", "heavy_stock");
        assertEquals(250, smg.getMaxDamage());
        assertEquals(100, CompletableFuture.supplyAsync(smg::getMaxDamage).get());
        assertEquals(40, gun("rifle", "heavy_stock").getMaxDamage());
    }

    @Test
    void damageApiReportsWhatItApplied() {
        var player = ExampleHost.boot();
        var rifle = gun("rifle", "silencer");
        assertEquals(5, DurabilitySystem.damageGun(rifle, 5, player));
        assertEquals(-5, DurabilitySystem.damageGun(rifle, -9, player));
        assertEquals(0, DurabilitySystem.damageGun(gun("pistol"), 5, player));
        var info = GunInfo.of(rifle).orElseThrow();
        assertEquals(10, DurabilitySystem.damageAttachment(info, AttachmentType.MUZZLE, 12, player));
        assertEquals(0, DurabilitySystem.damageAttachment(info, AttachmentType.MUZZLE, 1, player));
        assertFalse(DurabilitySystem.hasDurabilityCapability(Items.IRON_INGOT.getDefaultInstance()));
    }

    @Test
    void legacyTagIsMigratedAndDecodeErrorsAreLoggedOnce() {
        var unknown = withMaterial("{\"item\": \"example:no_such_item\"}");
        var log = output(true, () -> {
            for (int i = 0; i < 2; i++) {
                var legacy = withMaterial("{\"tag\": \"forge:ingots/iron\", \"count\": 2}").getRepairMaterial().orElseThrow();
                assertEquals(Items.IRON_INGOT, legacy.getItems()[0].getItem());
                assertTrue(unknown.getRepairMaterial().isEmpty());
            }
            var plain = JsonParser.parseString("{\"item\": \"minecraft:iron_ingot\"}");
            assertSame(plain, RepairMaterialMigrator.migrate(plain));
        });
        assertEquals(2, log.split("Migrated legacy durability repair material \\{\"tag\":\"forge:ingots/iron\",\"count\":2} -> \\{\"tag\":\"c:ingots/iron\"").length, log);
        assertEquals(2, log.split("Failed to deserialize ingredient").length, log);
    }

    @Test
    void rulesFileOverridesDefaultsAndFallsBackWhenMalformed() throws Exception {
        var file = FMLPaths.CONFIGDIR.get().resolve("tacz/gunpack-conversion-rules.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"tag_namespaces\": {\"forge\": \"legacy\"}}");
        var converter = (UniversalPackConverterAccessor) new UniversalPackConverter(null, Map.of(), GunpackConversionSupport.conversionRules());
        var plan = new PackConversionPlan("test");
        var converted = converter.gunsmithlib$convertIngredient(JsonParser.parseString("{\"tag\": \"forge:gems\", \"type\": \"forge:nbt\"}"), "$", plan);
        assertEquals(JsonParser.parseString("{\"tag\": \"legacy:gems\", \"type\": \"forge:nbt\"}"), converted);
        assertEquals(1, plan.diagnostics.size());
        Files.writeString(file, "{\"tag_namespaces\": ");
        var log = output(true, () -> assertEquals(PackConversionRules.defaults(), GunpackConversionSupport.conversionRules()));
        Files.delete(file);
        assertTrue(log.contains("using bundled defaults"), log);
    }
}
