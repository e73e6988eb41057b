/*
 * Binds the views of the rows fragment's layout into its fields, after the superclass binds the
 * base views. It also connects the spinner's item selection to onFilterSelected and the message
 * button to warnOkBtnClicked. Views are looked up as required, so an id missing from the layout
 * throws with the quoted field or method description. unbind clears the fields and listeners, then
 * lets the superclass release its own bindings.
 */
package br.com.bellalio.minhaoi.module.rows;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIRowsV2Fragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    /**
     * Kept until unbind, which clears it before releasing the fragment's fields.
     */
    public MOIRowsV2Fragment target;

    /**
     * Kept so that unbind can detach their listeners.
     */
    public View filterSpinnerView;
    public View messageButtonView;

    public MOIRowsV2Fragment_ViewBinding(final MOIRowsV2Fragment target, View source) {
        super(target, source);

        this.target = target;

        target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.fragmentRows_filter_container, "field 'mFilterContainer'", CardView.class);
        target.mFilterTitle = Utils.findRequiredViewAsType(source, R.id.fragmentRows_filter_title, "field 'mFilterTitle'", TextView.class);
        // Found once as a plain View because it serves both as the spinner field and as the
        // listener host.
        filterSpinnerView = Utils.findRequiredView(source, R.id.fragmentRows_filter_spinner, "field 'mFilterSpinner' and method 'onFilterSelected'");
        target.mFilterSpinner = Utils.castView(filterSpinnerView, R.id.fragmentRows_filter_spinner, "field 'mFilterSpinner'", Spinner.class);

        ((AdapterView<?>) filterSpinnerView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // castParam checks that the AdapterView is a Spinner. Only it and the position are
                // passed on, and the row view and id are dropped.
                target.onFilterSelected(Utils.castParam(p0, "onItemSelected", 0, "onFilterSelected", 0, Spinner.class), p2);
            }

            // An empty selection is ignored, so the fragment only hears about real item choices.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });

        target.mMessageContainer = Utils.findRequiredViewAsType(source, R.id.fragmentRows_message_container, "field 'mMessageContainer'", RelativeLayout.class);
        target.mMessageIcon = Utils.findRequiredViewAsType(source, R.id.fragmentRows_message_icon, "field 'mMessageIcon'", ImageView.class);
        target.mMessageText = Utils.findRequiredViewAsType(source, R.id.fragmentRows_message_text, "field 'mMessageText'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragmentRows_scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragmentRows_rootLinearLayout, "field 'mLayoutRoot'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moi_rows_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        messageButtonView = Utils.findRequiredView(source, R.id.fragmentRows_message_button, "method 'warnOkBtnClicked'");
        // The listener goes through InstrumentationCallbacks instead of a direct
        // setOnClickListener. The debouncing listener drops rapid repeat clicks.
        InstrumentationCallbacks.setOnClickListenerCalled(messageButtonView,new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.warnOkBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing after the field is nulled.
        MOIRowsV2Fragment target = this.target;
        this.target = null;

        target.mFilterContainer = null;
        target.mFilterTitle = null;
        target.mFilterSpinner = null;
        target.mMessageContainer = null;
        target.mMessageIcon = null;
        target.mMessageText = null;
        target.mScrollView = null;
        target.mLayoutRoot = null;
        target.mSwipeRefreshLayout = null;

        ((AdapterView<?>) filterSpinnerView).setOnItemSelectedListener(null);
        filterSpinnerView = null;
        messageButtonView.setOnClickListener(null);
        messageButtonView = null;

        // The base bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
