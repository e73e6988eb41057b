/*
 * Renders an error row as an optional icon plus a message whose alignment the row may set. All
 * setup runs once from the constructor through onCreateView, which first inflates the layout and
 * creates the holder that setIconImage relies on.
 */
package br.com.bellalio.minhaoi.rows.view.error;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

@SuppressLint("ViewConstructor")
public class ErrorRowView extends CustomFrameLayout {

    private Context mContext;
    private Fragment parentFragment;
    private ErrorRowViewHolder mErrorRowViewHolder;
    private ErrorRow mErrorRow;

    /**
     * The row is stored before onCreateView because that method reads it right away.
     */
    public ErrorRowView(Context context, Fragment parentFragment, ErrorRow errorRow) {
        super(context);
        this.mErrorRow = errorRow;
        this.parentFragment = parentFragment;
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        this.mContext = context;
        final View view = this.setContentView(context, R.layout.row_error);
        mErrorRowViewHolder = new ErrorRowViewHolder(view);

        // A null icon hides the ImageView; any non-null value makes it visible and picks a
        // drawable.
        if(mErrorRow.getIcon() != null){
            mErrorRowViewHolder.icon.setVisibility(View.VISIBLE);
            // ALERT and every value other than UNLIMITED fall back to the warning drawable.
            switch (mErrorRow.getIcon()) {
                case ALERT:
                    setIconImage(R.drawable.mop_ic_warning);
                    break;
                case UNLIMITED:
                    setIconImage(R.drawable.moi_ic_unlimited);
                    break;
                default:
                    setIconImage(R.drawable.mop_ic_warning);
                    break;
            }
        } else {
            mErrorRowViewHolder.icon.setVisibility(View.GONE);
        }

        RowViewsUtil.fillTextView(mErrorRowViewHolder.text, mErrorRow.getText());
        // A null alignment, or a value not listed here, leaves the gravity from the layout
        // unchanged.
        if(mErrorRow.getAlignment() == ErrorRow.ErrorRowTextAlignment.CENTER) {
            mErrorRowViewHolder.text.setGravity(Gravity.CENTER);
        } else if(mErrorRow.getAlignment() == ErrorRow.ErrorRowTextAlignment.RIGHT){
            mErrorRowViewHolder.text.setGravity(Gravity.RIGHT);
        } else if (mErrorRow.getAlignment() == ErrorRow.ErrorRowTextAlignment.LEFT){
            mErrorRowViewHolder.text.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Uses mErrorRowViewHolder, so it only works after onCreateView has created the holder.
     */
    private void setIconImage(int icon) {
        mErrorRowViewHolder.icon.setImageResource(icon);
    }

    /**
     * Non-static inner class whose fields ErrorRowView$ErrorRowViewHolder_ViewBinding fills by id.
     */
    public class ErrorRowViewHolder {
        @BindView(R.id.row_error_icon)
        ImageView icon;
        @BindView(R.id.row_error_text)
        TextView text;

        public ErrorRowViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
