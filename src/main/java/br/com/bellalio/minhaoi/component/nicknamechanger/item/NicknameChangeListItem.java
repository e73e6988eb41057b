/*
 * Displays one nickname row: every constructor inflates the row layout and binds its views through
 * a holder, and setItem stores a NicknameChangeItem and copies its nickname into the edit text and
 * its color onto the circle's background.
 */
package br.com.bellalio.minhaoi.component.nicknamechanger.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;

public class NicknameChangeListItem
        extends CustomFrameLayout {

    public Context mContext;
    public NicknameChangeItem mItem;

    public NicknameChangeItemViewHolder holder;

    public NicknameChangeListItem( Context context ) {
        super( context );
        onCreateView( context );
    }

    public NicknameChangeListItem( Context context, AttributeSet attrs ) {
        super( context, attrs );
        onCreateView( context );
    }

    public NicknameChangeListItem( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        onCreateView( context );
    }

    /**
     * Every constructor calls this, so holder is ready before setItem or getEditText can be used.
     */
    public void onCreateView( Context context ) {
        this.mContext = context;
        View view = setContentView( context, R.layout.moi_widget_nickname_change_list_item );
        holder = new NicknameChangeItemViewHolder( view );
    }

    /**
     * Needs mItem set; an empty or null nickname leaves both text and color untouched, and the
     * circle's background must be a GradientDrawable for the cast to hold.
     */
    public final void updateLayout() {
        if ( !TextUtils.isEmpty( mItem.getNickname() ) ) {
            holder.nicknameEditText.setText( mItem.getNickname() );
            GradientDrawable background = ( GradientDrawable ) holder.circleImage.getBackground();
            background.setColor( mItem.getColor() );
        }
    }

    public NicknameChangeItem getItem() {
        return mItem;
    }

    public void setItem( NicknameChangeItem item ) {
        this.mItem = item;
        updateLayout();
    }

    public EditText getEditText() {
        return holder.nicknameEditText;
    }
}
