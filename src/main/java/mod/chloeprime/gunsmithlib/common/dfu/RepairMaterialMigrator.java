/*
 * Rewrites a durability repair material whose "type" or "tag" string starts with "forge:" by
 * converting it with a shared UniversalPackConverter, and returns every other value unchanged.
 * migrate checks the value first, then gets the converter, converts, and logs the plan's
 * diagnostics and any change. The converter is built lazily under a lock. If building it fails,
 * the unavailable flag makes every later call return its input. Logged messages are deduplicated
 * and capped at a fixed count.
 */
package mod.chloeprime.gunsmithlib.common.dfu;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tacz.guns.resource.convert.PackConversionPlan;
import com.tacz.guns.resource.convert.UniversalPackConverter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.mixin.common.tacz.dfu.UniversalPackConverterAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * Converts a legacy {@code forge:} durability repair material reference.
 *
 * <p>The single ingredient value is converted through the {@link UniversalPackConverter}
 * accessor mixin instead of the full-pack conversion path.
 */
public final class RepairMaterialMigrator {
    /**
     * Passed to the converter as the location of the ingredient being converted.
     */
    private static final String REPAIR_MATERIAL_PATH = "$.gunsmithlib_extension.durability.repair_material";
    private static final int MAX_REPORTED_MESSAGES = 64;

    private static final Object LOCK = new Object();
    /**
     * Keys are the severity joined with the message text, and the concurrent set lets report run
     * without the lock.
     */
    private static final Set<String> REPORTED_MESSAGES = ConcurrentHashMap.newKeySet();

    @Nullable
    private static volatile UniversalPackConverter converter;
    /**
     * Set only when the converter fails to build and never cleared; volatile so migrate can read
     * it without locking.
     */
    private static volatile boolean unavailable;

    private RepairMaterialMigrator() {
    }

    public static JsonElement migrate(JsonElement raw) {
        // The unavailable check comes first, so a failed initialisation costs no further work.
        if (unavailable || !needsMigration(raw)) {
            return raw;
        }

        UniversalPackConverter converter = converter();
        if (converter == null) {
            return raw;
        }

        // A fresh plan per call keeps each value's diagnostics separate.
        PackConversionPlan plan = new PackConversionPlan("repair_material");
        JsonElement converted;
        try {
            converted = ((UniversalPackConverterAccessor) converter).gunsmithlib$convertIngredient(
                    raw,
                    REPAIR_MATERIAL_PATH,
                    plan
            );
        } catch (RuntimeException ex) {
            report("warning", "Failed to migrate durability repair material, keeping the legacy value: " + message(ex));
            return raw;
        }

        plan.diagnostics.forEach(diagnostic -> report(diagnostic.severity(), diagnostic.message()));
        // Compares JSON structure, so an "info" line is logged only when the conversion produced a
        // different value.
        if (!converted.equals(raw)) {
            report("info", "Migrated legacy durability repair material " + raw + " -> " + converted);
        }
        return converted;
    }

    private static boolean needsMigration(JsonElement raw) {
        if (raw == null || !raw.isJsonObject()) {
            return false;
        }

        JsonObject object = raw.getAsJsonObject();
        JsonElement type = object.get("type");
        // For example, {"tag":"forge:ingots/iron"} matches through "tag", while
        // {"item":"minecraft:iron_ingot"} matches neither key; the primitive check keeps
        // getAsString from being called on objects or arrays.
        if (type != null && type.isJsonPrimitive() && type.getAsString().startsWith("forge:")) {
            return true;
        }

        JsonElement tag = object.get("tag");
        return tag != null && tag.isJsonPrimitive() && tag.getAsString().startsWith("forge:");
    }

    @Nullable
    private static UniversalPackConverter converter() {
        // Fast path with a single volatile read; inside the lock both fields are checked again, so
        // threads that race on the first call construct only one converter.
        UniversalPackConverter current = converter;
        if (current != null) {
            return current;
        }

        synchronized (LOCK) {
            if (unavailable) {
                return null;
            }
            if (converter != null) {
                return converter;
            }
            try {
                converter = new UniversalPackConverter(
                        GunpackConversionSupport.registries(),
                        Map.of(),
                        GunpackConversionSupport.conversionRules()
                );
                return converter;
            } catch (Exception ex) {
                unavailable = true;
                GunsmithLib.LOGGER.error(
                        "Failed to initialize the durability repair material migrator, legacy repair materials will be kept as-is",
                        ex
                );
                return null;
            }
        }
    }

    // Logs each distinct message once, up to a fixed number of messages
    private static void report(String severity, String message) {
        // A repeated severity and message pair fails add and is skipped; once 64 pairs are stored,
        // nothing more is logged.
        if (REPORTED_MESSAGES.size() >= MAX_REPORTED_MESSAGES || !REPORTED_MESSAGES.add(severity + message)) {
            return;
        }

        switch (severity) {
            case "error" -> GunsmithLib.LOGGER.error("[Durability] {}", message);
            case "info" -> GunsmithLib.LOGGER.info("[Durability] {}", message);
            // Unrecognised severities, including the "warning" used by migrate, are logged as
            // warnings.
            default -> GunsmithLib.LOGGER.warn("[Durability] {}", message);
        }
    }

    private static String message(Exception ex) {
        // Falls back to the class name when the exception has no message, for example a bare
        // NullPointerException.
        return ex.getMessage() == null ? ex.getClass().getSimpleName() : ex.getMessage();
    }
}
