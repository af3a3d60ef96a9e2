package com.example.ywt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.vehicle.util.PrefUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Starts the server stand-in for a test and drives the main looper while replies come in. */
public class TestUtil {

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(0);
        PrefUtils.put("baseUrl", server.url());
        return server;
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static long count(StubServer server, String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(path::equals).count();
        }
    }
}
