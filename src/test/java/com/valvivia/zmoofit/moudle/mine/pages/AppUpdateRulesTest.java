package com.valvivia.zmoofit.moudle.mine.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.valvivia.standin.server.VendorServer;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.network.constant.ServerConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The rules the app update check rests on: the home screen asks once per process until the user
 * answers, and "no new version" (217) offers nothing.
 */
public class AppUpdateRulesTest extends PhoneAndWatchTestBase {

    /** Counts the app-version requests the server answers. */
    private AtomicInteger countVersionChecks() {
        AtomicInteger count = new AtomicInteger();
        VendorServer.Route route = server.routes.get("/api/app/version");
        server.routes.put("/api/app/version", new VendorServer.Route(route.method, route.needsToken, call -> {
            count.incrementAndGet();
            return route.handler.handle(call);
        }));
        return count;
    }

    @Test
    public void theHomeScreenAsksOncePerProcessUntilAnswered() {
        AtomicInteger checks = countVersionChecks();
        MainActivity main = start(MainActivity.class);
        assertTrue("no prompt", until(() -> confirm("p5") != null, 5000));
        confirm("p5").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pump();
        assertEquals(1, checks.get());
        start(MainActivity.class);
        pump();
        assertEquals(1, checks.get());
    }

    @Test
    public void noNewerAppIs217() throws Exception {
        // the server's data says the newest app is the installed one
        Path data = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(new File("stubs/server-data").toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(new File("stubs/server-data").toPath().relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        Files.write(data.resolve("apk.json"), Files.readAllLines(data.resolve("apk.json")).stream()
                .map(l -> l.replace("\"versionCode\": 2", "\"versionCode\": 1")).collect(Collectors.toList()));
        server.stop();
        server = new VendorServer(0, data.toFile(), Files.createTempDirectory("vendor-store").toFile());
        server.start();
        System.setProperty(ServerConstant.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());

        MainActivity main = minePage();
        assertNull(confirm("p5"));
        main.findViewById(R.id.Y1).performClick();
        assertTrue(until(() -> "F1".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
