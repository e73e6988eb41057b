/*
 * Binds the filter spinner, list and empty container of MOIActionHistoryActivity to its fields
 * after the base binding runs. Binding fails if any of the three ids is missing or refers to a
 * view of another type.
 */
package br.com.bellalio.minhaoi.module.cingapura.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIActionHistoryActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills.
   */
  public MOIActionHistoryActivity target;

  public MOIActionHistoryActivity_ViewBinding(MOIActionHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFilterSpinner = Utils.findRequiredViewAsType(source, R.id.moi_history_filter_spinner, "field 'mFilterSpinner'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moi_history_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.moi_history_empty_container, "field 'mEmptyContainer'", LinearLayout.class);
  }
}
