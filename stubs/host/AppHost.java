/*
 * The start: the app's host is Robolectric. Starts the backend stand-in, opens the launcher activity from
 * the manifest, logs in with -Dcpf and -Dsenha when given, and prints the screen it reaches (activity name,
 * then its visible texts, one a line). Run: mvn -q test -Dtest=AppHost -Dcpf=00000000303 -Dsenha=ricardo303
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import br.com.torlaza.ramsonsmais.R;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        String cpf = System.getProperty("cpf");
        if (cpf != null) {
            ((EditText) screen.findViewById(R.id.edtCpf)).setText(cpf);
            ((EditText) screen.findViewById(R.id.edtSenha)).setText(System.getProperty("senha", ""));
            screen.findViewById(R.id.btnEntrar).performClick();
            long end = System.currentTimeMillis() + 15000;
            Intent next = null;
            while (next == null && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
                idle(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next != null) {
                screen = open(next);
            }
        }
        System.out.println(screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(2000);
        return activity;
    }

    /** Idles the main looper for a while, so that the screen's answers arrive. */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // as the screen shows it: a password as dots
            System.out.println(text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
