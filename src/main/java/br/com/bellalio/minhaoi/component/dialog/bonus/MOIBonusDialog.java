/*
 * Shows a bonus offer in an AlertDialog whose ViewFlipper holds three pages: success at index 0, a
 * number chooser at index 1 and loading at index 2. show() checks the bonus it was given; a failed
 * bonus only opens a plain message dialog. With more than one msisdn the chooser opens first;
 * confirming a choice posts a request, and the BonusRequireCallback then swaps in the returned
 * bonus and moves to the success page. With one msisdn or fewer, the success page opens at once.
 * Dismissing the dialog cancels any request still in flight, and each callback ignores canceled
 * calls, so a closed dialog is not updated.
 */
package br.com.bellalio.minhaoi.component.dialog.bonus;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonus;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonusRequireRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPTextUtils;
import br.com.bellalio.oi.shared.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MOIBonusDialog {

    private Context context;
    private AlertDialog alert;
    private MOPBonus bonus;
    /**
     * Stays null until the user confirms a number in the chooser.
     */
    private Call<MOPBonus> requestBonusCall;
    private BonusDialogViewHolder holder;

    public MOIBonusDialog(Context context, MOPBonus bonus) {
        this.context = context;
        this.bonus = bonus;
        buildAlert(context);
    }

    /**
     * The layout is inflated without a parent, and the holder binds its views before the view is
     * handed to the builder.
     */
    private void buildAlert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.mop_dialog_bonus, null);
        holder = new BonusDialogViewHolder(view);
        builder.setView(view);
        // Back can close the dialog, but a touch outside it cannot.
        builder.setCancelable(true);
        alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        // Canceling here stops the bonus request when the dialog closes for any reason; the
        // callbacks check isCanceled and then skip their UI work.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (requestBonusCall != null) {
                    requestBonusCall.cancel();
                }
            }
        });
        // This runs before show(), because a window feature must be requested before the dialog
        // installs its content.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's default background is made transparent, leaving only what the inflated
        // layout draws itself.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * For example, two msisdns open the chooser. One msisdn opens the success page with an empty
     * success title, which hides the title container, and with firstStep true.
     */
    public void show() {
        if (bonus.isSuccess()) {
            alert.show();
            holder.title.setText(bonus.getTitle());
            if (bonus.getMsisdns().size() > 1) {
                showChooser(bonus.getText(), bonus.getBottomText());
            } else {
                showSuccess("", bonus.getText(), bonus.getBottomText(), bonus.getTermsUrl(), true);
            }
        } else {
            // The alert is never shown on this path; the bonus title and text appear in a separate
            // dialog.
            MOPDialogUtils.showDialog(context, bonus.getTitle(), bonus.getText());
        }
    }

    private void showLoading() {
        // Index 2 depends on the order of the ViewFlipper's children in mop_dialog_bonus.
        holder.viewFlipper.setDisplayedChild(2);
    }

    /**
     * firstStep decides what OK does. If it is true and a next dialog exists, OK shows that
     * dialog's texts with firstStep false, and the next OK dismisses. If firstStep is false, OK
     * just dismisses.
     */
    private void showSuccess(String successTitle, String text, String bottomText, String termsUrl, boolean firstStep) {
        holder.viewFlipper.setDisplayedChild(0);
        if (TextUtils.isEmpty(successTitle)) {
            holder.successTitleContainer.setVisibility(View.GONE);
        } else {
            holder.successTitleContainer.setVisibility(View.VISIBLE);
            holder.successTitle.setText(successTitle);
        }
        // These strings go to MOPTextUtils.changeFonts along with the medium font path; the first
        // msisdn is added to them only when the list is neither null nor empty.
        ArrayList<String> changeFonts = new ArrayList<>();
        changeFonts.add("1GB");
        changeFonts.add("1 GB");
        if (bonus.getMsisdns() != null && !bonus.getMsisdns().isEmpty()) {
            changeFonts.add(bonus.getMsisdns().get(0));
        }
        MOPTextUtils.changeFonts(holder.successText, text, changeFonts, context, "fonts/SimplonBP-Medium.ttf");
        MOPTextUtils.handleTermsText(holder.successBottomText, bottomText, termsUrl, context);
        // The chooser leaves the shared button disabled until a number is picked, so it is enabled
        // again here before it becomes OK.
        holder.button.setEnabled(true);
        holder.button.setText(context.getString(R.string.mop_bonus_dialog_ok_button));
        // Setting a listener replaces the chooser's confirm handler, because both pages share one
        // button.
        if (firstStep) {
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bonus.getNextDialog() != null) {
                        showSuccess("", bonus.getNextDialog().getText(), bonus.getNextDialog().getBottomText(), bonus.getNextDialog().getTermsUrl(), false);
                    } else {
                        alert.dismiss();
                    }
                }
            });
        } else {
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                }
            });
        }
    }

    private void showChooser(String text, String bottomText) {
        holder.viewFlipper.setDisplayedChild(1);
        ArrayList<String> changeFonts = new ArrayList<>();
        changeFonts.add("1GB");
        changeFonts.add("1 GB");
        MOPTextUtils.changeFonts(holder.msisdnChoosetText, text, changeFonts, context, "fonts/SimplonBP-Medium.ttf");
        holder.msisdnChooserRadioGroup.setVisibility(View.VISIBLE);
        // Each radio button's id is its index in getMsisdns, so the checked id maps straight back
        // into the list. For ["a","b"], checking "b" gives id 1, and get(1) returns "b".
        RadioButton[] rb = new RadioButton[bonus.getMsisdns().size()];
        for (String msisdn : bonus.getMsisdns()) {
            int index = bonus.getMsisdns().indexOf(msisdn);
            rb[index] = new RadioButton(context);
            rb[index].setText(msisdn);
            rb[index].setId(index);
            // The single-argument setTextAppearance exists only from API 23; older versions use
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rb[index].setTextAppearance(R.style.MOPBonusDialogRadioButtonTextStyle);
            } else {
                rb[index].setTextAppearance(context, R.style.MOPBonusDialogRadioButtonTextStyle);
            }
            CalligraphyUtils.applyFontToTextView(rb[index], TypefaceUtils.load(context.getAssets(), "fonts/SimplonBP-Medium.ttf"));
            holder.msisdnChooserRadioGroup.addView(rb[index]);
        }
        // Any selection enables the confirm button, which is disabled just below until then.
        holder.msisdnChooserRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                holder.button.setEnabled(true);
            }
        });
        holder.button.setText(context.getString(R.string.mop_bonus_dialog_confirm_button));
        holder.button.setEnabled(false);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, and the ids here
                // start at 0, so this test means a number was chosen.
                if (holder.msisdnChooserRadioGroup.getCheckedRadioButtonId() >= 0) {
                    // The loading page shows while the request runs, and the call is kept in
                    // requestBonusCall so that a dismiss can cancel it.
                    showLoading();
                    MOPBonusRequireRequest requireRequest = new MOPBonusRequireRequest();
                    requireRequest.setMsisdn(StringUtils.cleanMsisdn(bonus.getMsisdns().get(holder.msisdnChooserRadioGroup.getCheckedRadioButtonId())));
                    requestBonusCall = new MOILegacyRestFactory(context).getServices().postBonusRequire(requireRequest);
                    requestBonusCall.enqueue(new BonusRequireCallback(context));
                }
            }
        });
        holder.msisdnChooseBottomText.setText(bottomText);
    }

    /**
     * The fields are not private because the binding class assigns them directly.
     */
    class BonusDialogViewHolder {
        @BindView(R.id.mop_bonus_title)
        TextView title;
        @BindView(R.id.mop_bonus_view_flipper)
        ViewFlipper viewFlipper;
        @BindView(R.id.mop_bonus_success_title_container)
        LinearLayout successTitleContainer;
        @BindView(R.id.mop_bonus_success_title)
        TextView successTitle;
        @BindView(R.id.mop_bonus_success_text)
        TextView successText;
        @BindView(R.id.mop_bonus_success_bottom_text)
        TextView successBottomText;
        @BindView(R.id.mop_bonus_text)
        TextView msisdnChoosetText;
        @BindView(R.id.mop_bonus_msisdns)
        RadioGroup msisdnChooserRadioGroup;
        @BindView(R.id.mop_bonus_button)
        Button button;
        @BindView(R.id.mop_bonus_bottom_text)
        TextView msisdnChooseBottomText;

        BonusDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * It is created only by the chooser's confirm handler, and it reports through the three
     * outcomes that RestCallback defines.
     */
    private class BonusRequireCallback extends RestCallback<MOPBonus> {

        Context mContext;

        BonusRequireCallback(Context ctx) {
            mContext = ctx;
        }

        @Override
        public void onSuccess(Call<MOPBonus> call, Response<MOPBonus> response) {
            if (!call.isCanceled()) {
                // The response replaces bonus, so later font handling uses the returned msisdns.
                // firstStep false makes OK dismiss the dialog.
                bonus = response.body();
                showSuccess(response.body().getTitle(), response.body().getText(), response.body().getBottomText(), response.body().getTermsUrl(), false);
            }
        }

        @Override
        public void onError(Call<MOPBonus> call, Response<MOPBonus> response) {
            if (!call.isCanceled()) {
                // The dialog closes before MOIRequestErrorUtils handles the error response.
                alert.dismiss();
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext,response);
            }
        }

        @Override
        public void onFailure(Call<MOPBonus> call, Throwable t) {
            if (!call.isCanceled()) {
                alert.dismiss();
                // A request that fails without any response closes the dialog and shows the fixed
                // failure title and message.
                MOPDialogUtils.showDialog(context, context.getString(R.string.mop_bonus_dialog_failure_title), context.getString(R.string
                        .mop_bonus_dialog_failure_message));
            }
        }

    }

}
