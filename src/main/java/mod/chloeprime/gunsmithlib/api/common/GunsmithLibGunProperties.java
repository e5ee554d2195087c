package mod.chloeprime.gunsmithlib.api.common;

/**
 * Names of the gun properties that attachments may modify, keys of an attachment extension's
 * {@code properties} object.
 */
public final class GunsmithLibGunProperties {
    public static final String GUN_MAX_DURABILITY = "gunsmithlib:gun_max_durability";
    @Deprecated
    public static final String ATTACHMENT_MAX_DURABILITY = "gunsmithlib:attachment_max_durability";

    private GunsmithLibGunProperties() {
    }
}
