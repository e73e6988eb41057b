/*
 * Shows a blank spacer whose height comes from a MarginRow. The constructor stores the row and the
 * fragment, then inflates the layout. It sets the bound LinearLayout's height to the row's margin,
 * converted through RowViewsUtil.dpToPx. The height is applied once, at construction.
 */
package br.com.bellalio.minhaoi.rows.view.margin;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MarginRowView extends CustomFrameLayout {

    private Context mContext;

    private Fragment parentFragment;

    private BackgroundInfoHolder marginHolder;

    private MarginRow mMarginRow;

    public MarginRowView(Context context, Fragment parentFragment, MarginRow marginRow) {
        super(context);
        // Must be set before onCreateView, which reads the margin from it; a null row would fail
        // there.
        mMarginRow = marginRow;
        this.parentFragment = parentFragment;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(context, R.layout.row_margin);
        marginHolder = new BackgroundInfoHolder(view);
        // Changes the inflated view's existing LayoutParams instead of assigning new ones. No
        // requestLayout is needed because the view has not been laid out yet.
        marginHolder.background.getLayoutParams().height = RowViewsUtil.dpToPx(mContext,  mMarginRow.getMargin());
    }

    public class BackgroundInfoHolder {

        @BindView(R.id.row_margin_row)
        LinearLayout background;

        public BackgroundInfoHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
