package mod.chloeprime.gunsmithlib;

import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;

import java.awt.Color;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import mod.chloeprime.gunsmithlib.api.util.AttachmentInfo;
import mod.chloeprime.gunsmithlib.api.util.GunInfo;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.BuiltinDurabilityDamageCases;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilitySystem;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;
import mod.chloeprime.gunsmithlib.example.ExampleHost;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DurabilityTest {
    static Player player;

    @BeforeEach
    void load() throws Exception {
        player = ExampleHost.boot();
        TimelessAPI.loadPack(Path.of("example/pack"));
    }

    static ItemStack gun(String path, String... attachments) {
        var gun = Gunsmith.createGunItemFromId(ResourceLocation.fromNamespaceAndPath("example", path), player.registryAccess());
        for (var attachment : attachments) {
            ((IGun) gun.getItem()).installAttachment(player.registryAccess(), gun,
                    Gunsmith.createAttachmentItemFromId(ResourceLocation.fromNamespaceAndPath("example", attachment)));
        }
        return gun;
    }

    static ItemStack slot(ItemStack gun, AttachmentType type) {
        return ((IGun) gun.getItem()).getAttachment(player.registryAccess(), gun, type);
    }

    @Test
    void modLoadsWithProbeAndMixins() throws Exception {
        assertEquals(GunsmithLib.loc("durability_enchant_probe_1211"), BuiltInRegistries.ITEM.getKey(GunsmithLib.Items.DURABILITY_ENCHANT_PROBE_1211.get()));
        assertNotNull(Item.class.getDeclaredMethod("getMaxDamage", ItemStack.class));
    }

    @Test
    void dataIsReadFromThePack() {
        var rifle = DurabilityData.of(gun("rifle")).orElseThrow();
        assertEquals(40, rifle.getMaxDurability());
        assertTrue(rifle.breaksOnDurabilityExhausted());
        assertEquals(ResourceLocation.parse("example:rifle_scrap"), rifle.getTransformToOnDurabilityExhausted().orElseThrow());
        assertEquals(new Color(0.5F, 0.5F, 0F, 1F), rifle.getBarColor(() -> 0.5F).orElseThrow());
        assertEquals(2, rifle.getDamageCases().get(BuiltinDurabilityDamageCases.FIRE));
        assertEquals(List.of(Items.IRON_INGOT), List.of(rifle.getRepairMaterial().orElseThrow().getItems()[0].getItem()));
        var silencer = DurabilityData.of(Gunsmith.createAttachmentItemFromId(ResourceLocation.parse("example:silencer"))).orElseThrow();
        assertEquals(1, silencer.getDamageCases().get(BuiltinDurabilityDamageCases.FIRE));
        assertTrue(silencer.getBarColor(() -> 0.5F).isEmpty());
        assertTrue(DurabilityData.of(gun("pistol")).isEmpty());
    }

    @Test
    void colourNeedsThreeOrFourComponentsInRange() {
        assertEquals(new Vector4f(1, 0, 0, 1), GsHelper.parseDataColor(new int[]{255, 0, 0}));
        assertEquals(new Vector4f(0, 1, 0, 0), GsHelper.parseDataColor(new int[]{0, 255, 0, 0}));
        assertNull(GsHelper.parseDataColor(new int[]{255, 0}));
        assertNull(GsHelper.parseDataColor(new int[]{256, 0, 0}));
    }

    @Test
    void modifiableMaxFollowsAttachmentsOnTheServerThreadOnly() throws Exception {
        var smg = gun("smg", "heavy_stock");
        assertEquals(250, smg.getMaxDamage());
        var offThread = CompletableFuture.supplyAsync(smg::getMaxDamage).get();
        assertEquals(100, offThread);
        assertEquals(40, gun("rifle", "heavy_stock").getMaxDamage());
        var stock = AttachmentInfo.of(slot(smg, AttachmentType.STOCK)).orElseThrow();
        assertEquals(100, DurabilityData.of(smg).orElseThrow().getAttachmentMaxDurability(GunInfo.of(smg).orElseThrow(), stock));
    }

    @Test
    void firingWearsGunAndAttachmentsAndUnloadsBrokenOnes() {
        var rifle = gun("rifle", "silencer");
        var pistol = gun("pistol", "silencer");
        NeoForge.EVENT_BUS.post(new GunShootEvent(player, rifle));
        NeoForge.EVENT_BUS.post(new GunFireEvent(player, rifle));
        assertEquals(3, rifle.getDamageValue());
        assertEquals(1, slot(rifle, AttachmentType.MUZZLE).getDamageValue());
        for (int i = 0; i < 10; i++) {
            NeoForge.EVENT_BUS.post(new GunFireEvent(player, pistol));
        }
        assertFalse(pistol.isDamageableItem());
        assertTrue(slot(pistol, AttachmentType.MUZZLE).isEmpty());
    }

    @Test
    void damageApiReportsWhatItApplied() {
        var rifle = gun("rifle", "silencer");
        assertEquals(5, DurabilitySystem.damageGun(rifle, 5, player));
        assertEquals(-5, DurabilitySystem.damageGun(rifle, -9, player));
        assertEquals(0, DurabilitySystem.damageGun(gun("pistol"), 5, player));
        var info = GunInfo.of(rifle).orElseThrow();
        assertEquals(10, DurabilitySystem.damageAttachment(info, AttachmentType.MUZZLE, 12, player));
        assertTrue(slot(rifle, AttachmentType.MUZZLE).isEmpty());
        assertEquals(0, DurabilitySystem.damageAttachment(info, AttachmentType.SCOPE, 1, player));
        assertTrue(DurabilitySystem.hasDurabilityCapability(rifle));
        assertFalse(DurabilitySystem.hasDurabilityCapability(Items.IRON_INGOT.getDefaultInstance()));
    }
}
