/*
 * Chat input bubble that collects a phone number. The input gets a mask watcher from
 * PhoneMaskUtil, built around an inner listener whose text changes enable the advance button once
 * the text reaches 14 characters. Pressing advance clears focus, which fires the fill analytics
 * event if the field was focused, then logs the click and runs validatePhone. On a valid number
 * validatePhone locks the field, hides the button and passes the number to PhoneMessageViewAction;
 * otherwise it marks the bubble red. The analytics calls and drawables use mContext and
 * mAnalyticsName, which the four-argument constructor sets.
 */
package br.com.bellalio.minhaoi.component.nba.chat.phone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.PhoneMaskUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class PhoneMessageView extends CustomFrameLayout {

    public PhoneMessageViewHolder holder;
    public String mHint;
    public PhoneMessageViewAction mViewAction;

    public PhoneMessageView(Context context, String analyticsName, String hint, PhoneMessageViewAction viewAction) {
        super(context);
        mContext = context;
        mHint = hint;
        mViewAction = viewAction;
        mAnalyticsName = analyticsName;
        // mHint and mViewAction are set first because updateLayout applies mHint right away and
        // validatePhone later calls mViewAction.
        onCreateView(mContext);
    }

    public PhoneMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public PhoneMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        View view = setContentView(context, R.layout.moi_widget_phone_message);
        holder = new PhoneMessageViewHolder(view);

        updateLayout();
    }

    public void updateLayout() {
        holder.phoneEditText.setHint(mHint);

        TextWatcher listener = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence textCharSequence, int start, int before, int count) {
                // onTextChanged gets the text after the change, so the button state follows each
                // edit.
                toggleAdvanceBtn(textCharSequence);
            }
        };

        // listener is not added on its own; it is only passed to PhoneMaskUtil.build, and the
        // watcher returned from that call is the one registered.
        TextWatcher tw = PhoneMaskUtil.build(holder.phoneEditText, listener);
        holder.phoneEditText.addTextChangedListener((tw));

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(holder.phoneEditText, new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only on focus loss, either from the user leaving the field or from
                // clearFocus in the advance handler. mAnalyticsName is passed twice, followed by
                // the fill event string and label.
                if (!hasFocus)
                    AnalyticsWrapper.event(mContext, mAnalyticsName, mAnalyticsName, mContext.getString(R.string.analytics_moi_nba_chat_phone_fill), mContext.getString(R.string.analytics_event_label_fill));

            }
        });
        InstrumentationCallbacks.setOnClickListenerCalled(holder.advanceBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus here makes the fill event fire before the click event below.
                holder.phoneEditText.clearFocus();
                triggerAnalyticsEventClick(((Button) v).getText().toString());
                validatePhone();
            }
        });
    }

    public String getPhone() {
        return holder.phoneEditText.getText().toString();
    }

    public final void toggleAdvanceBtn(CharSequence text) {
        // For example, 13 characters leave the button disabled with the disabled background, and
        // 14 or more enable it.
        boolean enable = false;
        // minimum length of a complete masked phone number
        if (text.length() >= 14)
            enable = true;

        // Enabled state and background are switched together, so the drawable always matches
        // whether clicks are accepted.
        holder.advanceBtn.setEnabled(enable);
        if (enable) {
            holder.advanceBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_btn_bkg));
        } else {
            holder.advanceBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_disabled_btn_bkg));
        }
    }

    public final void validatePhone() {
        // The feedback row is made visible in both branches; only its icon, text and colours
        // differ.
        holder.feedbackContainer.setVisibility(VISIBLE);
        // isPhoneValid applies the same 14-character rule as toggleAdvanceBtn.
        if (!isPhoneValid(getPhone())) {
            holder.phoneMessageContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_error_bkg));
            holder.feedbackIcon.setVisibility(GONE);
            holder.feedbackText.setText(mContext.getString(R.string.moi_nba_chat_phone_nessage_invalid_msg));
            holder.feedbackText.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_red_text));
            holder.phoneEditText.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_red_text));

        } else {
            // The success state reuses the disabled-button background for the container.
            holder.phoneMessageContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_disabled_btn_bkg));

            holder.feedbackIcon.setVisibility(View.VISIBLE);
            holder.feedbackText.setText(mContext.getString(R.string.moi_nba_chat_phone_nessage_valid_msg));
            holder.feedbackText.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_grey_text));
            holder.phoneEditText.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_black_text));
            // With the field disabled and the button gone, the number can no longer be edited or
            // submitted from this view.
            holder.phoneEditText.setEnabled(false);
            holder.advanceBtn.setVisibility(GONE);
            // Called last, after the view is locked. The value is the field's text as displayed,
            // mask characters included.
            mViewAction.phoneValid(getPhone());
        }
    }

    public final boolean isPhoneValid(String phone) {
        // Counts every character of the field text, mask symbols included; length 14 returns true
        // and 13 returns false.
        return (phone.length() >= 14);
    }


    /**
     * Receives the number only when validatePhone accepts it.
     */
    public interface PhoneMessageViewAction {
        void phoneValid(String phone);
    }

    /**
     * Holds the six child views, filled by ButterKnife.bind through the matching _ViewBinding
     * class.
     */
    public class PhoneMessageViewHolder {

        @BindView(R.id.phone_message_container)
        LinearLayout phoneMessageContainer;
        @BindView(R.id.phone_message_feedback_container)
        LinearLayout feedbackContainer;
        @BindView(R.id.phone_message_feedback_text)
        TextView feedbackText;
        @BindView(R.id.phone_message_feedback_icon)
        ImageView feedbackIcon;
        @BindView(R.id.phone_message_edittext)
        EditText phoneEditText;
        @BindView(R.id.phone_message_advance_btn)
        Button advanceBtn;

        public PhoneMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
