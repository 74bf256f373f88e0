package kr.co.veldarel.veldarel_admin;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

import org.robolectric.RuntimeEnvironment;

/** Starts the API stand-in with the shipped data where the app's base-URL setting points. */
final class StandIn {
    private StandIn() {
    }

    static JsonObject shippedData() throws Exception {
        return ApiStubServer.readData("stubs/api-data.json");
    }

    static ApiStubServer start(JsonObject data) throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        ApiStubServer server = new ApiStubServer(port, data);
        server.start();
        return server;
    }

    /** Runs the main looper, as a phone would, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
