/*
 * Supplies the two inputs that pack converters need: a registry lookup and a set of conversion
 * rules. registries() prefers the live registry access and otherwise builds a lookup from the
 * built-in registries. conversionRules() loads a rules file from the config directory and falls
 * back to bundled defaults.
 */
package mod.chloeprime.gunsmithlib.common.dfu;

import cn.chloeprime.commons.ContextUtil;

import com.tacz.guns.resource.convert.PackConversionRules;

import java.nio.file.Path;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Shared access to the conversion configuration used when upgrading gun pack JSON data.
 */
public final class GunpackConversionSupport {
    private GunpackConversionSupport() {
    }

    public static HolderLookup.Provider registries() {
        RegistryAccess current = ContextUtil.getRegistryAccessSafely();
        if (current != null) {
            return current;
        }
        // No live registry access available; fall back to the built-in registries
        return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    }

    public static PackConversionRules conversionRules() {
        // The override file sits under the game config directory, for example
        // config/tacz/gunpack-conversion-rules.json.
        Path override = FMLPaths.CONFIGDIR.get().resolve("tacz/gunpack-conversion-rules.json");
        try {
            return PackConversionRules.load(override);
        } catch (Exception ex) {
            GunsmithLib.LOGGER.warn("Failed to load gunpack conversion rules from {}, using bundled defaults", override, ex);
            return PackConversionRules.defaults();
        }
    }
}
