/*
 * Runs ExampleHost.main once for the whole class, capturing its standard output. Most tests search
 * that text, and the rest call the API directly on stacks made by the helpers below. Because boot
 * is shared, every test uses the same server, player and loaded pack.
 */
package mod.chloeprime.gunsmithlib;

import static org.junit.jupiter.api.Assertions.*;

import cn.chloeprime.commons.*;
import com.google.gson.*;
import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.attachment.*;
import com.tacz.guns.init.*;
import com.tacz.guns.resource.convert.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import mezz.jei.library.*;
import mod.chloeprime.gunsmithlib.api.util.*;
import mod.chloeprime.gunsmithlib.common.dfu.*;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.*;
import mod.chloeprime.gunsmithlib.common.util.*;
import mod.chloeprime.gunsmithlib.compat.jei.client.*;
import mod.chloeprime.gunsmithlib.example.*;
import mod.chloeprime.gunsmithlib.mixin.common.tacz.dfu.*;
import net.minecraft.client.gui.*;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.data.event.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class GunsmithLibTest {
    /**
     * Relative path of the generated durability tag, used both in the shipped resources and in the
     * datagen output.
     */
    static final String TAG = "data/minecraft/tags/item/enchantable/durability.json";
    /**
     * One temporary directory for the whole class; main writes its datagen output here.
     */
    @TempDir
    static Path out;
    static String started;

    @BeforeAll
    static void start() throws Exception {
        var stdout = System.out;
        var printed = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer at once; stdout is restored before the
        // text is read.
        System.setOut(new PrintStream(printed, true));
        ExampleHost.main(new String[]{"example/pack", out.toString()});
        System.setOut(stdout);
        started = printed.toString();
    }

    /**
     * Fails with the whole captured output when any part is missing, so a failure shows what was
     * printed instead.
     */
    static void printed(String... parts) {
        for (var part : parts) {
            assertTrue(started.contains(part), part + " not in:\n" + started);
        }
    }

    /**
     * Swaps System.err only while the action runs; the tests that use it expect the log lines they
     * count to appear there.
     */
    static String logOf(Runnable action) {
        var log = new ByteArrayOutputStream();
        var err = System.err;
        System.setErr(new PrintStream(log, true));
        action.run();
        System.setErr(err);
        return log.toString();
    }

    static ItemStack gun(String path, String attachment) {
        // Registries are passed as null, so these stacks rely on the create and install calls not
        // needing them.
        var gun = Gunsmith.createGunItemFromId(ResourceLocation.parse("example:" + path), null);
        ((IGun) gun.getItem()).installAttachment(null, gun, Gunsmith.createAttachmentItemFromId(ResourceLocation.parse("example:" + attachment)));
        return gun;
    }

    static DurabilityData withMaterial(String json) {
        // Wraps the given JSON as the repair_material of an otherwise empty durability object, so
        // every other durability key is absent.
        return new Gson().fromJson("{\"repair_material\": " + json + "}", DurabilityData.class);
    }

    @Test
    void modLoadsAndReadsDurabilityData() {
        printed("probe item gunsmithlib:durability_enchant_probe_1211, mixins applied: true");
        var rifle = DurabilityData.of(gun("rifle", "silencer")).orElseThrow();
        // The rifle's data breaks at zero, turns into rifle_scrap, has an olive bar color at half
        // durability, and costs 2 per fire and 1 per shoot.
        assertEquals("true example:rifle_scrap java.awt.Color[r=128,g=128,b=0] {StringName[name=fire]=2, StringName[name=shoot]=1}", rifle.breaksOnDurabilityExhausted()
                + " " + rifle.getTransformToOnDurabilityExhausted().orElseThrow() + " " + rifle.getBarColor(() -> 0.5F).orElseThrow() + " " + rifle.getDamageCases());
        // Without a damage-case map, fire alone costs 1.
        assertEquals("{StringName[name=fire]=1}", withMaterial("null").getDamageCases().toString());
        assertNull(GsHelper.parseDataColor(new int[]{255, 0}));
        assertNull(GsHelper.parseDataColor(new int[]{256, 0, 0}));
    }

    @Test
    void firingWearsGunsAndAttachmentsAndUnloadsBrokenOnes() {
        // Four shots of 1 + 2 cost the rifle 12 per volley, 12/40 then 36/40, while the silencer
        // loses 1 per shot, 4/10 after volley 1.
        printed("1 example:rifle damage 12/40\n  MUZZLE: 1 example:silencer damage 4/10\n", "1 example:rifle damage 36/40\n  STOCK",
                "volley 3 of 4 shots\n1 example:pistol\n  STOCK");
    }

    @Test
    void modifiableMaxFollowsAttachmentsOnTheServerThreadOnly() throws Exception {
        printed("1 example:smg damage 12/250\n");
        var smg = gun("smg", "heavy_stock");
        // supplyAsync runs off the server thread, where the maximum is 100 instead of the 250
        // printed on the server thread.
        assertEquals(100, CompletableFuture.supplyAsync(smg::getMaxDamage).get());
        var stock = AttachmentInfo.of(((IGun) smg.getItem()).getAttachment(null, smg, AttachmentType.STOCK)).orElseThrow();
        assertEquals(60, DurabilityData.of(smg).orElseThrow().getAttachmentMaxDurability(GunInfo.of(smg).orElseThrow(), stock));
    }

    @Test
    void damageApiReportsWhatItApplied() {
        var player = ExampleHost.boot();
        var rifle = gun("rifle", "silencer");
        // Each call returns what was applied: 5 goes on, -9 can only take back those 5, and the
        // pistol has no durability so nothing applies.
        assertEquals(5, DurabilitySystem.damageGun(rifle, 5, player));
        assertEquals(-5, DurabilitySystem.damageGun(rifle, -9, player));
        assertEquals(0, DurabilitySystem.damageGun(gun("pistol", "silencer"), 5, player));
        var info = GunInfo.of(rifle).orElseThrow();
        // The silencer's maximum is 10, so 12 applies only 10, and a further 1 applies nothing.
        assertEquals(10, DurabilitySystem.damageAttachment(info, AttachmentType.MUZZLE, 12, player));
        assertEquals(0, DurabilitySystem.damageAttachment(info, AttachmentType.MUZZLE, 1, player));
        // 99 on a rifle at zero damage is capped at its maximum of 40.
        assertEquals(40, DurabilitySystem.damageGun(rifle, 99, player));
        assertFalse(DurabilitySystem.hasDurabilityCapability(Items.IRON_INGOT.getDefaultInstance()));
    }

    @Test
    void legacyTagIsMigratedAndDecodeErrorsAreLoggedOnce() {
        var unknown = withMaterial("{\"item\": \"example:no_such_item\"}");
        var log = logOf(() -> {
            // The loop runs twice, yet the split counts below expect exactly one migration line
            // and one decode error, so each is logged once.
            for (int i = 0; i < 2; i++) {
                var legacy = withMaterial("{\"tag\": \"forge:ingots/iron\", \"count\": 2}").getRepairMaterial().orElseThrow();
                assertEquals(Items.IRON_INGOT, legacy.getItems()[0].getItem());
                assertTrue(unknown.getRepairMaterial().isEmpty());
            }
            var plain = JsonParser.parseString("{\"item\": \"minecraft:iron_ingot\"}");
            // JSON that needs no migration comes back as the same instance.
            assertSame(plain, RepairMaterialMigrator.migrate(plain));
        });
        assertEquals(2, log.split("Migrated legacy durability repair material \\{\"tag\":\"forge:ingots/iron\",\"count\":2} -> \\{\"tag\":\"c:").length, log);
        assertEquals(2, log.split("Failed to deserialize ingredient").length, log);
    }

    @Test
    void rulesFileOverridesDefaultsAndFallsBackWhenMalformed() throws Exception {
        var file = FMLPaths.CONFIGDIR.get().resolve("tacz/gunpack-conversion-rules.json");
        Files.createDirectories(file.getParent());
        // Maps the forge tag namespace to legacy, replacing the default mapping.
        Files.writeString(file, "{\"tag_namespaces\": {\"forge\": \"legacy\"}}");
        var converter = (UniversalPackConverterAccessor) new UniversalPackConverter(null, Map.of(), GunpackConversionSupport.conversionRules());
        var plan = new PackConversionPlan("test");
        var converted = converter.gunsmithlib$convertIngredient(JsonParser.parseString("{\"tag\": \"forge:gems\", \"type\": \"forge:nbt\"}"), "$", plan);
        assertEquals(JsonParser.parseString("{\"tag\": \"legacy:gems\", \"type\": \"forge:nbt\"}"), converted);
        // The one rewritten tag is recorded as one diagnostic in the plan.
        assertEquals(1, plan.diagnostics.size());
        // Truncated JSON makes conversionRules fall back to the defaults and log that it did.
        Files.writeString(file, "{\"tag_namespaces\": ");
        var log = logOf(() -> assertEquals(PackConversionRules.defaults(), GunpackConversionSupport.conversionRules()));
        // Deleted so the bundled defaults apply again for anything that runs after.
        Files.delete(file);
        assertTrue(log.contains("using bundled defaults"), log);
    }

    @Test
    void jeiRepairPagesForItemsWithDurability() {
        printed("material_repair.example.rifle: [1 example:rifle damage 40/40] + [1 minecraft:iron_ingot] -> [1 example:rifle damage 30/40]",
                "self_repair.example.silencer: [1 example:silencer damage 7/10] + [1 example:silencer damage 7/10] -> [1 example:silencer damage 5/10]");
        // Neither a material repair page for the silencer nor any repair page for the pistol
        // appears.
        assertFalse(started.matches("(?s).*(material_repair.example.silencer|repair.example.pistol).*"));
    }

    @Test
    void jeiEnchantPagesForSupportedEnchantments() {
        printed("silencer.minecraft.unbreaking: [1 example:silencer damage 0/10] + [1 minecraft:enchanted_book enchanted [1], 1 minecraft:enchanted_book "
                        + "enchanted [2], 1 minecraft:enchanted_book enchanted [3]] -> [1 example:silencer damage 0/10 enchanted [1], ");
        // No enchant page appears for the pistol or for sharpness.
        assertFalse(started.matches("(?s).*(pistol.minecraft|sharpness).*"));
    }

    @Test
    void jeiAmmoVariantPagesLayOutEverySet() {
        // Fragments of the printed ammo variant pages: an ammo input slot, a variant icon with its
        // tooltip key, the variant guns slot and the pistol's own set.
        printed("[3]' at -123,22]\n  input slot at 1,35: [1 ammo example:rifle_round]\n    draws [item 1 ammo example:rifle_round at 1,35], tooltip [ammo example:rifle_round]\n",
                "19,35 size 16x16], tooltip [example.variant.armor_piercing]\n", "at 0,-99999999: [1 example:rifle_ap, 1 example:rifle_hp]\n", "at 73,1: [1 example:pistol]\n");
    }

    @Test
    void variantIconFallsBackToUnknown() {
        // An empty stack has no variant icon, so the renderer draws the unknown texture and gives
        // a "?" tooltip.
        var unknown = new GunVariantIconRenderer(ModItems.MODERN_KINETIC_GUN.get().getDefaultInstance(), new JeiRecorder());
        var graphics = new GuiGraphics();
        unknown.render(graphics, ItemStack.EMPTY);
        assertEquals("[blit gunsmithlib:textures/gui/unknown_entry.png at 0,0 size 16x16] [?]", graphics.calls + " " + unknown.getTooltip(ItemStack.EMPTY, TooltipFlag.NORMAL));
    }

    @Test
    void datagenWritesTheShippedTagOnlyForServerData(@TempDir Path clientOnly) throws Exception {
        // Output generated in the shared run must match the shipped tag byte for byte.
        assertEquals(Files.readString(Path.of("src/generated/resources", TAG)), Files.readString(out.resolve(TAG)));
        var generator = new DataGenerator(clientOnly);
        // Posted with false as the first flag, which here leaves the tag unwritten.
        ExampleHost.MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(ContextUtil.getRegistryAccess()), false, true));
        generator.run();
        assertFalse(Files.exists(clientOnly.resolve(TAG)));
    }
}
