// Stand-in for the mod loader's mixin launch: a java agent that boots Mixin with our service and
// applies the mod's mixin config to every class as it loads.
package mixinhost;

import java.lang.instrument.*;
import java.lang.reflect.*;
import java.security.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

public final class MixinAgent {
    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", "mixinhost.AgentMixinService");
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        Mixins.addConfiguration("gunsmithlib.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || BUSY.get()
                        || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")
                        || name.startsWith("mixinhost/")) { return null; }
                BUSY.set(true);
                try {
                    return AgentMixinService.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                } finally {
                    BUSY.set(false);
                }
            }
        });
    }
}
