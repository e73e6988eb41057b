/*
 * Shows the result of a bonus request. For a successful bonus it fills a custom alert built in the
 * constructor and shows it. That alert has a view flipper, highlighted success text, terms text
 * and an OK button. A failed bonus instead goes to MOPDialogUtils.showDialog with only its title
 * and text. The bonus, the alert and the view holder are shared by show, showSuccess and the click
 * listeners. The OK button can step once to the bonus's next dialog before it dismisses.
 */
package br.com.bellalio.minhaoi.minhaoipre.ui.widget.bonus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonus;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOPBonusDialog {

  private Context context;
  private AlertDialog alert;
  private MOPBonus bonus;
  private BonusDialogViewHolder holder;

  public MOPBonusDialog(Context context, MOPBonus bonus) {
    this.context = context;
    this.bonus = bonus;
    // The layout is inflated and bound here, so holder's views exist before show touches them.
    buildAlert(context);
  }

  private void buildAlert(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    final View view = LayoutInflater.from(context).inflate(R.layout.mop_dialog_bonus, null);
    this.holder = new BonusDialogViewHolder(view);

    builder.setView(view);
    // Back can close the dialog, but the next line stops a tap outside it from doing so.
    builder.setCancelable(true);

    alert = builder.create();
    alert.setCanceledOnTouchOutside(false);
    // Requested before show, because window features must be set before the dialog installs its
    // content.
    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background leaves only the inflated layout visible, without the default
    // dialog frame.
    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public void show() {
    if (bonus.isSuccess()) {
      alert.show();
      holder.title.setText(bonus.getTitle());
      showSuccess("", bonus.getText(), bonus.getBottomText(), bonus.getTermsUrl(), true);
    } else {
      MOPDialogUtils.showDialog(context, bonus.getTitle(), bonus.getText());
    }
  }

  private void showSuccess(String title, String text, String bottomText, String url, boolean firstStep) {
    // Always resets to the flipper's first page and hides the title container, for both steps.
    holder.viewFlipper.setDisplayedChild(0);
    holder.successTitleContainer.setVisibility(View.GONE);

    // Highlighted fragments of the success text
    ArrayList<String> changeFonts = new ArrayList<>();
    changeFonts.add("1GB");
    changeFonts.add("1 GB");
    // The first phone number of the bonus is highlighted too, but only when the list is non-null
    // and non-empty.
    if (bonus.getMsisdns() != null && !bonus.getMsisdns().isEmpty()) {
      changeFonts.add(bonus.getMsisdns().get(0));
    }

    // The text, the fragments to highlight and the font asset path are handed to
    // MOPTextUtils.changeFonts.
    MOPTextUtils.changeFonts(holder.successText, text, changeFonts, context, "fonts/SimplonBP-Medium.ttf");
    MOPTextUtils.handleTermsText(holder.successBottomText, bottomText, url, context);
    holder.button.setText(context.getString(R.string.mop_bonus_dialog_ok_button));

    // Each call replaces the button's listener. With a next dialog, the first tap shows its
    // content with firstStep false, and the second tap dismisses. A next dialog's own next dialog
    // is never shown, so there are at most two pages.
    if (firstStep) {
      holder.button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
        public void onClick(View v) {
          alert.dismiss();
        }
      });
    }
  }

  class BonusDialogViewHolder {
    @BindView(R.id.mop_bonus_title)
    TextView title;

    @BindView(R.id.mop_bonus_view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.mop_bonus_success_title_container)
    LinearLayout successTitleContainer;

    @BindView(R.id.mop_bonus_success_text)
    TextView successText;

    @BindView(R.id.mop_bonus_success_bottom_text)
    TextView successBottomText;

    @BindView(R.id.mop_bonus_button)
    Button button;

    BonusDialogViewHolder(View view) {
      // Fills the annotated fields from the inflated dialog view.
      ButterKnife.bind(this, view);
    }
  }
}
