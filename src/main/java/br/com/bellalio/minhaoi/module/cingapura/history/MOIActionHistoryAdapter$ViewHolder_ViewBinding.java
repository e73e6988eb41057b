/*
 * Connects an action-history row holder to its layout: the constructor looks up seven views by ID
 * in the row and stores them in the holder's fields, and unbind nulls those fields again. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws if the ID is absent or the view
 * has another type, so the layout and these IDs must change together.
 */
package br.com.bellalio.minhaoi.module.cingapura.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIActionHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null by unbind, which is how a second unbind is detected.
     */
    public MOIActionHistoryAdapter.ViewHolder target;

    public MOIActionHistoryAdapter$ViewHolder_ViewBinding(MOIActionHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name only labels the error raised when this view cannot be found.
        target.date = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_text, "field 'text'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_error, "field 'errorContainer'", LinearLayout.class);
        target.completeContainer = Utils.findRequiredViewAsType(source, R.id.moi_activity_action_item_complete, "field 'completeContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MOIActionHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the exception above.
        this.target = null;

        target.date = null;
        target.time = null;
        target.title = null;
        target.text = null;
        target.progressBar = null;
        target.errorContainer = null;
        target.completeContainer = null;
    }
}
