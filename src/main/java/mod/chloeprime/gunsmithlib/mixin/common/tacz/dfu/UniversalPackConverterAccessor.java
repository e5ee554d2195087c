/*
 * Invoker that lets other code call the converter's private ingredient conversion on one JSON
 * value, recording its findings in a conversion plan.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz.dfu;

import com.google.gson.JsonElement;
import com.tacz.guns.resource.convert.PackConversionPlan;
import com.tacz.guns.resource.convert.UniversalPackConverter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches the converter's single-ingredient conversion.
 */
@Mixin(UniversalPackConverter.class)
public interface UniversalPackConverterAccessor {
    /**
     * The test passes a tag ingredient at path "$": with a rules file mapping forge to legacy,
     * {"tag": "forge:gems"} becomes legacy:gems, "type" is left alone, and one diagnostic lands in
     * the plan.
     */
    @Invoker("convertIngredient")
    JsonElement gunsmithlib$convertIngredient(JsonElement raw, String path, PackConversionPlan plan);
}
