package su.ixneren.donate;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * A temporary run folder whose MetaDonate.cfg points at an in-memory MongoDB that outlives each start of the
 * launcher; every test stops what it started.
 */
abstract class RunFolder {

    static MongoServer mongo;
    static File runDirectory;

    @BeforeAll
    static void startMongo() throws IOException {
        mongo = new MongoServer(new MemoryBackend());
        InetSocketAddress address = mongo.bind();
        runDirectory = Files.createTempDirectory("metadonate").toFile();
        File config = new File(runDirectory, "config");
        config.mkdirs();
        Files.write(new File(config, "MetaDonate.cfg").toPath(), ("\"database config\" {\n    S:databaseUrl=mongodb://localhost:" + address.getPort() + "/\n}\n").getBytes(StandardCharsets.UTF_8));
    }

    @AfterAll
    static void stopMongo() {
        mongo.shutdownNow();
    }

    @AfterEach
    void stop() {
        Launch.stop();
    }
}
