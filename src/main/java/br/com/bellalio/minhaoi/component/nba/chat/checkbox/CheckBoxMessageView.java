/*
 * Presents chat options as checkboxes with an advance button. Checking or unchecking a box logs an
 * analytics click and adds or removes its option in mSelectedOptions. toggleEnableButton then
 * enables the advance button, with the matching background, only while at least one option is
 * selected. Pressing advance hides the button and disables every checkbox. It then joins the
 * selected texts into one display string and hands it, with the selected list, to the
 * CheckBoxMessageViewAction.
 */
package br.com.bellalio.minhaoi.component.nba.chat.checkbox;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class CheckBoxMessageView extends CustomFrameLayout {

    public TextMessageViewHolder holder;
    public Context mContext;
    /**
     * An empty default, so views built from XML draw no checkboxes; the four-argument constructor
     * replaces it with the caller's list.
     */
    public ArrayList<NBAOfferChatMessageOption> mOptions = new ArrayList<>();
    /**
     * Holds options in the order they were checked, which is also the order of the display text.
     */
    public ArrayList<NBAOfferChatMessageOption> mSelectedOptions = new ArrayList<>();
    public CheckBoxMessageView.CheckBoxMessageViewAction mViewAction;

    public CheckBoxMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreateView(context);
    }

    public CheckBoxMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView(context);
    }

    /**
     * The fields are set before onCreateView because updateLayout builds one checkbox per entry of
     * mOptions.
     */
    public CheckBoxMessageView(@NonNull Context context, String analyticsName, ArrayList<NBAOfferChatMessageOption> options, CheckBoxMessageViewAction viewAction) {
        super(context);
        mOptions = options;
        mViewAction = viewAction;
        mAnalyticsName = analyticsName;
        onCreateView(context);
    }

    public void onCreateView(@NonNull Context context) {
        mContext = context;
        View viewHolder = setContentView(context, R.layout.moi_widget_checkbox_message);
        holder = new TextMessageViewHolder(viewHolder);

        updateLayout();
    }

    public void updateLayout() {
        // One checkbox per option, in list order, at 16sp with a font loaded from the app assets.
        for (final NBAOfferChatMessageOption option : mOptions) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setText(option.getText());
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            checkBox.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/SimplonBP-Regular.ttf"));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The analytics label fills a string resource with the option text through
                    // String.format. It is sent on both check and uncheck.
                    triggerAnalyticsEventClick(String.format(mContext.getString(R.string.analytics_moi_nba_chat_btn), option.getText()));
                    if (isChecked) {
                        mSelectedOptions.add(option);
                    } else {
                        // remove matches by equals. The option captured by this listener is the
                        // same instance that was added on check.
                        mSelectedOptions.remove(option);
                    }

                    toggleEnableButton();
                }
            });
            holder.checkBoxContainer.addView(checkBox);
        }

        InstrumentationCallbacks.setOnClickListenerCalled(holder.advanceBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAnalyticsEventClick(String.format(mContext.getString(R.string.analytics_moi_nba_chat_btn), ((Button) v).getText()));

                // Hiding the button and disabling the boxes makes the answer final: no further
                // selection changes and no second submit.
                holder.advanceBtn.setVisibility(View.GONE);
                for (int i = 0; i < holder.checkBoxContainer.getChildCount(); i++) {
                    holder.checkBoxContainer.getChildAt(i).setEnabled(false);
                }

                // Texts are joined with " / " and the last one gets a period; e.g. A then B gives
                // "A / B.". With nothing selected the string stays empty.
                String displayText = "";
                for (NBAOfferChatMessageOption option : getSelectedOptions()) {
                    displayText += option.getText();
                    if(getSelectedOptions().indexOf(option) == getSelectedOptions().size() - 1) {
                        displayText += ".";
                    } else {
                        displayText += " / ";
                    }
                }
                // Receives the live mSelectedOptions list, not a copy.
                mViewAction.buttonClicked(displayText, getSelectedOptions());
            }
        });
    }

    /**
     * Both branches set enabled to whether the selection is non-empty. They differ only in the
     * background drawable: outlined when something is selected, the disabled style when nothing
     * is.
     */
    public final void toggleEnableButton() {
        if (mSelectedOptions.isEmpty()) {
            holder.advanceBtn.setEnabled(!mSelectedOptions.isEmpty());
            holder.advanceBtn.setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_disabled_btn_bkg)
            );

        } else {
            holder.advanceBtn.setEnabled(!mSelectedOptions.isEmpty());
            holder.advanceBtn.setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.moi_nba_chat_outlined_btn_bkg)
            );
        }
    }

    /**
     * Returns the internal list itself, so callers see later changes and can modify it.
     */
    public ArrayList<NBAOfferChatMessageOption> getSelectedOptions() {
        return mSelectedOptions;
    }

    /**
     * Binds the checkbox container and advance button from the inflated layout.
     */
    public class TextMessageViewHolder {

        @BindView(R.id.checkbox_message_checkbox_container)
        LinearLayout checkBoxContainer;

        @BindView(R.id.checkbox_message_advance_btn)
        Button advanceBtn;

        public TextMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CheckBoxMessageViewAction {

        /**
         * displayText is the joined option texts, and options is the selected list in check order.
         */
        void buttonClicked(String displayText, ArrayList<NBAOfferChatMessageOption> options);

    }
}
