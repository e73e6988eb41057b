/*
 * Hosts the pre-paid authentication flow in one content container and picks its screen from the
 * positivation type passed in. start packs the token and the type into the intent. onCreate reads
 * them back with loadExtras and then calls setupMainScreen, so the extras must be loaded before
 * any fragment is built. Back presses go first to the shown fragment when it implements
 * OnBackPressedListener.
 */
package br.com.bellalio.minhaoi.module.homepre.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean;
import br.com.bellalio.minhaoi.module.homepre.auth.fiber.MOIHomePreAuthFiberFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.fiber.card.MOIHomePreAuthFiberCreditCardFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.fixo.MOIHomePreAuthFixoFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.invoice.MOIHomePreAuthInvoiceFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.sms.MOIHomePreAuthSmsFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.tv.MOIHomePreAuthTvFragment;
import br.com.bellalio.minhaoi.module.homepre.base.MOIHomePreBaseActivity;

public class MOIHomePreAuthActivity extends MOIHomePreBaseActivity {

  /**
   * Intent extra keys written by start and read by loadExtras, so both sides must use the same
   * constants.
   */
  private static final String ARGS_POSITIVATION_TYPE = "ARGS_POSITIVATION_TYPE";

  private static final String ARGS_JWT = "ARGS_JWT";

  public HomePrePositivationTypeBean mPositivationType;

  public String mJwt;

  /**
   * The type travels as a Serializable extra, so HomePrePositivationTypeBean must stay
   * serializable for getSerializableExtra in loadExtras to read it back.
   */
  public static void start(Context context, String jwt,
      HomePrePositivationTypeBean positivationType) {
    Intent intent = new Intent(context, MOIHomePreAuthActivity.class);
    intent.putExtra(ARGS_POSITIVATION_TYPE, positivationType);
    intent.putExtra(ARGS_JWT, jwt);
    context.startActivity(intent);
  }

  @Override
  public int getLayout() {
    return R.layout.moi_content_home_pre_base;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showUpNavigation();
    // Must come before setupMainScreen, which reads mPositivationType and hands mJwt to the chosen
    // fragment.
    loadExtras();
    setupMainScreen();
  }

  @Override
  public String getToolbarTitle() {
    return getString(R.string.moi_home_pre_auth_title);
  }

  public final void loadExtras() {
    Intent intent = getIntent();
    mPositivationType =
        (HomePrePositivationTypeBean) intent.getSerializableExtra(ARGS_POSITIVATION_TYPE);
    mJwt = intent.getStringExtra(ARGS_JWT);
  }

  /**
   * Expects the type extra set by start. The flags are tested in a fixed order and the first true
   * one wins, so a type reporting both isMovel and isFatura gets the SMS screen. When no flag is
   * true, no fragment is placed.
   */
  public final void setupMainScreen() {
    if (mPositivationType.isMovel()) {
      replaceMainFragment(MOIHomePreAuthSmsFragment.newInstance(mJwt, mPositivationType), false);
    } else if (mPositivationType.isFatura()) {
      replaceMainFragment(MOIHomePreAuthInvoiceFragment.newInstance(mJwt, mPositivationType), false);
    } else if (mPositivationType.isTv()) {
      replaceMainFragment(MOIHomePreAuthTvFragment.newInstance(mJwt, mPositivationType), false);
    } else if (mPositivationType.isFixo()) {
      replaceMainFragment(MOIHomePreAuthFixoFragment.newInstance(mJwt, mPositivationType), false);
    } else if (mPositivationType.isFiber()) {
      replaceMainFragment(MOIHomePreAuthFiberFragment.newInstance(mJwt, mPositivationType), false);
    } else if (mPositivationType.isFiberCreditCard()) {
      replaceMainFragment(MOIHomePreAuthFiberCreditCardFragment.newInstance(mJwt, mPositivationType),
          false);
    }
  }

  @Override
  public void onBackPressed() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.moi_home_pre_base_content);
    try {
      // A fragment that does not implement the listener throws ClassCastException here and falls
      // to the catch, which does the default back. An empty container gives null, which casts fine
      // and takes the else branch.
      OnBackPressedListener onBackPressedListener = (OnBackPressedListener) fragment;
      if (onBackPressedListener != null) {
        // A true return hands back handling to the activity. A false return means the fragment
        // consumed the press, for example by flipping to an earlier step.
        if (onBackPressedListener.onBackPressed()) {
          super.onBackPressed();
        }
      } else {
        super.onBackPressed();
      }
    } catch (Exception e) {
      super.onBackPressed();
    }
  }
}
