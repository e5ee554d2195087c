package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared;

import org.jetbrains.annotations.Nullable;

/**
 * Implemented by mixins on TaCZ's gun pack POJOs: hands out the {@code gunsmithlib_extension} object
 * that Gson read into the field the mixin adds.
 */
public interface GunpackExtensionHolder<T> {
    @Nullable
    T gunsmithlib$getExtension();
}
