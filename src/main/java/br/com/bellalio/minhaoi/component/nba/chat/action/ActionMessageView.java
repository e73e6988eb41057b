/*
 * Shows up to two action buttons for a chat message, built from an NBAOfferChatMessageAction. A
 * button gets its text and a click listener only when the action gives both a text and an action
 * type; otherwise it is hidden. A click passes three things to the ButtonClickCallbacks: that
 * button's action type, the stored next question id and the button's displayed text. Only the
 * four-argument constructor sets the action, so views built from XML attributes leave both buttons
 * as the layout defines them.
 */
package br.com.bellalio.minhaoi.component.nba.chat.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageAction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class ActionMessageView extends CustomFrameLayout {

    /**
     * Source of the button texts and action types; null when the view is built from XML
     * attributes.
     */
    public NBAOfferChatMessageAction mIdleAction;
    public PhoneMessageViewHolder holder;
    public ActionMessageView.ButtonClickCallbacks mButtonClickCallbacks;
    public Context mContext;
    /**
     * Passed back unchanged with every click.
     */
    public String mNextQuestionId;

    public ActionMessageView(@NonNull Context context, NBAOfferChatMessageAction action, String nextQuestionId, ActionMessageView.ButtonClickCallbacks buttonClickCallbacks) {
        super(context);
        mIdleAction = action;
        mButtonClickCallbacks = buttonClickCallbacks;
        mNextQuestionId = nextQuestionId;
        // The fields are set before onCreateView because it reads mIdleAction to decide whether to
        // fill the buttons.
        onCreateView(context);
    }

    public ActionMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public ActionMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(@NonNull Context context) {
        mContext = context;
        View viewHolder = setContentView(context, R.layout.moi_widget_action_message);
        holder = new PhoneMessageViewHolder(viewHolder);

        // Guards updateLayout, which uses mIdleAction without a null check.
        if (mIdleAction != null) {
            updateLayout();
        }
    }

    public void updateLayout() {
        // Visibility is set in both branches, so each button ends up shown or hidden to match the
        // current action.
        if (!TextUtils.isEmpty(mIdleAction.getFirstButtonText()) && mIdleAction.getFirstButtonAction() != null) {
            holder.leftBtn.setText(mIdleAction.getFirstButtonText());
            holder.leftBtn.setVisibility(View.VISIBLE);
            InstrumentationCallbacks.setOnClickListenerCalled(holder.leftBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mButtonClickCallbacks != null) {
                        // The text is read from the clicked view at click time. When the callback
                        // is null the click is ignored.
                        mButtonClickCallbacks.btnClicked(mIdleAction.getFirstButtonAction(), mNextQuestionId, ((Button) v).getText().toString());
                    }
                }
            });
        } else {
         // GONE rather than INVISIBLE, so a missing button takes no space.
         holder.leftBtn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mIdleAction.getSecondButtonText()) && mIdleAction.getSecondButtonAction() != null) {
            holder.rightBtn.setText(mIdleAction.getSecondButtonText());
            holder.rightBtn.setVisibility(View.VISIBLE);
            InstrumentationCallbacks.setOnClickListenerCalled(holder.rightBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mButtonClickCallbacks != null) {
                        mButtonClickCallbacks.btnClicked(mIdleAction.getSecondButtonAction(), mNextQuestionId ,((Button) v).getText().toString());
                    }
                }
            });
        } else {
          // Same rule as the left button: no text or no action type hides it and frees its space.
          holder.rightBtn.setVisibility(View.GONE);
        }
    }

    public class PhoneMessageViewHolder {

        @BindView(R.id.action_message_left_btn)
        AppCompatButton leftBtn;

        @BindView(R.id.action_message_right_btn)
        AppCompatButton rightBtn;


        public PhoneMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ButtonClickCallbacks {
        /**
         * action is the clicked button's action type, and btnText is its label.
         */
        void btnClicked(NBAOfferChatMessageAction.ChatMessageActionType action, String nextQuestionId, String btnText);
    }
}
