package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

/** Shared by the start and the tests: points the app at the stand-in server and waits for screens. */
public final class AppStart {

    private AppStart() {
    }

    /** Runs the main looper (and gives background calls real time) until an activity is started. */
    public static Intent waitForNext(Activity activity, Duration limit) throws InterruptedException {
        long end = System.nanoTime() + limit.toNanos();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        } while (System.nanoTime() < end);
        return null;
    }

    public static void prepare(Application app) {
    }
}
