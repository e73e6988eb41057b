/*
 * Inflates the background info layout into a frame layout and fills it from a BackgroundInfoRow.
 * The constructor stores the row before calling onCreateView, which inflates the layout, binds the
 * holder, writes the text and then applies alignment. Each step needs the one before it, since the
 * holder's fields exist only after binding.
 */
package br.com.bellalio.minhaoi.rows.view.backgroundinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BackgroundInfoRowView extends CustomFrameLayout {

    private Context mContext;
    private BackgroundInfoRow mBackgroundInfoRow;

    private BackgroundInfoHolder backgroundInfoHolder;

    private Fragment parentFragment;

    public BackgroundInfoRowView(Context context, Fragment parentFragment, BackgroundInfoRow backgroundInfoRow) {
        super(context);
        mBackgroundInfoRow = backgroundInfoRow;
        this.parentFragment = parentFragment;
        // onCreateView runs inside the constructor, so mBackgroundInfoRow must already be
        // assigned; a null row would fail at getText.
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(mContext, R.layout.row_background_info);
        backgroundInfoHolder = new BackgroundInfoHolder(view);
        RowViewsUtil.fillTextView(backgroundInfoHolder.text, mBackgroundInfoRow.getText());
        changeTextStyleIfNeeded();
    }

    /**
     * With a null alignment the layout's gravity is kept. CENTER centers the text, while LEFT,
     * RIGHT and any other value fall through to START with a left padding.
     */
    private void changeTextStyleIfNeeded() {
        if (mBackgroundInfoRow.getTextAlignment() != null) {
            switch (mBackgroundInfoRow.getTextAlignment()) {
                case CENTER:
                    backgroundInfoHolder.text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                    break;
                case LEFT:
                default:
                    backgroundInfoHolder.text.setGravity(Gravity.START);
                    // setPadding takes raw pixels, so this 24 px indent looks smaller on denser
                    // screens.
                    backgroundInfoHolder.text.setPadding(24, 0, 0, 0);
                    break;
            }
        }
    }

    /**
     * Non-static inner class whose two fields ButterKnife fills from the inflated view when it is
     * constructed.
     */
    public class BackgroundInfoHolder {

        @BindView(R.id.row_background_info_container)
        LinearLayout background;

        @BindView(R.id.row_background_info_text)
        TextView text;

        public BackgroundInfoHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
