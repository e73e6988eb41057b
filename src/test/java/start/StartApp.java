/*
 * A Robolectric test that walks the app screen by screen, starting from its launch intent. Each
 * hop loads the intent's activity class, builds it through setup, asks AppStart.waitForNext for
 * the intent it starts next and prints the shown texts; that intent feeds the next hop. The walk
 * ends when there is no next intent, when an intent names no component, or when a class cannot be
 * loaded.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does what Android does when the user taps the app's icon. Robolectric creates the
 * manifest's application and runs its onCreate; this launches the launcher activity, prints what
 * the screen shows and follows the activities that the app starts next (-Dstart.hops, default 4).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName() + " created, onCreate ran");
        AppStart.prepare(app);
        // Null when the package has no launcher activity; the loop then never runs and nothing is
        // printed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int hops = Integer.getInteger("start.hops", 4);
        // hop runs from 0 to hops inclusive, so the default 4 shows at most five screens: the
        // launcher and four it leads to.
        for (int hop = 0; intent != null && hop <= hops; hop++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("[start] " + name + " is not built yet");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Waits up to start.wait seconds (default 8) and takes the next intent before
            // printing, so the printed screen is its state after that wait.
            intent = AppStart.waitForNext(activity, Duration.ofSeconds(Integer.getInteger("start.wait", 8)));
            System.out.println("[start] screen " + name + (activity.isFinishing() ? " (finished)" : "") + ":");
            print(activity.getWindow().getDecorView());
            System.out.println("[start] next: " + (intent == null ? "none" : intent.getComponent() == null
                    ? intent.toString() : intent.getComponent().getClassName()));
            // An intent without a component cannot be mapped to a class, so the walk stops after
            // printing it.
            if (intent != null && intent.getComponent() == null) {
                return;
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
