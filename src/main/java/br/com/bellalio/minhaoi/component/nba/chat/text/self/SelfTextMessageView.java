/*
 * Displays one chat message's text in a single TextView inflated from the
 * moi_widget_self_text_message layout. The String constructor stores the text before onCreateView,
 * which inflates the layout, binds the holder and copies mText into the view. The AttributeSet
 * constructors leave mText null, so the view starts without text.
 */
package br.com.bellalio.minhaoi.component.nba.chat.text.self;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SelfTextMessageView extends CustomFrameLayout {

    public TextMessageViewHolder holder;

    public String mText;

    public Context mContext;

    public SelfTextMessageView(Context context, String text) {
        super(context);
        mText = text;
        onCreateView(context);
    }

    public SelfTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public SelfTextMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View rootView = setContentView(context, R.layout.moi_widget_self_text_message);
        holder = new TextMessageViewHolder(rootView);
        updateLayout();
    }

    /**
     * Call again after changing mText to refresh what the TextView shows.
     */
    public void updateLayout() {
        holder.text.setText(mText);
    }



    public class TextMessageViewHolder {

        @BindView(R.id.self_text_message_text)
        TextView text;

        public TextMessageViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }
}
