/*
 * Lets the user pick one of the type's msisdns, asks the server to send a token to it, then opens
 * the code-validation screen. The flipper holds two steps: child 0 is the product spinner and
 * child 1 is the confirmation with the send button. setupView jumps straight to step two when
 * there is only one msisdn. onBackPressed walks back to the spinner only when there was a choice
 * to make. mMsisdnSelected is set by either path and read by requestCall and navigateToNextStep.
 * mRequestCall and mProgressDialog are kept so a dialog cancel or onDestroy can stop the request
 * and close the dialog.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.fixo;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean;
import br.com.bellalio.minhaoi.model.HomePreRequestToken;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.NothingSelectedSpinnerAdapter;
import br.com.bellalio.minhaoi.module.homepre.auth.OnBackPressedListener;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MOIHomePreAuthFixoFragment extends MOIBaseFragment implements OnBackPressedListener{

  /**
   * Argument keys written by newInstance and read by loadExtras.
   */
  private static final String ARGS_POSITIVATION_TYPE = "ARGS_POSITIVATION_TYPE";

  private static final String ARGS_JWT = "ARGS_JWT";

  @BindView(R.id.moi_home_pre_auth_fixo_flipper) ViewFlipper mMainFlipper;

  @BindView(R.id.moi_home_pre_auth_fixo_choose_product_spinner) Spinner mChooseProductSpinner;

  @BindView(R.id.moi_home_pre_auth_fixo_confirm_message_textview) TextView mConfirmMessageTextview;

  public HomePrePositivationTypeBean mPositivationType;

  public String mJwt;

  /**
   * Null until a product is chosen or the single msisdn is taken; showPreviousStep clears it
   * again.
   */
  public String mMsisdnSelected;

  public MaterialDialog mProgressDialog;

  public Call<Void> mRequestCall;

  /**
   * The token and type go into fragment arguments, which the framework restores when it recreates
   * the fragment.
   */
  public static Fragment newInstance(String jwt, HomePrePositivationTypeBean positivationType) {
    Bundle args = new Bundle();
    args.putSerializable(ARGS_POSITIVATION_TYPE, positivationType);
    args.putString(ARGS_JWT, jwt);
    Fragment fragment = new MOIHomePreAuthFixoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs in onCreate so the fields are set before onViewCreated calls setupView.
    loadExtras();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.moi_fragment_home_pre_auth_fixo, container, false);
    handleButterknife(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupView();
  }

  public final void loadExtras() {
    mPositivationType =
        (HomePrePositivationTypeBean) getArguments().getSerializable(ARGS_POSITIVATION_TYPE);
    mJwt = getArguments().getString(ARGS_JWT);
  }

  public final void setupView() {
    // With ["a", "b"] the spinner step stays and gets an adapter. With ["a"], "a" is selected and
    // step two shows at once. A null type or an empty list leaves the spinner step with no
    // adapter.
    if (mPositivationType != null && mPositivationType.msisdns.size() != 0) {
      if (mPositivationType.msisdns.size() > 1) {
        setupChooseProduct(mPositivationType.msisdns);
      } else {
        mMsisdnSelected = mPositivationType.msisdns.get(0);
        mConfirmMessageTextview.setText(
            getString(R.string.moi_home_pre_auth_fixo_step_two_title, mMsisdnSelected));
        // No slide animations are set on this path, unlike in showNextStep.
        mMainFlipper.showNext();
      }
    }
  }

  public final void setupChooseProduct(List<String> productNames) {
    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
        R.layout.moi_component_spinner_home_pre_selected, productNames);
    adapter.setDropDownViewResource(R.layout.moi_component_spinner_home_pre_drop_down);
    // Uses the four-argument constructor, so no dropdown layout is set and the hint row in the
    // open list is an empty View.
    NothingSelectedSpinnerAdapter nothingSelectedSpinnerAdapter =
        new NothingSelectedSpinnerAdapter(adapter, R.string.moi_home_pre_with_product_hint_select_spinner, R.layout.moi_component_spinner_home_pre, getContext());
    mChooseProductSpinner.setAdapter(nothingSelectedSpinnerAdapter);
    mChooseProductSpinner.getBackground()
        .setColorFilter(ContextCompat.getColor(getContext(), R.color.mop_color_accent),
            PorterDuff.Mode.SRC_ATOP);
    mChooseProductSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The hint row has id -1 (position 0 minus EXTRA), so the initial selection and the reset
        // in showPreviousStep do not advance. Picking position 2 reads msisdns[1] through the
        // wrapper's offset getItem.
        if (id != -1) {
          mMsisdnSelected = (String) mChooseProductSpinner.getAdapter().getItem(position);
          showNextStep();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  public final void showNextStep() {
    mConfirmMessageTextview.setText(
        getString(R.string.moi_home_pre_auth_fixo_step_two_title, mMsisdnSelected));
    mMainFlipper.setInAnimation(getContext(), android.R.anim.slide_in_left);
    mMainFlipper.setOutAnimation(getContext(), android.R.anim.slide_out_right);
    mMainFlipper.showNext();
  }

  @OnClick(R.id.moi_home_pre_auth_fixo_send_token_button) public void onCallPressed() {
    requestCall();
  }

  /**
   * Each callback checks isCanceled, so a request stopped by cancelling the dialog or by onDestroy
   * never touches the UI or navigates.
   */
  public final void requestCall() {
    showLoading();
    mRequestCall = new MOILegacyRestFactory(getContext()).getServices()
        .postHomePreRequestToken(new HomePreRequestToken(mMsisdnSelected, mJwt));
    mRequestCall.enqueue(new RestCallback< Void >() {
      @Override public void onSuccess(Call< Void > call, Response< Void > response) {
        if (!call.isCanceled()) {
          hideLoading();
          // Only a successful reply opens the validation screen. Errors and failures go to
          // MOPRequestErrorUtils and leave the user on step two.
          navigateToNextStep();
        }
      }

      @Override public void onError(Call< Void > call, Response< Void > response) {
        if (!call.isCanceled()) {
          hideLoading();
          MOPRequestErrorUtils.handleOnError(getContext(), response);
        }
      }

      @Override public void onFailure(Call< Void > call, Throwable t) {
        if (!call.isCanceled()) {
          hideLoading();
          MOPRequestErrorUtils.handleOnFailure(getContext(), t);
        }
      }
    });
  }

  public final void navigateToNextStep() {
    MOIHomePreAuthFixoValidateCodeActivity.start(getActivity(), mMsisdnSelected, mPositivationType, mJwt);
  }

  public final void showLoading() {
    mProgressDialog = DialogUtils.showLoadingDialog(getContext(), R.string.moi_dialog_loading_title,
        R.string.moi_dialog_loading_message, new DialogInterface.OnCancelListener() {
          // Cancelling the loading dialog cancels the pending token request through cancelTasks.
          @Override public void onCancel(DialogInterface dialog) {
            cancelTasks();
          }
        }, false);
  }

  /**
   * The guard lets this run when no dialog was ever shown, as it can from onDestroy.
   */
  public final void hideLoading() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  @OnClick(R.id.moi_home_pre_auth_fixo_choose_other_way_textview) public void onChooseOtherWayPressed() {
    // Closes the host activity, so the user goes back to whatever screen launched it.
    getActivity().finish();
  }

  /**
   * Clears the choice and resets the spinner to the hint row, whose id -1 is ignored by the
   * listener, before flipping back to the spinner.
   */
  public final void showPreviousStep() {
    mMsisdnSelected = null;
    mChooseProductSpinner.setSelection(0);
    mMainFlipper.showPrevious();
  }

  public final void cancelTasks() {
    MOIRetrofitUtils.executeCancel(mRequestCall);
  }

  @Override
  public boolean onBackPressed() {
    // Only steps back when step two shows and there were several msisdns. Returning false keeps
    // the activity open. Otherwise true lets the activity handle the back press.
    if (mMainFlipper.getDisplayedChild() == 1 && mPositivationType.msisdns.size() > 1) {
      showPreviousStep();
     return false;
    }
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closing the dialog and cancelling the call here keep neither from outliving the fragment.
    hideLoading();
    cancelTasks();
  }
}
