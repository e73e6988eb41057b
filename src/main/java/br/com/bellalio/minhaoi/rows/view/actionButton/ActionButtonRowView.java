/*
 * Renders a button row. onCreateView inflates the layout, sets the button title, installs the
 * click handler and colors the parent background. On a click, a row with a target forwards the
 * target, its parameters and the hosting fragment to RowTargetUtil. A row without one shows an
 * error dialog, whose title and message come from the alertTitle and alertMessage parameters, with
 * string resources as fallbacks.
 */
package br.com.bellalio.minhaoi.rows.view.actionButton;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class ActionButtonRowView extends CustomFrameLayout {
    private ActionButtonHolder actionButtonHolder;
    private ActionButtonRow mActionButtonRow;
    private Context mContext;
    private Fragment parentFragment;

    public ActionButtonRowView(Context context, ActionButtonRow actionButtonRow, Fragment parentFragment) {
        super(context);
        this.mActionButtonRow = actionButtonRow;
        mContext = context;
        this.parentFragment = parentFragment;
        // All three fields are assigned before onCreateView, which uses mActionButtonRow directly
        // and mContext and parentFragment through the click handler.
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        View v = setContentView(context, R.layout.row_action_button);
        // The alert texts are looked up once, when the view is built, and the click listener
        // captures them, so later changes to the row's parameters do not reach the dialog.
        String alertMessage = RowParameter.findValueByKey("alertMessage", mActionButtonRow.getParameters());
        String alertTitle = RowParameter.findValueByKey("alertTitle", mActionButtonRow.getParameters());

        actionButtonHolder = new ActionButtonHolder(v);
        actionButtonHolder.actionButton.setText(mActionButtonRow.getTitle());

        InstrumentationCallbacks.setOnClickListenerCalled(actionButtonHolder.actionButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!MOPTextUtils.isNullOrEmpty(mActionButtonRow.getTarget())) {
                    RowTargetUtil.simpleTargetAction(mContext, mActionButtonRow.getTarget(), mActionButtonRow.getParameters(), parentFragment);
                } else {
                    // Example: with alertTitle empty and alertMessage set, the dialog shows the
                    // contas_error_title string as its title and the row's own message as its
                    // body.
                    DialogUtils.showErrorDialog(mContext, MOPTextUtils.isNullOrEmpty(alertTitle) ?
                            mContext.getString(R.string.contas_error_title) : alertTitle,
                            MOPTextUtils.isNullOrEmpty(alertMessage) ? mContext.getString(R.string.pdf_error_msg) : alertMessage);
                }
            }

        });

        LinearLayout actionButtonParent = actionButtonHolder.actionButtonParent;
        // Only the parent layout is recolored, and only when the holder has one; the row's color
        // value goes to RowViewsUtil unchanged.
        if (actionButtonParent != null) {
            setBackgroundColor(actionButtonParent);
        }
    }

    private void setBackgroundColor(View view) {
        RowViewsUtil.changeViewBackground(view, mActionButtonRow.getBackgroundColor());
    }

    public class ActionButtonHolder {
        @BindView(R.id.row_action_button_parent)
        LinearLayout actionButtonParent;

        @BindView(R.id.row_action_button)
        Button actionButton;

        public ActionButtonHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
