package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What a screen shows its user: the texts of its shown views. A good answer shows no error view
 * and a word on each button; a view that can be tapped shows a word or a picture, has a size, lies
 * in sight (or in a container that scrolls it there), and a finger at its centre reaches it (no
 * other view that takes touches lies on it).
 */
public final class ScreenTexts {

    private ScreenTexts() {
    }

    /** The texts of the shown text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, false);
        return texts;
    }

    /** Fails when a shown error view shows something, a shown button has no word or a tappable view shows nothing; returns the texts. */
    public static List<String> assertGood(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, true);
        return texts;
    }

    /** The screen as a whole, as {@link #assertGood(View)}. */
    public static List<String> assertGood(Activity screen) {
        return assertGood(screen.getWindow().getDecorView());
    }

    /** Each of these views shows a word. */
    public static void says(Activity screen, int... ids) {
        for (int id : ids) {
            assertFalse(name(screen.findViewById(id)) + " shows nothing", says(screen.findViewById(id)).isEmpty());
        }
    }

    private static void collect(View v, List<String> texts, boolean check) {
        if (!v.isShown()) {
            return;
        }
        String id = name(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        if (check) {
            assertFalse("error view shown: " + id + " \"" + says(v) + "\"", id.toLowerCase().contains("error") && !says(v).isEmpty());
            assertFalse("\"Error\" shown by " + id, text != null && text.toString().trim().equalsIgnoreCase("error"));
            if (v instanceof Button && !(v instanceof CompoundButton)) {
                assertTrue("button without a word: " + id, text != null && text.toString().matches("(?s).*\\p{L}.*"));
            }
            if (v.hasOnClickListeners() && !(v instanceof ImageView) && !pictured(v)) {
                assertFalse(id + " can be tapped but shows no word", says(v).isEmpty());
            }
            Rect seen = new Rect();
            boolean tapped = v.hasOnClickListeners() || v instanceof Button && v.isClickable();
            if (tapped) {
                assertFalse(id + " \"" + says(v) + "\" can be tapped but is 0 px", v.getWidth() == 0 || v.getHeight() == 0);
                assertTrue(id + " \"" + says(v) + "\" can be tapped but lies out of the screen, where nothing scrolls it",
                        inSight(v) || scrolled(v));
            }
            if (tapped && v.getGlobalVisibleRect(seen) && !seen.isEmpty()) {
                View finger = touched(v.getRootView(), seen.centerX(), seen.centerY());
                assertTrue("a finger on " + id + " \"" + says(v) + "\" lands on " + (finger == null ? "nothing" : finger.getClass().getSimpleName()
                        + " " + name(finger) + " \"" + says(finger) + "\""), finger != null && within(finger, v));
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts, check);
        }
    }

    /** The view that takes a touch at (x, y) of the window: the topmost shown view there that handles touches. */
    private static View touched(View v, int x, int y) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                children.add(0, ((ViewGroup) v).getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ).reversed());
            for (View child : children) {
                View hit = touched(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        boolean toolbar = v instanceof android.widget.Toolbar || v instanceof androidx.appcompat.widget.Toolbar;
        return v.isClickable() || v.isLongClickable() || toolbar ? v : null;
    }

    /** Whether some of v lies inside each of its containers as they are laid out (the screen being the outermost). */
    private static boolean inSight(View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        for (View at = v; at.getParent() instanceof View; at = (View) at.getParent()) {
            View parent = (View) at.getParent();
            r.offset(at.getLeft() - parent.getScrollX(), at.getTop() - parent.getScrollY());
            if (!r.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        return true;
    }

    /** Whether a container that scrolls (a list, a pager, a scroll view) holds v: a finger brings it into sight. */
    private static boolean scrolled(View v) {
        for (View at = v.getParent() instanceof View ? (View) v.getParent() : null; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at instanceof android.widget.AdapterView || at instanceof androidx.recyclerview.widget.RecyclerView || at.canScrollVertically(1)
                    || at.canScrollVertically(-1) || at.canScrollHorizontally(1) || at.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View v, View container) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == container) {
                return true;
            }
        }
        return false;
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

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
