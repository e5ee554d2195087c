package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared;

import org.jetbrains.annotations.Nullable;

/** Implemented by mixins on TaCZ's pack POJOs: the {@code gunsmithlib_extension} that Gson read. */
public interface GunpackExtensionHolder<T> {
    @Nullable
    T gunsmithlib$getExtension();
}
