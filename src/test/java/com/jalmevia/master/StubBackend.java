package com.jalmevia.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stub.ApiStubServer;

/**
 * Starts the backend stand-in of stubs/server on the port of the app's api_base_url setting, and
 * waits for the app's network callbacks on the main looper.
 */
public final class StubBackend {
    private StubBackend() {
    }

    /**
     * dataPath null loads the stand-in's default data.
     */
    public static ApiStubServer start(String dataPath) throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        return ApiStubServer.start(Uri.parse(baseUrl).getPort(), dataPath);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
