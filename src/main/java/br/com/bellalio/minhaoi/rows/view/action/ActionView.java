/*
 * Builds the card view for a single action row. The constructor stores the ActionRow, then calls
 * onCreateView, which inflates the row_action layout and binds its children through the holder. It
 * then fills the icon, the text and the trailing indicator from the row. A click handler goes on
 * the card only when the row has a target, and a click hands that target and the row's parameters
 * to RowTargetUtil.
 */
package br.com.bellalio.minhaoi.rows.view.action;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowActionUtil;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class ActionView extends CustomFrameLayout {
    private ActionViewHolder actionHolder;
    private Context mContext;
    private ActionRow mActionRow;

    public ActionView(Context context, ActionRow actionRow) {
        super(context);
        // The row must be stored before onCreateView runs, because that method reads mActionRow at
        // once.
        this.mActionRow = actionRow;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View v = setContentView(context, R.layout.row_action);
        actionHolder = new ActionViewHolder(v);

        RowActionUtil.handleImageView(mContext, actionHolder.icon, mActionRow.getType());

        RowViewsUtil.fillTextView(actionHolder.text, mActionRow.getText());

        // External links get the open-in-new icon and every other row gets a right arrow, so the
        // indicator always matches the row's link kind.
        if (mActionRow.isExternalLink()) {
            actionHolder.actionIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moi_ic_open_in_new));
        } else {
            actionHolder.actionIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mop_ic_arrow_right));
        }

        // With a null or empty target no click listener is set here, so a tap on the card starts
        // no action from this view.
        if (!TextUtils.isEmpty(mActionRow.getTarget())) {
            InstrumentationCallbacks.setOnClickListenerCalled(actionHolder.card, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Target and parameters are read from the row when the click happens, not when
                    // the listener is created.
                    RowTargetUtil.simpleTargetAction(ActionView.this.mContext,
                            mActionRow.getTarget(),
                            mActionRow.getParameters());
                }
            });
        }

    }

    public class ActionViewHolder {
        @BindView(R.id.row_action_card)
        CardView card;

        @BindView(R.id.row_action_icon)
        ImageView icon;

        @BindView(R.id.row_action_text)
        TextView text;

        @BindView(R.id.row_action_action_status)
        ImageView actionIcon;

        public ActionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
