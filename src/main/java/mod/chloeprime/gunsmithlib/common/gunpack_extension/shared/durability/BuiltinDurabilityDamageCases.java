package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.StringName;

/**
 * The keys of {@code damage_cases} that the durability system applies by itself.
 */
public final class BuiltinDurabilityDamageCases {
    public static final StringName SHOOT = new StringName("shoot");
    public static final StringName FIRE = new StringName("fire");

    private BuiltinDurabilityDamageCases() {
    }
}
