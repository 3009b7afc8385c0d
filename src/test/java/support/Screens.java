package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in and waits, idling the main looper, for what a screen shows. */
public final class Screens {

    private Screens() {
    }

    public static void startBackend() {
        Backend.start();
    }

    public static void idleUntil(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("the screen did not show what was awaited");
    }
}
