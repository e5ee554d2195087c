package mod.chloeprime.gunsmithlib.api.common;

/** Names of gun properties that an attachment's {@code properties} may set. */
public final class GunsmithLibGunProperties {
    public static final String GUN_MAX_DURABILITY = "gunsmithlib:gun_max_durability";
    @Deprecated
    public static final String ATTACHMENT_MAX_DURABILITY = "gunsmithlib:attachment_max_durability";

    private GunsmithLibGunProperties() {
    }
}
