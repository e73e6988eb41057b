/*
 * Presents chat options as radio buttons above an advance button and passes the chosen option to a
 * callback. onCreateView inflates the layout and binds the holder, then updateLayout adds one
 * button per entry of mOptions, in list order. Checking a button enables the advance button and
 * logs an analytics click. Pressing advance logs again, hides itself, disables every radio button
 * and hands getSelectedOption's result to mViewAction.
 */
package br.com.bellalio.minhaoi.component.nba.chat.radio;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RadioButtonMessageView extends CustomFrameLayout {

    public TextMessageViewHolder holder;
    public ArrayList<NBAOfferChatMessageOption> mOptions = new ArrayList<>();
    public RadioButtonMessageViewAction mViewAction;

    public interface RadioButtonMessageViewAction {
        void buttonClicked(NBAOfferChatMessageOption option);
    }

    /**
     * The fields are assigned before onCreateView because updateLayout reads mOptions while
     * building the buttons.
     */
    public RadioButtonMessageView(Context context, String aAnalyticsName, ArrayList<NBAOfferChatMessageOption> options, RadioButtonMessageViewAction viewAction) {
        super(context);
        mOptions = options;
        mViewAction = viewAction;
        mAnalyticsName = aAnalyticsName;
        onCreateView(context);
    }

    /**
     * Here mOptions stays the empty initial list, so the group gets no buttons.
     */
    public RadioButtonMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public RadioButtonMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    public void onCreateView(Context context) {
        View rootView = setContentView(context, R.layout.moi_widget_radiobutton_message);
        holder = new TextMessageViewHolder(rootView);
        updateLayout();
    }

    public void updateLayout() {
        RadioButton rb;
        for (NBAOfferChatMessageOption option : mOptions) {
            rb = new RadioButton(mContext);
            rb.setText(option.getText());
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rb.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/SimplonBP-Regular.ttf"));
            // Buttons get no explicit id, so RadioGroup gives each a generated id, which is what
            // checkedId and getCheckedRadioButtonId report.
            holder.radioGroup.addView(rb);
        }

        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                holder.advanceBtn.setEnabled(true);
                holder.advanceBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_btn_bkg));

                RadioButton selectedRb = (RadioButton) group.findViewById(checkedId);
                // The analytics label is the analytics_moi_nba_chat_btn format filled with the
                // checked button's text, for example the text of an option reading Yes.
                triggerAnalyticsEventClick(String.format(mContext.getString(R.string.analytics_moi_nba_chat_btn), selectedRb.getText()));
            }
        });

        holder.advanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This label uses the advance button's own text, not the selected option's text.
                triggerAnalyticsEventClick(String.format(mContext.getString(R.string.analytics_moi_nba_chat_btn), ((Button)view).getText()));

                // Hiding the button and disabling every option freezes the answer, so advance
                // cannot be pressed again.
                holder.advanceBtn.setVisibility(View.GONE);
                for (int i = 0; i < holder.radioGroup.getChildCount(); i++) {
                    holder.radioGroup.getChildAt(i).setEnabled(false);
                }
                mViewAction.buttonClicked(getSelectedOption());
            }
        });

    }

    /**
     * Maps the checked id back to an option by child index: checking the third button gives index
     * 2 and returns mOptions.get(2). Returns null when nothing is checked, which the group signals
     * with id -1.
     */
    public NBAOfferChatMessageOption getSelectedOption() {
        int selectedId = holder.radioGroup.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton selectedRb = (RadioButton) findViewById(selectedId);
            // radio buttons were added in the same order as mOptions
            int i = holder.radioGroup.indexOfChild(selectedRb);
            return mOptions.get(i);
        }
        return null;
    }


    public class TextMessageViewHolder {

        @BindView(R.id.radiobutton_message_radio_group)
        RadioGroup radioGroup;

        @BindView(R.id.radiobutton_message_advance_btn)
        Button advanceBtn;

        public TextMessageViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }
}
