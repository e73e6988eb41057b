/*
 * Chat error bubble showing one message and a retry button whose click is handed to a
 * caller-supplied ButtonClickCallback. Each constructor calls onCreateView, which inflates the
 * layout, binds the holder through Butter Knife and then calls updateLayout to put mText on screen
 * and attach the click listener. Only the three-argument constructor sets mText and mCallback. The
 * attribute-set constructors leave them unset.
 */
package br.com.bellalio.minhaoi.component.nba.chat.error.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class GenericErrorMessageView extends CustomFrameLayout {

    public ErrorMessageViewHolder holder;

    public Context mContext;
    public String mText;
    public ButtonClickCallback mCallback;

    public GenericErrorMessageView(Context context, String text, ButtonClickCallback retryBtnClickCallback) {
        super(context);
        mText = text;
        mCallback = retryBtnClickCallback;
        // mText and mCallback are assigned before this call because updateLayout reads mText at
        // once and the listener it installs reads mCallback.
        onCreateView(context);
    }

    public GenericErrorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public GenericErrorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(context, R.layout.moi_widget_generic_error_message);
        holder = new ErrorMessageViewHolder(view);
        updateLayout();
    }

    public void updateLayout() {
        holder.text.setText(mText);
        // mCallback is read when the button is clicked, not when the listener is built, so a later
        // reassignment of the field changes who is notified.
        InstrumentationCallbacks.setOnClickListenerCalled(holder.retryBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.retryBtnClicked();
            }
        });
    }

    /**
     * Implemented by the creator of the view to react to the retry button.
     */
    public interface ButtonClickCallback {
        void retryBtnClicked();
    }

    /**
     * Holds the two child views; ButterKnife.bind fills these package-private fields through the
     * matching _ViewBinding class.
     */
    public class ErrorMessageViewHolder {

        @BindView(R.id.generic_error_message_text)
        TextView text;
        @BindView(R.id.generic_error_message_btn)
        Button retryBtn;

        public ErrorMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
