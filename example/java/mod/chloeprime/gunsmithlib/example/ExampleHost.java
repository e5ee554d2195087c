package mod.chloeprime.gunsmithlib.example;

import cn.chloeprime.commons.ContextUtil;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRecorder;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.util.Gunsmith;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.GunpackExtensionHolder;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilitySystem;
import mod.chloeprime.gunsmithlib.compat.jei.DurabilitySystemJeiPlugin;
import mod.chloeprime.gunsmithlib.compat.jei.client.GunAmmoVariantSystemJeiPlugin;
import mod.chloeprime.gunsmithlib.compat.jei.mc1211.DurabilityEnchantJeiPlugin1211;
import mod.chloeprime.gunsmithlib.data.GunsmithLibDatagen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Does the host's part for trying the mod: sets up the stand-in game, constructs the mod, loads the gun
 * pack given as the first argument, fires every gun with every attachment of the pack installed, runs
 * the JEI plugins and runs datagen into the folder given as the second argument.
 */
public final class ExampleHost {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static Player player;

    /**
     * Once per process: a server with its overworld on this thread, the mod constructed on the mod
     * bus, its event subscribers registered as the loader does for the client dist, and a player.
     */
    public static synchronized Player boot() {
        if (player == null) {
            var server = new MinecraftServer(true);
            ServerLifecycleHooks.handleServerAboutToStart(server);
            new GunsmithLib(MOD_BUS);
            for (Class<?> subscriber : List.of(DurabilitySystem.class, GunsmithLibDatagen.class)) {
                var annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                if (List.of(annotation.value()).contains(Dist.CLIENT)) {
                    (annotation.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(subscriber);
                }
            }
            player = new Player(server.overworld());
            Minecraft.getInstance().level = server.overworld();
            Minecraft.getInstance().player = player;
        }
        return player;
    }

    public static void main(String[] args) throws IOException {
        var player = boot();
        TimelessAPI.loadPack(Path.of(args[0]));
        System.out.println("== Mod loaded");
        System.out.println("probe item registered: " + BuiltInRegistries.ITEM.getKey(GunsmithLib.Items.DURABILITY_ENCHANT_PROBE_1211.get()));
        System.out.println("mixins applied: Item.isDamageable concrete = " + declares("isDamageable")
                + ", Item.getMaxDamage concrete = " + declares("getMaxDamage")
                + ", GunData carries the extension = " + GunpackExtensionHolder.class.isAssignableFrom(GunData.class));

        System.out.println("== Durability data");
        TimelessAPI.getAllCommonGunIndex().forEach(gun -> printData("gun " + gun.getKey(), DurabilityData.of(gun.getValue().getGunData()).orElse(null)));
        TimelessAPI.getAllCommonAttachmentIndex().forEach(att -> printData("attachment " + att.getKey(), DurabilityData.of(att.getValue().getData()).orElse(null)));

        System.out.println("== Firing 3 volleys of 4 shots");
        var guns = TimelessAPI.getAllCommonGunIndex().stream().map(gun -> {
            var stack = Gunsmith.createGunItemFromId(gun.getKey(), player.registryAccess());
            TimelessAPI.getAllCommonAttachmentIndex().forEach(att -> ((IGun) stack.getItem()).installAttachment(
                    player.registryAccess(), stack, Gunsmith.createAttachmentItemFromId(att.getKey())));
            return stack;
        }).toList();
        for (int volley = 1; volley <= 3; volley++) {
            System.out.println("after volley " + volley + ":");
            for (var gun : guns) {
                for (int shot = 0; shot < 4; shot++) {
                    NeoForge.EVENT_BUS.post(new GunShootEvent(player, gun));
                    NeoForge.EVENT_BUS.post(new GunFireEvent(player, gun));
                }
                System.out.println("  " + describe(gun));
                for (var slot : AttachmentType.values()) {
                    var attachment = gun.getItem() instanceof IGun gunItem ? gunItem.getAttachment(player.registryAccess(), gun, slot) : ItemStack.EMPTY;
                    if (!attachment.isEmpty()) {
                        System.out.println("    " + slot + ": " + describe(attachment));
                    }
                }
            }
        }
        guns.stream().filter(gun -> !gun.isEmpty()).forEach(gun -> System.out.println(
                "repair " + gun + " by 5: applied " + DurabilitySystem.damageGun(gun, -5, player) + " -> " + describe(gun)));

        System.out.println("== JEI");
        var jei = new JeiRecorder(new DurabilitySystemJeiPlugin(), new DurabilityEnchantJeiPlugin1211(), new GunAmmoVariantSystemJeiPlugin());
        System.out.println("plugins: " + jei.pluginUids);
        jei.recipes.forEach((type, recipes) -> recipes.forEach(recipe -> {
            if (recipe instanceof JeiRecorder.AnvilRecipe anvil) {
                System.out.println(anvil.getUid() + ": " + describe(anvil.getLeftInputs()) + " + " + describe(anvil.getRightInputs())
                        + " -> " + describe(anvil.getOutputs()));
            }
        }));
        jei.categories.forEach(category -> printCategory(category, jei.recipes.getOrDefault(category.getRecipeType(), List.of())));

        System.out.println("== Datagen");
        var out = Path.of(args[1]);
        var generator = new DataGenerator(out);
        MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(ContextUtil.getRegistryAccess()), true, true));
        generator.run();
        try (var files = Files.walk(out)) {
            for (var file : files.filter(Files::isRegularFile).toList()) {
                System.out.println("wrote " + file + ":\n" + Files.readString(file));
            }
        }
    }

    private static boolean declares(String method) {
        try {
            return Item.class.getDeclaredMethod(method, ItemStack.class) != null;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static void printData(String what, DurabilityData data) {
        if (data == null) {
            System.out.println(what + ": no durability data");
            return;
        }
        System.out.println(what + ": max " + data.getMaxDurability() + ", modifiable " + data.isMaxDurabilityModifiable()
                + ", breaks " + data.breaksOnDurabilityExhausted() + ", transform to " + data.getTransformToOnDurabilityExhausted()
                + ", bar colour at 50% " + data.getBarColor(() -> 0.5F) + ", damage cases " + data.getDamageCases()
                + ", repair material " + data.getRepairMaterial().map(ingredient -> List.of(ingredient.getItems())));
    }

    private static String describe(List<ItemStack> stacks) {
        return stacks.stream().map(ExampleHost::describe).toList().toString();
    }

    private static String describe(ItemStack stack) {
        if (stack.isEmpty()) {
            return "(broken)";
        }
        var text = stack.isDamageableItem() ? stack + " damage " + stack.getDamageValue() + "/" + stack.getMaxDamage() : stack + " (no durability)";
        var enchantments = EnchantmentHelper.getEnchantmentsForCrafting(stack).levels();
        return enchantments.isEmpty() ? text : text + " " + enchantments.entrySet().stream()
                .map(e -> ((Holder.Reference<?>) e.getKey()).key().location() + " " + e.getValue()).toList();
    }

    @SuppressWarnings("unchecked")
    private static <T> void printCategory(IRecipeCategory<T> category, List<?> recipes) {
        for (var recipe : recipes) {
            System.out.println("[" + category.getTitle().getString() + "] " + recipe);
            var graphics = new GuiGraphics();
            category.draw((T) recipe, new IRecipeSlotsView() {
            }, graphics, 0, 0);
            graphics.calls.forEach(call -> System.out.println("  draws " + call));
            for (var slot : JeiRecorder.layout(category, (T) recipe)) {
                System.out.println("  " + slot.role + " slot at " + slot.x + "," + slot.y + ": " + slot.stacks);
                if (slot.renderer != null) {
                    var slotGraphics = new GuiGraphics();
                    slot.renderer.render(slotGraphics, slot.stacks.get(0), slot.x, slot.y);
                    System.out.println("    renders " + slotGraphics.calls + ", tooltip " + slot.renderer.getTooltip(slot.stacks.get(0), TooltipFlag.NORMAL));
                }
            }
        }
    }
}
