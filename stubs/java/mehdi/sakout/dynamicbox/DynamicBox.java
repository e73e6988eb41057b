// Stand-in for DynamicBox (com.github.medyo:dynamicbox, a JitPack library the registry does not
// serve): shows a loading view, an error view or a custom view in place of a target view.
package mehdi.sakout.dynamicbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class DynamicBox {

    private final Context context;
    private final View target;
    private final Map<String, View> customViews = new HashMap<>();
    private View loading;
    private View exception;

    public DynamicBox(Context context, View target) {
        this.context = context;
        this.target = target;
    }

    public void addCustomView(View view, String tag) {
        View old = customViews.put(tag, view);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
    }

    public void showCustomView(String tag) {
        show(customViews.get(tag));
    }

    public void showLoadingLayout() {
        // This stub uses a bare ProgressBar, where the library inflates its own loading layout.
        if (loading == null) loading = new ProgressBar(context);
        show(loading);
    }

    public void showExceptionLayout() {
        if (exception == null) {
            // This stub uses a bare TextView, where the library inflates its own exception layout.
            TextView text = new TextView(context);
            text.setText("Exception");
            exception = text;
        }
        show(exception);
    }

    /**
     * Hides every box view and shows the target again.
     */
    public void hideAll() {
        show(null);
    }

    private void show(View shown) {
        ViewGroup parent = target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
        for (View v : new View[]{loading, exception}) {
            if (v != null && v != shown) v.setVisibility(View.GONE);
        }
        for (View v : customViews.values()) {
            if (v != shown) v.setVisibility(View.GONE);
        }
        target.setVisibility(shown == null ? View.VISIBLE : View.GONE);
        if (shown != null && parent != null) {
            if (shown.getParent() == null) parent.addView(shown, parent.indexOfChild(target) + 1);
            shown.setVisibility(View.VISIBLE);
        }
    }
}
