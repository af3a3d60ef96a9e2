/*
 * Prepares a StubServer for each test and moves the Robolectric main looper while the app's
 * replies arrive. startServer must run before an activity is built, because it clears the shared
 * loading dialog and writes baseUrl and the JVM proxy settings that the app's requests read. The
 * polling helpers drain the paused main looper so callbacks posted by network replies run on the
 * test thread.
 */
package com.example.ywt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.vehicle.util.PrefUtils;

import com.example.ywt.base.ThemeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Starts the server stand-in for a test and drives the main looper while replies come in. */
public class TestUtil {

    public static StubServer startServer() throws Exception {
        // The app-wide loading dialog outlives a test's activity and looper.
        ThemeActivity.loadingDialog = null;
        StubServer server = new StubServer(0);
        // The app's requests resolve against this key, so they reach this server instead of a real
        // host.
        PrefUtils.put("baseUrl", server.url());
        // AMap's SDK reaches its web service through the JVM's proxy settings; loopback stays direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is the server's own port, so proxied plain-HTTP calls land on the same
        // server.
        System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
        return server;
    }

    public static void await(BooleanSupplier condition) {
        if (!waitFor(condition, 30000)) {
            fail("timed out");
        }
    }

    /**
     * Checks the condition before each round, so an already-true condition returns at once without
     * idling. Each round runs all due main-looper tasks, then sleeps 10 ms so background threads
     * can post replies. The method returns false only when the wall clock has passed now + millis
     * with the condition still false.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }

    public static void advance(int seconds) {
        // Moves the paused looper's clock forward and runs every task that falls due in that span,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Measures and lays out a view the size of a phone screen, so a list binds its rows. */
    public static void layout(View view) {
        // The exact specs force 1080 by 1920 whatever the layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static long count(StubServer server, String path) {
        synchronized (server.requests) {
            // Only entries equal to the path count, so a path with a query string or a different
            // prefix is not tallied.
            return server.requests.stream().filter(path::equals).count();
        }
    }
}
