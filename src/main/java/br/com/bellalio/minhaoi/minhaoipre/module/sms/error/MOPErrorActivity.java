/*
 * Screen that shows an SMS error text and closes when its retry button is tapped. onCreate binds
 * the views and reads an optional Message extra. It then builds a presenter, which picks the
 * string to show and sends it back through setText. onDestroy cancels the presenter's calls and
 * unbinds it, and onResume rebuilds the presenter if it has lost its view.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class MOPErrorActivity extends MOPBaseActivity implements MOPErrorContract.View {
  public static final String EXTRA_MESSAGE_OBJ = "EXTRA_MESSAGE_OBJ";

  @BindView(R.id.mop_sms_error_desc_textview)
  TextView mErrorDescTextView;

  Message mMessage;
  MOPErrorPresenter presenter;

  public static void startInstance(Context context) {
    Intent i = new Intent(context, MOPErrorActivity.class);
    context.startActivity(i);
  }

  /**
   * The message is read back in loadExtras with getSerializable under EXTRA_MESSAGE_OBJ.
   */
  public static void startInstance(Context context, Message message) {
    Intent i = new Intent(context, MOPErrorActivity.class);
    i.putExtra(EXTRA_MESSAGE_OBJ, message);
    context.startActivity(i);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mop_activity_sms_error);

    // Must follow setContentView, since binding looks the views up in the inflated layout.
    handleButterknife();

    loadExtras();

    setupToolbar();

    setupPresenter();

    // Runs after loadExtras, so with no extra the presenter receives null and the layout's own
    // text stays.
    presenter.onCreate(mMessage);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A rebuilt presenter is not handed the message again, so the text already shown is left
    // unchanged.
    if (presenter == null || presenter.getView() == null) {
      setupPresenter();
    }
  }

  private void loadExtras() {
    if (getIntent() != null && getIntent().getExtras() != null)
      mMessage = (Message) getIntent().getExtras().getSerializable(EXTRA_MESSAGE_OBJ);
  }

  @Override
  public void setText(String text) {
    mErrorDescTextView.setText(text);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.cancelCalls();
    presenter.unbindView();
  }

  private void setupPresenter() {
    presenter = new MOPErrorPresenter(this);
    presenter.bindView(this);
  }

  @OnClick(R.id.mop_sms_error_retry_btn)
  public void retryBtnClicked() {
    // Closing this screen is the whole retry action, returning the user to the previous screen.
    finish();
  }
}
