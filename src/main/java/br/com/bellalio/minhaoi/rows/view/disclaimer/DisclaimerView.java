/*
 * Builds a card for a disclaimer row and decides from a per-user view count, persisted with Hawk,
 * whether to show it. While the row has a maxPrint, each construction raises the stored count
 * until it reaches maxPrint, and from then on the card is hidden. When shown, the title, subtitle
 * and warning texts are filled. If the row has a target, the card gets a ripple and a click that
 * passes the target, parameters and parent fragment to RowTargetUtil.
 */
package br.com.bellalio.minhaoi.rows.view.disclaimer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class DisclaimerView extends CustomFrameLayout {

    private Context mContext;
    private Fragment parentFragment;
    private DisclaimerHolder disclaimerHolder;
    private DisclaimerRow mDisclaimerRow;

    /**
     * Row and fragment are stored before onCreateView because it reads the row at once and the
     * click listener reads both later.
     */
    public DisclaimerView(Context context, Fragment parentFragment, DisclaimerRow disclaimerRow) {
        super(context);
        this.mDisclaimerRow = disclaimerRow;
        this.parentFragment = parentFragment;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        this.mContext = context;

        // When true the card is hidden; when false it is filled and shown.
        final boolean canShowRow;
        final View view = this.setContentView(context, R.layout.row_call_to_action);
        disclaimerHolder = new DisclaimerHolder(view);

        // Without a maxPrint the card is always shown and nothing is counted or stored.
        if (mDisclaimerRow.getMaxPrint() != null) {
            final ConfigsBean configs = Hawk.get("PREF_MOI_HOME");
            final String user = configs.getUserInfo().getUser();
            final Map<String, Integer> mapDisclaimer = Hawk.get("ROW_DISCLAIMER_MARK_AS_READ", new HashMap<String, Integer>());
            // The key combines disclaimer id and user, so each user on the device has an
            // independent count for the same disclaimer.
            final String disclaimerId = mDisclaimerRow.getDisclaimerId() + "_" + user;

            if (mapDisclaimer.containsKey(disclaimerId)) {
                // With maxPrint 3, the first build stores 1 and the next two raise it to 2 and 3,
                // each showing the card. From the fourth build, 3 >= 3 hides it and the count
                // stays at 3.
                if (mapDisclaimer.get(disclaimerId) >= mDisclaimerRow.getMaxPrint()) {
                    canShowRow = true;
                } else {
                    canShowRow = false;
                    mapDisclaimer.put(disclaimerId, mapDisclaimer.get(disclaimerId) + 1);
                }
            } else {
                canShowRow = false;
                mapDisclaimer.put(disclaimerId, 1);
            }

            // Written back on every counted build so the count survives later sessions. In the
            // hidden case the same unchanged map is rewritten.
            Hawk.put("ROW_DISCLAIMER_MARK_AS_READ", mapDisclaimer);
        } else {
            canShowRow = false;
        }

        if (canShowRow) {
            view.setVisibility(View.GONE);
        } else {
            RowViewsUtil.fillTextView(disclaimerHolder.title, mDisclaimerRow.getTitle());
            RowViewsUtil.fillTextView(disclaimerHolder.subtitle, mDisclaimerRow.getSubtitle());
            RowViewsUtil.fillTextView(disclaimerHolder.warning, mDisclaimerRow.getWarningText());

            // A null or empty target gives a plain card: no arrow, no ripple foreground and the
            // click listener explicitly removed.
            if (TextUtils.isEmpty(mDisclaimerRow.getTarget())) {
                disclaimerHolder.arrow.setVisibility(View.GONE);
                disclaimerHolder.root.setForeground(null);
                disclaimerHolder.root.setOnClickListener(null);
            } else {
                disclaimerHolder.arrow.setVisibility(View.VISIBLE);

                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground to a drawable id so the clickable
                // card shows the standard touch feedback.
                mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
                Drawable foreground = ContextCompat.getDrawable(mContext, outValue.resourceId);
                disclaimerHolder.root.setForeground(foreground);

                disclaimerHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Target and parameters are read from the stored row at click time.
                        RowTargetUtil.simpleTargetAction(mContext, mDisclaimerRow.getTarget(), mDisclaimerRow.getParameters(), parentFragment);
                    }
                });
            }
        }
    }

    /**
     * Holds the card's views, filled by DisclaimerView$DisclaimerHolder_ViewBinding. That is why
     * the fields are package-private rather than private.
     */
    public static class DisclaimerHolder {
        @BindView(R.id.row_cta_root)
        CardView root;
        @BindView(R.id.row_cta_title)
        TextView title;
        @BindView(R.id.row_cta_subtitle)
        TextView subtitle;
        @BindView(R.id.row_cta_warning)
        TextView warning;
        @BindView(R.id.row_cta_arrow)
        ImageView arrow;

        public DisclaimerHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
