/*
 * A screen where the user enters a two-digit area code and a phone number and then asks to be
 * called back about the offer passed in at launch. onCreate binds the views, reads the title and
 * offer extras, sets up the toolbar and presenter, and then attaches text watchers. Each edit asks
 * the presenter to validate the pair, and the presenter turns the call button on or off through
 * togglePhoneBtnEnabled. A button press hands the request to the presenter, which drives the
 * loading dialog and the result dialog back through this View implementation.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.callme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.MOPChangeOfferParentActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MOPChangeOfferControlCallMeActivity extends MOPBaseActivity implements MOPChangeOfferControlCallMelContract.View {

  /**
   * Extra keys written by startInstance and read back in loadExtras.
   */
  public static final String EXTRA_CALL_SCREEN_TITLE = "EXTRA_CALL_SCREEN_TITLE";
  public static final String EXTRA_OFFER = "EXTRA_OFFER";

  @BindView(R.id.mop_change_offer_control_call_me_ddd_edittext)
  EditText mDddEditTextView;

  @BindView(R.id.mop_change_offer_control_call_me_phone_edittext)
  EditText mPhoneEditTextView;

  @BindView(R.id.mop_change_offer_control_call_me_call_me_btn)
  Button mCallMeBtn;

  MOPChangeOfferControlCallMePresenter presenter;

  String mScreenTitle;
  MOPOffer mMOPOffer;

  /**
   * The offer is stored as a Serializable extra, because loadExtras reads it back with
   * getSerializable.
   */
  public static void startInstance(Context context, String screenTitle, MOPOffer offer) {
    Intent i = new Intent(context, MOPChangeOfferControlCallMeActivity.class);
    i.putExtra(EXTRA_CALL_SCREEN_TITLE, screenTitle);
    i.putExtra(EXTRA_OFFER, offer);
    context.startActivity(i);
  }

  private void loadExtras() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      // If the title extra is absent, the default click-to-call title resource is used; if the
      // intent has no extras bundle at all, both fields stay null.
      mScreenTitle =
          getIntent()
              .getExtras()
              .getString(
                  EXTRA_CALL_SCREEN_TITLE, getString(R.string.mop_clicktocall_screen_title));
      mMOPOffer = (MOPOffer) getIntent().getExtras().getSerializable(EXTRA_OFFER);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mop_activity_call_me);
    // Steps run in dependency order: views must be bound before the listeners use them, extras
    // must be read before the toolbar shows mScreenTitle, and the presenter must exist before any
    // text watcher can call it.
    ButterKnife.bind(this);
    handleButterknife();
    loadExtras();
    setupToolbar(mScreenTitle);
    setupPresenter();
    setupListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching the view makes any network callback that arrives after destroy skip all UI work.
    presenter.unbindView();
  }

  private void setupPresenter() {
    // The constructor already stores this view; bindView sets the same reference again.
    presenter = new MOPChangeOfferControlCallMePresenter(this);
    presenter.bindView(this);
  }

  private void setupListeners() {
    mDddEditTextView.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // When the area code reaches two characters, focus moves on so the user can keep
            // typing straight into the phone field.
            if (mDddEditTextView.getText().length() == 2) {
              mPhoneEditTextView.requestFocus();
            }

            // Both fields are validated together on every edit, so changing either one
            // re-evaluates whether the button is enabled.
            presenter.validatePhone(
                mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
          }
        });

    mPhoneEditTextView.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // When the phone field is emptied, for example by backspacing past its first digit,
            // focus returns to the area code field.
            if (mPhoneEditTextView.getText().length() == 0) {
              mDddEditTextView.requestFocus();
            }

            presenter.validatePhone(
                mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
          }
        });
  }

  @Override
  public void togglePhoneBtnEnabled(boolean enabled) {
    mCallMeBtn.setEnabled(enabled);
  }

  @Override
  public void showLoadingDialog() {
    // mLoadingDialog and mContext are not declared in this class, so they come from
    // MOPBaseActivity; hideLoadingDialog dismisses whatever dialog was stored here last.
    mLoadingDialog =
        MOPDialogUtils.showLoadingDialog(
            mContext,
            R.string.mop_dialog_loading_title,
            R.string.mop_dialog_loading_message,
            new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog cancels the pending request, and the presenter's callbacks
                // then ignore it because the call reports isCanceled.
                presenter.cancelCalls();
              }
            });
  }

  @Override
  public void hideLoadingDialog() {
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
  }

  @OnClick(R.id.mop_change_offer_control_call_me_call_me_btn)
  public void callMeBtnPressed() {
    // The raw field texts are sent as they are; the button can only be pressed after validatePhone
    // has accepted them.
    presenter.requestCall(
        mContext,
        mMOPOffer.getOfferCode(),
        mDddEditTextView.getText().toString(),
        mPhoneEditTextView.getText().toString());
  }

  @Override
  public void showResultDialog(String title, String message) {
    MOPDialogUtils.showDialog(
        mContext,
        title,
        message,
        "OK",
        new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Pressing OK goes back to the change-offer parent screen through a clear-top start,
            // whatever the result message said.
            MOPChangeOfferParentActivity.startInstanceClearTop(mContext);
          }
        });
  }
}
