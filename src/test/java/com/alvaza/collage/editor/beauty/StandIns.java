package com.alvaza.collage.editor.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreStandIn;
import standin.StandInServer;

/**
 * The host's part of a run: the stand-in server (once per JVM), the media-store stand-in over a
 * copy of the sample pictures, and the storage permission granted as a user would.
 */
public final class StandIns {
    private static StandInServer server;

    public static void setUp() throws IOException {
        if (server == null) {
            server = new StandInServer(new File("stubs/server"));
            server.start(0);
            Path samples = new File("stubs/media").toPath();
            Path media = Files.createTempDirectory("media");
            try (Stream<Path> files = Files.walk(samples)) {
                for (Path file : (Iterable<Path>) files.skip(1)::iterator) {
                    Files.copy(file, media.resolve(samples.relativize(file).toString()));
                }
            }
            System.setProperty("media.root", media.toString());
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lets background work (downloads, tasks) finish while the main looper runs what it posts. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
