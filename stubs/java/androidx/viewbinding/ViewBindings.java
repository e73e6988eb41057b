// Stand-in for androidx.viewbinding.ViewBindings (the registry serves no viewbinding artifact).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Looks up a view among the direct and deeper children of a root, leaving the root itself out. */
public final class ViewBindings {

    private ViewBindings() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
