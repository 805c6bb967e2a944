/*
 * Shared fixture for every screen test. setUp runs first in each test: it does the once-per-JVM
 * work guarded by the static server field, then repeats the per-test work of registering the
 * media-store provider, clearing FileProvider roots and granting storage permission. The sample
 * pictures are copied to a temp folder, and other tests read its path back from the "media.root"
 * system property. dropTransfers and settle are used after setUp. The first swaps the proxy port
 * for a failing server while a test runs; the second drives the main looper in step with real time
 * so background downloads finish.
 */
package com.alvaza.collage.editor.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreStandIn;
import standin.StandInServer;

/**
 * The host's part of a run: the stand-in server (once per JVM), which the code's http and https
 * addresses reach, the media-store stand-in over a copy of the sample pictures, and the storage
 * permission granted as a user would.
 */
public final class StandIns {
    /**
     * Null until the first setUp. Being static, it outlives each test within one JVM, and that
     * keeps the once-only block from running twice.
     */
    private static StandInServer server;

    public static void setUp() throws IOException {
        if (server == null) {
            server = new StandInServer(new File("stubs/server"));
            server.start(0);
            // The code's https addresses open as the same http request, which the proxy setting sends there too.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            });
            Path samples = new File("stubs/media").toPath();
            Path media = Files.createTempDirectory("media");
            try (Stream<Path> files = Files.walk(samples)) {
                // Files.walk lists a folder before its contents, and skip(1) drops the samples
                // root itself. Each subfolder is therefore created first (Files.copy of a
                // directory makes an empty one), and its files are then copied into it.
                for (Path file : (Iterable<Path>) files.skip(1)::iterator) {
                    Files.copy(file, media.resolve(samples.relativize(file).toString()));
                }
            }
            System.setProperty("media.root", media.toString());
        }
        // Registered in every test, since Robolectric gives each test a fresh application and
        // content resolver.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * FileProvider keeps the roots it read (external storage among them) in a static cache, but each
     * test gets a new external storage folder: forget them, as a fresh start of the app would.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Until closed, the code's addresses reach a server that answers the PIP frame list (".php") with frameList and
     * any other request with a length of 4096, its first 1024 bytes and then a dropped connection.
     */
    public static Closeable dropTransfers(String frameList) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // setProperty returns the previous port, which is kept so that closing puts it back.
        String standIn = System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    // Only the request line is read. String.valueOf turns a null line from an
                    // empty connection into the text "null", which counts as a non-list request.
                    boolean list = String.valueOf(new BufferedReader(new InputStreamReader(client.getInputStream())).readLine()).contains(".php");
                    byte[] body = list ? frameList.getBytes(StandardCharsets.UTF_8) : new byte[1024];
                    // For a transfer the header promises 4096 bytes but only 1024 zero bytes
                    // follow, so the client sees a short body.
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + (list ? body.length : 4096) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    client.getOutputStream().write(body);
                    if (!list) {
                        Thread.sleep(300);
                        // A linger of zero makes close reset the connection instead of ending it
                        // cleanly; the 300 ms pause before it gives the client time to read the
                        // first part.
                        client.setSoLinger(true, 0);
                        client.close();
                    }
                } catch (Exception e) {
                    // closed
                }
            }
        }).start();
        return () -> {
            System.setProperty("http.proxyPort", standIn);
            server.close();
        };
    }

    /** Lets background work (downloads, tasks) finish while the main looper runs what it posts. */
    public static void settle(long millis) throws InterruptedException {
        // Each round advances the main looper's clock by 50 ms and sleeps 50 ms of real time, so
        // posted work and worker threads move together. millis is rounded up to whole rounds, e.g.
        // settle(120) runs three rounds, 150 ms.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
