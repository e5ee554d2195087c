// Stand-in for the maker's commons library.
package cn.chloeprime.commons;

import java.util.*;
import net.minecraft.core.*;
import net.neoforged.neoforge.server.*;

public final class ContextUtil {
    public static RegistryAccess getRegistryAccessSafely() {
        var server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.registryAccess();
    }
    public static RegistryAccess getRegistryAccess() { return Objects.requireNonNull(getRegistryAccessSafely(), "No server is running"); }
}
