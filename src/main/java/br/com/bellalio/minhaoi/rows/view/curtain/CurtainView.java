/*
 * Builds a curtain row from a CurtainRow: a card with a title, text, an optional close icon and an
 * optional action button. When the row sets a maximum print count, each build adds one display to
 * a counter map stored through Hawk and keyed by curtain and user. Once the count reaches the
 * maximum, the view is hidden before any content is filled. The constructor stores the row and
 * parent fragment and then calls onCreateView, so both are there for the click handlers it
 * installs.
 */
package br.com.bellalio.minhaoi.rows.view.curtain;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnimationUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class CurtainView extends CustomFrameLayout {

    private CurtainRow mCurtainRow;
    private DisclaimerHolder disclaimerHolder;
    private Context mContext;
    private Fragment parentFragment;

    /**
     * Both fields are assigned before onCreateView because it and its listeners read them.
     */
    public CurtainView(Context context, Fragment parentFragment, CurtainRow curtainRow) {
        super(context);
        this.mCurtainRow = curtainRow;
        this.parentFragment = parentFragment;
        onCreateView(context);
    }

    public void onCreateView(Context contexto) {
        this.mContext = contexto;
        View view = setContentView(contexto, R.layout.row_curtain);

        disclaimerHolder = new DisclaimerHolder(view);

        boolean hide = false;

        // Counts how often this curtain was shown to the user and hides it once maxPrint is reached
        ConfigsBean configsBean = Hawk.get("PREF_MOI_HOME");
        // Counting is skipped when no maximum is set or no home config is stored, so such curtains
        // are always shown.
        if (mCurtainRow.getMaxPrint() != null && configsBean != null) {
            String user = configsBean.getUserInfo().getUser();
            Map<String, Integer> curtainCounts = Hawk.get("ROW_CURTAIN_MARK_AS_READ", new HashMap<String, Integer>());
            // The key joins curtain id and user, so each user keeps a separate count for the same
            // curtain.
            String curtainKey = mCurtainRow.getCurtainId() + "_" + user;
            if (curtainCounts.containsKey(curtainKey)) {
                // Trace with maxPrint 2. The first build stores 1 and shows. The second sees 1 <
                // 2, stores 2 and shows. The third sees 2, hides, and leaves the count unchanged.
                // With maxPrint 0, the first build still stores 1 and shows.
                if (curtainCounts.get(curtainKey) < mCurtainRow.getMaxPrint()) {
                    curtainCounts.put(curtainKey, curtainCounts.get(curtainKey) + 1);
                } else {
                    hide = true;
                }
            } else {
                curtainCounts.put(curtainKey, 1);
            }
            // The map is written back on every counted build, including a hiding build where
            // nothing changed.
            Hawk.put("ROW_CURTAIN_MARK_AS_READ", curtainCounts);
        }

        if (hide) {
            // The view returned by setContentView is hidden. The early return skips filling the
            // text and wiring the buttons.
            view.setVisibility(GONE);
            return;
        }

        RowViewsUtil.fillTextView(disclaimerHolder.title, mCurtainRow.getTitle());

        RowViewsUtil.fillTextView(disclaimerHolder.text, mCurtainRow.getText());

        // Closing only collapses the card with an animation and leaves the stored count alone. A
        // closed curtain can show again on the next build until the count runs out.
        if (mCurtainRow.isCloseable()) {
            disclaimerHolder.closeBtn.setVisibility(VISIBLE);
            InstrumentationCallbacks.setOnClickListenerCalled(disclaimerHolder.closeBtn, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtil.collapse(disclaimerHolder.root);
                }
            });
        } else {
            disclaimerHolder.closeBtn.setVisibility(GONE);
        }

        // The action button needs both a target and a label. If either is null or empty, the
        // button is hidden.
        if (TextUtils.isEmpty(mCurtainRow.getTarget())
                || TextUtils.isEmpty(mCurtainRow.getButtonText())) {
            disclaimerHolder.actionBtn.setVisibility(GONE);
        } else {
            disclaimerHolder.actionBtn.setVisibility(VISIBLE);
            disclaimerHolder.actionBtn.setText(mCurtainRow.getButtonText());
            InstrumentationCallbacks.setOnClickListenerCalled(disclaimerHolder.actionBtn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the billing list's taps, this call also passes the parent fragment
                    // along with the row's target and parameters.
                    RowTargetUtil.simpleTargetAction(mContext, mCurtainRow.getTarget(), mCurtainRow.getParameters(), parentFragment);
                }
            });
        }
    }

    /**
     * Groups the ButterKnife-bound curtain views. root is the card that the close icon collapses.
     */
    public class DisclaimerHolder {

        @BindView(R.id.row_curtain_root)
        CardView root;
        @BindView(R.id.row_curtain_title)
        TextView title;
        @BindView(R.id.row_curtain_text)
        TextView text;
        @BindView(R.id.row_curtain_close)
        ImageView closeBtn;
        @BindView(R.id.row_action_button)
        Button actionBtn;

        public DisclaimerHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
