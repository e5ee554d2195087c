// Stand-in for the mod loader's mixin launch: a java agent applying the mod's mixin config.
package mixinhost;

import java.lang.instrument.*;
import java.security.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

public final class MixinAgent {
    static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", AgentMixinService.class.getName());
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        Mixins.addConfiguration("gunsmithlib.mixins.json");
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // The side is always CLIENT here, whereas a mod loader sets it from the distribution the
        // game runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || BUSY.get() || name.matches("(org/spongepowered|org/objectweb|mixinhost)/.*")) { return null; }
                BUSY.set(true);
                try {
                    return AgentMixinService.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } finally {
                    BUSY.set(false);
                }
            }
        });
    }
}
