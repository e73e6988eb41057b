// Stand-in for androidx.viewbinding.ViewBinding (the registry serves no viewbinding artifact).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
