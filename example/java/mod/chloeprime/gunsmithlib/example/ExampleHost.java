/*
 * Drives the library end to end from the command line. boot brings up a server on the calling
 * thread, builds the mod on MOD_BUS and registers two event subscriber classes. main then loads
 * the gun pack named by the first argument, builds every indexed gun, offers it every indexed
 * attachment and fires it. It also prints the pages that three JEI plugins record and runs data
 * generation into the directory named by the second argument. Every step prints to standard
 * output, which the tests capture and search, so changing a message changes what they match.
 */
package mod.chloeprime.gunsmithlib.example;

import cn.chloeprime.commons.*;
import com.tacz.guns.api.*;
import com.tacz.guns.api.event.common.*;
import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.attachment.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import mezz.jei.api.recipe.category.*;
import mezz.jei.api.recipe.vanilla.*;
import mezz.jei.library.*;
import mod.chloeprime.gunsmithlib.*;
import mod.chloeprime.gunsmithlib.api.util.*;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.*;
import mod.chloeprime.gunsmithlib.compat.jei.*;
import mod.chloeprime.gunsmithlib.compat.jei.client.*;
import mod.chloeprime.gunsmithlib.compat.jei.mc1211.*;
import mod.chloeprime.gunsmithlib.data.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.data.event.*;
import net.neoforged.neoforge.server.*;

/** Does the host's part with the stand-in game (see the README). */
public final class ExampleHost {
    /**
     * Mod event bus for this run: GunsmithLib registers its deferred items on it, boot adds the
     * mod-bus subscribers to it, and main and the tests post GatherDataEvent on it.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Null until the first boot; once set it marks the boot as done, and main and every test share
     * this one player and its server.
     */
    private static Player player;

    /** Once: a server on this thread, the mod and its client-dist event subscribers, a player. */
    public static synchronized Player boot() {
        // The null check under the class lock lets main and the tests call boot in any order, any
        // number of times, while the server, mod and subscribers are set up only once.
        if (player == null) {
            var server = new MinecraftServer();
            // The server is announced before the mod exists so that
            // ServerLifecycleHooks.getCurrentServer returns it; GsHelper's server-thread check
            // then treats the thread that called boot as the server thread.
            ServerLifecycleHooks.handleServerAboutToStart(server);
            new GunsmithLib(MOD_BUS);
            // Each class's EventBusSubscriber annotation picks the bus: a class whose dist list
            // holds CLIENT goes on MOD_BUS when its bus is MOD, otherwise on NeoForge.EVENT_BUS,
            // and a class without CLIENT is not registered.
            for (Class<?> subscriber : List.of(DurabilitySystem.class, GunsmithLibDatagen.class)) {
                var annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                if (List.of(annotation.value()).contains(Dist.CLIENT)) {
                    (annotation.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(subscriber);
                }
            }
            // The player is made in the overworld and also set as the client's player, so code on
            // either side finds the same entity.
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
        // Each gun is offered every indexed attachment in index order; the result of each install
        // is not checked here.
        guns.forEach(gun -> TimelessAPI.getAllCommonAttachmentIndex().forEach(attachment -> ((IGun) gun.getItem())
                .installAttachment(player.registryAccess(), gun, Gunsmith.createAttachmentItemFromId(attachment.getKey()))));
        // Every shot posts both a shoot and a fire event. With the rifle's damage cases of shoot 1
        // and fire 2, four shots cost 4 × (1 + 2) = 12, so the rifle prints 12/40 after volley 1
        // and 36/40 after volley 3.
        for (int volley = 1; volley <= 3; volley++) {
            System.out.println("== After volley " + volley + " of 4 shots");
            for (var gun : guns) {
                for (int shot = 0; shot < 4; shot++) {
                    NeoForge.EVENT_BUS.post(new GunShootEvent(player, gun));
                    NeoForge.EVENT_BUS.post(new GunFireEvent(player, gun));
                }
                System.out.println(gun);
                for (var slot : AttachmentType.values()) {
                    // A stack that is not an IGun yields EMPTY for every slot, so only installed
                    // attachments get printed.
                    var attachment = gun.getItem() instanceof IGun item ? item.getAttachment(player.registryAccess(), gun, slot) : ItemStack.EMPTY;
                    if (!attachment.isEmpty()) { System.out.println("  " + slot + ": " + attachment); }
                }
            }
        }
        var jei = new JeiRecorder(new DurabilitySystemJeiPlugin(), new DurabilityEnchantJeiPlugin1211(), new GunAmmoVariantSystemJeiPlugin());
        System.out.println("== JEI plugins " + jei.pluginUids);
        // Only anvil recipes are printed in "uid: left + right -> outputs" form; every category's
        // recipes are also printed as pages below.
        jei.recipes.values().forEach(recipes -> recipes.forEach(recipe -> {
            if (recipe instanceof IJeiAnvilRecipe anvil) { System.out.println(anvil.getUid() + ": " + anvil.getLeftInputs() + " + " + anvil.getRightInputs() + " -> " + anvil.getOutputs()); }
        }));
        // Recipes are fetched by each category's own recipe type, which keeps the unchecked cast
        // in printPage matched to that category.
        jei.categories.forEach(category -> jei.recipes.get(category.getRecipeType()).forEach(recipe -> printPage(category, recipe)));
        var generator = new DataGenerator(Path.of(args[1]));
        // The first boolean selects server data: the test that posts false instead finds no
        // durability tag written. The already completed future hands the providers the registry
        // access at once.
        MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(ContextUtil.getRegistryAccess()), true, true));
        generator.run();
        // The walk runs after generator.run and prints each regular file written, with its full
        // contents.
        try (var files = Files.walk(Path.of(args[1]))) {
            for (var file : files.filter(Files::isRegularFile).toList()) { System.out.println("== Datagen wrote " + file + "\n" + Files.readString(file)); }
        }
    }

    /**
     * Draws the category for one recipe at 0,0 with no layout, then asks JeiRecorder for the slot
     * layout. Each slot that has a renderer is rendered into its own GuiGraphics, so every printed
     * draw list belongs to one slot. Such a slot must hold at least one stack, because its first
     * stack is rendered and asked for a tooltip.
     */
    private static <T> void printPage(IRecipeCategory<T> category, Object recipe) {
        var graphics = new GuiGraphics();
        category.draw((T) recipe, null, graphics, 0, 0);
        System.out.println("[" + category.getTitle().getString() + "] " + recipe + " draws " + graphics.calls);
        for (var slot : JeiRecorder.layout(category, (T) recipe)) {
            var slotGraphics = new GuiGraphics();
            if (slot.renderer != null) { slot.renderer.render(slotGraphics, slot.stacks.get(0), slot.x, slot.y); }
            System.out.println("  " + slot.role + " slot at " + slot.x + "," + slot.y + ": " + slot.stacks
                    + (slot.renderer == null ? "" : "\n    draws " + slotGraphics.calls + ", tooltip " + slot.renderer.getTooltip(slot.stacks.get(0), TooltipFlag.NORMAL)));
        }
    }
}
