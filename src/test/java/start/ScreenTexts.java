package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows its user: the texts of its shown views; a good answer shows no error and a word on each button. */
public final class ScreenTexts {

    private ScreenTexts() {
    }

    /** The texts of the shown text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, false);
        return texts;
    }

    /** Fails when a shown view is an error view (its id or text says so) or a shown button has no word; returns the texts. */
    public static List<String> assertGood(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, true);
        return texts;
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
            assertFalse("error view shown: " + id, id.toLowerCase().contains("error"));
            assertFalse("\"Error\" shown by " + id, text != null && text.toString().trim().equalsIgnoreCase("error"));
            if (v instanceof Button && !(v instanceof CompoundButton)) {
                assertTrue("button without a word: " + id, text != null && text.toString().matches("(?s).*\\p{L}.*"));
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts, check);
        }
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
