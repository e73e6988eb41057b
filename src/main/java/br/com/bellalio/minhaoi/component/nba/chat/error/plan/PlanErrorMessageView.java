/*
 * Chat error bubble with a title, body text and two buttons, each reporting its click as an action
 * type taken from an NBAOfferChatMessageAction. The full constructor stores the texts, answers,
 * next-question id and callbacks. It then calls onCreateView, which inflates the layout, binds the
 * holder and calls updateLayout to fill both texts and wire both buttons. A click on the top
 * button sends the first button action and a click on the bottom button sends the second, each
 * with mNextQuestionId and the pressed button's label. The attribute-set constructors leave these
 * fields unset.
 */
package br.com.bellalio.minhaoi.component.nba.chat.error.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageAction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class PlanErrorMessageView extends CustomFrameLayout {

    public TextMessageViewHolder holder;

    public Context mContext;
    public String mText;
    public String mNextQuestionId;
    public ButtonClickCallbacks mButtonActions;
    public NBAOfferChatMessageAction mAnswers;
    public String mTitle;

    public PlanErrorMessageView(Context context, String analyticsName, String title, String text, NBAOfferChatMessageAction answers, String nextQuestionId, ButtonClickCallbacks buttonActions) {
        super(context);
        mTitle = title;
        mText = text;
        mButtonActions = buttonActions;
        mNextQuestionId = nextQuestionId;
        mAnswers = answers;
        mAnalyticsName = analyticsName;
        // All fields are assigned before this call because updateLayout reads mTitle and mText
        // immediately, and the listeners read mAnswers, mNextQuestionId and mButtonActions on
        // click.
        onCreateView(context);
    }

    public PlanErrorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public PlanErrorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        mContext = context;
        View view = setContentView(context, R.layout.moi_widget_error_message);
        holder = new TextMessageViewHolder(view);
        updateLayout();
    }

    public void updateLayout() {
        holder.title.setText(mTitle);
        holder.text.setText(mText);

        InstrumentationCallbacks.setOnClickListenerCalled(holder.topBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because the holder buttons are AppCompatButton, a subclass of
                // Button.
                Button button = (Button) v;
                // The label is read at click time, so it reflects the button's current text, not
                // its text when the listener was attached.
                mButtonActions.btnClicked(mAnswers.getFirstButtonAction(), mNextQuestionId, button.getText().toString());
            }
        });

        InstrumentationCallbacks.setOnClickListenerCalled(holder.bottomBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button button = (Button) v;
                // Differs from the top listener only in taking getSecondButtonAction().
                mButtonActions.btnClicked(mAnswers.getSecondButtonAction(), mNextQuestionId, button.getText().toString());
            }
        });
    }

    /**
     * For example, a click on the top button labelled X yields
     * btnClicked(mAnswers.getFirstButtonAction(), mNextQuestionId, "X").
     */
    public interface ButtonClickCallbacks {
        void btnClicked(NBAOfferChatMessageAction.ChatMessageActionType type, String nextQuestionId, String btnLabel);
    }

    /**
     * Holds title, text and both buttons, filled by ButterKnife.bind through the matching
     * _ViewBinding class.
     */
    public class TextMessageViewHolder {

        @BindView(R.id.error_message_title)
        TextView title;
        @BindView(R.id.error_message_text)
        TextView text;
        @BindView(R.id.error_message_top_btn)
        AppCompatButton topBtn;
        @BindView(R.id.error_message_bottom_btn)
        AppCompatButton bottomBtn;

        public TextMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
