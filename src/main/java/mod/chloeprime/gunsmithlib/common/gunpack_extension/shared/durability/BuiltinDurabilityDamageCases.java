/*
 * Names of the two built-in damage cases, shoot and fire, which key the damage-case map in
 * durability data.
 */
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.durability;

import cn.chloeprime.commons.lang4.StringName;

public final class BuiltinDurabilityDamageCases {
    public static final StringName SHOOT = new StringName("shoot");
    public static final StringName FIRE = new StringName("fire");

    private BuiltinDurabilityDamageCases() {
    }
}
