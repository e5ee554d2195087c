package mod.chloeprime.gunsmithlib.example;

import cn.chloeprime.commons.ContextUtil;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRecorder;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilitySystem;
import mod.chloeprime.gunsmithlib.compat.jei.DurabilitySystemJeiPlugin;
import mod.chloeprime.gunsmithlib.compat.jei.client.GunAmmoVariantSystemJeiPlugin;
import mod.chloeprime.gunsmithlib.compat.jei.mc1211.DurabilityEnchantJeiPlugin1211;
import mod.chloeprime.gunsmithlib.data.GunsmithLibDatagen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Does the host's part: sets up the stand-in game, constructs the mod, loads the gun pack given as the
 * first argument, fires every gun with every attachment of the pack installed, runs the JEI plugins and
 * runs datagen into the folder given as the second argument, printing what each step gives back.
 */
public final class ExampleHost {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static Player player;

    /**
     * Once per process: a server with its overworld on this thread, the mod constructed, its event
     * subscribers registered as the loader does for the client dist, and a player.
     */
    public static synchronized Player boot() {
        if (player == null) {
            var server = new MinecraftServer();
            ServerLifecycleHooks.handleServerAboutToStart(server);
            new GunsmithLib(MOD_BUS);
            for (Class<?> subscriber : List.of(DurabilitySystem.class, GunsmithLibDatagen.class)) {
                var annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                if (List.of(annotation.value()).contains(Dist.CLIENT)) {
                    (annotation.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(subscriber);
                }
            }
            player = new Player(server.overworld());
            Minecraft.getInstance().player = player;
        }
        return player;
    }

    public static void main(String[] args) throws Exception {
        var player = boot();
        TimelessAPI.loadPack(Path.of(args[0]));
        System.out.println("== Loaded: probe item " + BuiltInRegistries.ITEM.getKey(GunsmithLib.Items.DURABILITY_ENCHANT_PROBE_1211.get())
                + ", mixins applied: " + (Item.class.getDeclaredMethod("getMaxDamage", ItemStack.class) != null));
        var guns = TimelessAPI.getAllCommonGunIndex().stream().map(gun -> Gunsmith.createGunItemFromId(gun.getKey(), player.registryAccess())).toList();
        guns.forEach(gun -> TimelessAPI.getAllCommonAttachmentIndex().forEach(attachment -> ((IGun) gun.getItem())
                .installAttachment(player.registryAccess(), gun, Gunsmith.createAttachmentItemFromId(attachment.getKey()))));
        for (int volley = 1; volley <= 3; volley++) {
            System.out.println("== After volley " + volley + " of 4 shots");
            for (var gun : guns) {
                for (int shot = 0; shot < 4; shot++) {
                    NeoForge.EVENT_BUS.post(new GunShootEvent(player, gun));
                    NeoForge.EVENT_BUS.post(new GunFireEvent(player, gun));
                }
                System.out.println(gun);
                for (var slot : AttachmentType.values()) {
                    var attachment = gun.getItem() instanceof IGun item ? item.getAttachment(player.registryAccess(), gun, slot) : ItemStack.EMPTY;
                    if (!attachment.isEmpty()) {
                        System.out.println("  " + slot + ": " + attachment);
                    }
                }
            }
        }

        var jei = new JeiRecorder(new DurabilitySystemJeiPlugin(), new DurabilityEnchantJeiPlugin1211(), new GunAmmoVariantSystemJeiPlugin());
        System.out.println("== JEI plugins " + jei.pluginUids);
        jei.recipes.values().forEach(recipes -> recipes.forEach(recipe -> {
            if (recipe instanceof JeiRecorder.AnvilRecipe anvil) {
                System.out.println(anvil.getUid() + ": " + anvil.getLeftInputs() + " + " + anvil.getRightInputs() + " -> " + anvil.getOutputs());
            }
        }));
        jei.categories.forEach(category -> jei.recipes.get(category.getRecipeType()).forEach(recipe -> printPage(category, recipe)));

        var out = Path.of(args[1]);
        var generator = new DataGenerator(out);
        MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(ContextUtil.getRegistryAccess()), true, true));
        generator.run();
        try (var files = Files.walk(out)) {
            for (var file : files.filter(Files::isRegularFile).toList()) {
                System.out.println("== Datagen wrote " + file + "\n" + Files.readString(file));
            }
        }
    }

    private static <T> void printPage(IRecipeCategory<T> category, Object recipe) {
        var graphics = new GuiGraphics();
        category.draw((T) recipe, null, graphics, 0, 0);
        System.out.println("[" + category.getTitle().getString() + "] " + recipe + " draws " + graphics.calls);
        for (var slot : JeiRecorder.layout(category, (T) recipe)) {
            var slotGraphics = new GuiGraphics();
            if (slot.renderer != null) {
                slot.renderer.render(slotGraphics, slot.stacks.get(0), slot.x, slot.y);
            }
            System.out.println("  " + slot.role + " slot at " + slot.x + "," + slot.y + ": " + slot.stacks
                    + (slot.renderer == null ? "" : "\n    draws " + slotGraphics.calls + ", tooltip " + slot.renderer.getTooltip(slot.stacks.get(0), TooltipFlag.NORMAL)));
        }
    }
}
