package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import backend.Backend;

/** Starts the backend stand-in, waits, idling the main looper, for what a screen shows, and checks it is seen. */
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

    /** Scrolls the view's part of the screen into sight, as a user would, and checks the whole view is drawn there. */
    public static void assertOnScreen(View part, View... views) {
        part.requestRectangleOnScreen(new Rect(0, 0, part.getWidth(), part.getHeight()), true);
        for (View view : views) {
            Rect seen = new Rect();
            assertTrue(view + " is not seen", view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                    && seen.width() == view.getWidth() && seen.height() == view.getHeight());
        }
    }

    /**
     * Taps the screen's share item and checks that the image goes out as a content URI the receiver may read.
     * FileProvider keeps its roots in a static cache, which here outlives the test whose storage folder made it.
     */
    public static void assertSharesContent(Activity screen, int shareItem) {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).clickMenuItem(shareItem);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
