package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/** What a job screen shows as the user sees it: a word on each button, no error view on a good answer. */
final class ScreenCheck {

    private ScreenCheck() {
    }

    static void shows(Activity screen) {
        check(screen.getWindow().getDecorView());
    }

    /** Each of these views shows a word. */
    static void says(Activity screen, int... ids) {
        for (int id : ids) {
            assertFalse(screen.getResources().getResourceEntryName(id) + " shows nothing", says(screen.findViewById(id)).isEmpty());
        }
    }

    static void check(View v) {
        if (!v.isShown()) {
            return;
        }
        String id = v.getId() > 0xffffff ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (id.contains("error") && !says(v).isEmpty()) {
            fail(id + " shows \"" + says(v) + "\"");
        }
        if (v instanceof Button && !(v instanceof CompoundButton)) {
            assertFalse(id + " has no word", ((Button) v).getText().toString().trim().isEmpty());
        }
        if (v.hasOnClickListeners() && !(v instanceof ImageView) && !pictured(v)) {
            assertFalse(id + " can be tapped but shows no word", says(v).isEmpty());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(((ViewGroup) v).getChildAt(i));
        }
    }

    private static boolean pictured(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i) instanceof ImageView || pictured(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The text a view and its shown children put on the screen. */
    private static String says(View v) {
        if (!v.isShown()) {
            return "";
        }
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText().toString().trim() : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(says(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
