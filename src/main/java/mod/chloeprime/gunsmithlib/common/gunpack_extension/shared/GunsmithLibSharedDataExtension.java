/*
 * Fields common to the gun and attachment gunsmithlib_extension objects; both subclasses inherit
 * the durability block.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared;

import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability.DurabilityData;
import mod.chloeprime.gunsmithlib.common.util.GunpackProperty;

import org.jetbrains.annotations.Nullable;

/** The part of {@code gunsmithlib_extension} that guns and attachments share. */
public class GunsmithLibSharedDataExtension {
    /**
     * Null when the JSON has no durability object.
     */
    @GunpackProperty @Nullable
    private DurabilityData durability;

    @Nullable
    public DurabilityData getDurabilityData() {
        return durability;
    }
}
