package mod.chloeprime.gunsmithlib;

import static org.junit.jupiter.api.Assertions.*;

import cn.chloeprime.commons.ContextUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import mod.chloeprime.gunsmithlib.example.ExampleHost;

import net.minecraft.data.DataGenerator;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    static final String TAG = "data/minecraft/tags/item/enchantable/durability.json";

    static Path run(Path out, boolean server) throws Exception {
        ExampleHost.boot();
        var generator = new DataGenerator(out);
        ExampleHost.MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(ContextUtil.getRegistryAccess()), server, true));
        generator.run();
        return out.resolve(TAG);
    }

    @Test
    void serverDataWritesTheShippedDurabilityTag(@TempDir Path out) throws Exception {
        assertEquals(Files.readString(Path.of("src/generated/resources", TAG)), Files.readString(run(out, true)));
    }

    @Test
    void clientDataAloneWritesNoTags(@TempDir Path out) throws Exception {
        assertFalse(Files.exists(run(out, false)));
    }
}
