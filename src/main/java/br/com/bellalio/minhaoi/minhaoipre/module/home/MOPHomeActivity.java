/*
 * Hosts the prepaid home screen and acts as the view side of MOPHomeContract for MOPHomePresenter.
 * The screen has a toolbar with a navigation drawer, a two-tab pager of benefits and balance
 * fragments, and loading and error states. Static starters build the launching intent, either
 * storing credentials in Hawk or setting extras that loadExtras reads back in onCreate. onCreate
 * sets up views, presenter, extras, drawer, header and pager, then hands control to the presenter,
 * which drives the show/hide, lock/unlock and navigate methods below. The fromMinhaOi flag, read
 * from Hawk, switches the menu labels, the toolbar button behaviour and which drawer items are
 * hidden on error.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.pager.MOPHomePagerAdapter;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonus;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.exchange.MOPExchangeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.balance.MOPBalanceFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.home.benefits.MOPBenefitsFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.MOPChangeOfferParentActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.info.MOPOfferInfoActivity;
import br.com.bellalio.minhaoi.minhaoipre.ui.widget.bonus.MOPBonusDialog;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MOPHomeActivity extends MOPBaseActivity implements MOPHomeContract.View,
        NavigationView.OnNavigationItemSelectedListener {

  @BindView(R.id.drawer_layout)
  DrawerLayout drawer;
  @BindView(R.id.nav_view)
  NavigationView navigationView;
  NavigationHeaderView mNavigationHeaderView;
  ActionBarDrawerToggle mActionBarDrawerToggle;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Keys for intent extras; the first four are read back in loadExtras.
   */
  public static final String EXTRA_CALL_HOME = "EXTRA_CALL_HOME";
  public static final String EXTRA_OLD_VALUE1 = "EXTRA_OLD_VALUE1";
  public static final String EXTRA_OLD_VALUE2 = "EXTRA_OLD_VALUE2";
  public static final String EXTRA_ANIMATE_JACKPOT = "EXTRA_ANIMATE_JACKPOT";
  public static final String EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI";

  /**
   * Loaded once in loadExtras: fromMinhaOi comes from Hawk, the rest from the launching intent.
   * The two old values are only used when mAnimateJackpot is true.
   */
  boolean fromMinhaOi = false;
  boolean callHome = false;
  boolean mAnimateJackpot = false;
  /**
   * Current user name used to prefill the change-name dialog; it is reset to empty on every
   * setupHeaderView call.
   */
  String mHintName;
  MOPHomePresenter presenter;
  String mOldValue1;
  String mOldValue2;

  /**
   * Stores the auth header and phone number in Hawk instead of in intent extras, so they outlive
   * this intent. The MOP_FROM_MINHA_OI flag that loadExtras reads is not written here.
   */
  public static void startInstanceFromMinhaOi(Context context, String msisdn, String userToken) {
    Intent intent = new Intent(context, MOPHomeActivity.class);
    Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", userToken);
    Hawk.put("MOP_MSISDN", msisdn);
    context.startActivity(intent);
  }

  /**
   * Starts the home as the root of a fresh task with callHome set. The caller's extras, such as a
   * notification target read later by handleNotificationTarget, are copied in after that, so an
   * EXTRA_CALL_HOME inside them would replace the true value.
   */
  public static void startInstanceCallHome(Context context, Bundle extras) {
    Intent intent = new Intent(context, MOPHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //clear the existing task
    intent.putExtra(EXTRA_CALL_HOME, true);

    if (extras != null) {
      intent.putExtras(extras);
    }

    context.startActivity(intent);
  }

  public static void startInstanceCallHome(Context context) {
    Intent intent = new Intent(context, MOPHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //clear the existing task
    intent.putExtra(EXTRA_CALL_HOME, true);
    context.startActivity(intent);
  }

  /**
   * CLEAR_TOP finishes the activities above an existing home instance in the back stack; no
   * callHome extra is added.
   */
  public static void startInstanceClearTop(Context context) {
    Intent intent = new Intent(context, MOPHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  public static void startInstanceClearTopCallHome(Context context) {
    Intent intent = new Intent(context, MOPHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(EXTRA_CALL_HOME, true);
    context.startActivity(intent);
  }

  /**
   * Same as startInstanceClearTopCallHome, plus the two previous values and the flag that makes
   * setupViewPager build the benefits fragment with them.
   */
  public static void startInstanceClearTopCallHomeWithJackpot(Context context,
      String oldValue1,
      String oldValue2) {
    Intent intent = new Intent(context, MOPHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(EXTRA_CALL_HOME, true);
    intent.putExtra(EXTRA_OLD_VALUE1, oldValue1);
    intent.putExtra(EXTRA_OLD_VALUE2, oldValue2);
    intent.putExtra(EXTRA_ANIMATE_JACKPOT, true);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.mop_activity_home);
    handleButterknife();
    // loadExtras must come before setupNavigationDrawer and setupViewPager, because both read
    // fromMinhaOi and the jackpot fields. setupPresenter must come before
    // handleNavigationDrawerHeaderView, because that method calls presenter.setupHeaderView.
    setupPresenter();
    loadExtras();
    setupNavigationDrawer();
    handleNavigationDrawerHeaderView();
    setupViewPager();

    // Called last, so any view callbacks the presenter makes find the drawer, header and pager
    // already set up.
    presenter.onCreate(mContext, fromMinhaOi, callHome);
    presenter.registerNgt(mContext);
  }

  @Override
  protected void onResume() {
    super.onResume();

    //onDestroy has been called before, so init again
    if (presenter == null || presenter.getView() == null) {
      setupPresenter();
    }

    // A refresh requested by the presenter reruns its start-up with callHome forced to true,
    // whatever the launching intent said.
    if (presenter.isResumeRefreshRequested()) {
      presenter.onCreate(mContext, fromMinhaOi, true);
    }

    AnalyticsWrapper.screenView(mContext, getString(R.string.analytics_mop_home));
  }

  private void loadExtras() {
    // Read from Hawk storage rather than the intent, so the value persists across launches; it
    // defaults to false.
    fromMinhaOi = Hawk.get("MOP_FROM_MINHA_OI", false);
    if (getIntent() != null) {
      if (getIntent().getExtras() != null) {
        // Missing extras fall back to false or null.
        callHome = getIntent().getBooleanExtra(EXTRA_CALL_HOME, false);
        mOldValue1 = getIntent().getStringExtra(EXTRA_OLD_VALUE1);
        mOldValue2 = getIntent().getStringExtra(EXTRA_OLD_VALUE2);
        mAnimateJackpot = getIntent().getBooleanExtra(EXTRA_ANIMATE_JACKPOT, false);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels pending presenter calls, then detaches the view. onResume checks getView() for null
    // to detect this detached state and build a new presenter.
    presenter.cancelCalls();
    presenter.unbindView();
  }

  @Override
  public void setSelectedTab(int index) {
    // Index 0 is the benefits page and 1 is the balance page, in the order set by setupViewPager.
    viewPager.setCurrentItem(index);
  }

  @Override
  public void setCallHome(boolean callHome) {
    this.callHome = callHome;
  }

  private void setupPresenter() {
    // Each call creates a new presenter tied to this activity, replacing any previous one.
    presenter = new MOPHomePresenter(this);
  }

  private void handleNavigationDrawerHeaderView() {
    // Only the first header view is bound. If the navigation view has no header,
    // mNavigationHeaderView stays null and every header method below does nothing.
    if (navigationView.getHeaderView(0) != null) {
      mNavigationHeaderView = new NavigationHeaderView();
      ButterKnife.bind(mNavigationHeaderView, navigationView.getHeaderView(0));
      presenter.setupHeaderView();
    }
  }

  private void setupNavigationDrawer() {
    setSupportActionBar(toolbar);

    mActionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawer.setDrawerListener(mActionBarDrawerToggle);
    // syncState draws the drawer icon to match the drawer's current state; the unlock methods call
    // it again after removing the up arrow.
    mActionBarDrawerToggle.syncState();

    // Menu clicks arrive in onNavigationItemSelected.
    navigationView.setNavigationItemSelectedListener(this);

    //check if activity was called from minhaOi menu
    Menu menu = navigationView.getMenu();
    // From Minha Oi, the register item is hidden and the logout item is relabelled as other
    // products; the logout item still goes to presenter.doLogout either way.
    if (fromMinhaOi) {
      menu.findItem(R.id.nav_register).setVisible(false);
      menu.findItem(R.id.nav_logout).setTitle(getString(R.string.mop_nav_menu_other_products));
    } else {
      menu.findItem(R.id.nav_register).setVisible(true);
      menu.findItem(R.id.nav_logout).setTitle(getString(R.string.mop_nav_menu_logout));
    }
  }

  @Override
  public void handleNotificationTarget() {
    // Only targets starting with CHANGE_OFFER_URI are handled; any other target is left in the
    // intent untouched.
    if (getIntent().getExtras() != null &&
        getIntent().getExtras().containsKey("EXTRA_NOTIFICATION_TARGET") &&
        getIntent().getExtras()
            .getString("EXTRA_NOTIFICATION_TARGET")
            .startsWith(MOPChangeOfferParentActivity.CHANGE_OFFER_URI)) {

      MOPChangeOfferParentActivity.startInstance(mContext,
          getIntent().getExtras().getString("EXTRA_NOTIFICATION_TARGET"));

      //clear the target so it is handled only once
      getIntent().removeExtra("EXTRA_NOTIFICATION_TARGET");
    }
  }

  @Override
  public void setupViewPager() {
    // The order of this list sets the tab indexes: 0 is benefits, 1 is balance.
    List<Fragment> fragments = new ArrayList<>();

    Fragment benefitsFragment;
    Fragment balanceFragment;

    // In jackpot mode the two previous values from the intent are passed in; otherwise only
    // fromMinhaOi is passed.
    if (mAnimateJackpot) {
      benefitsFragment = MOPBenefitsFragment.newInstance(mOldValue1, mOldValue2, fromMinhaOi);
    } else {
      benefitsFragment = MOPBenefitsFragment.newInstance(fromMinhaOi);
    }
    balanceFragment = MOPBalanceFragment.newInstance(fromMinhaOi);

    fragments.add(benefitsFragment);
    fragments.add(balanceFragment);

    MOPHomePagerAdapter adapter =
        new MOPHomePagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    // Keeps both pages attached when switching tabs, instead of destroying the one that is off
    // screen.
    viewPager.setOffscreenPageLimit(2);

    // Titles are set after setupWithViewPager, because that call rebuilds the tabs from the
    // adapter and would replace earlier titles. Tab 1, the balance page, gets the recharge label.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.getTabAt(0).setText(getString(R.string.mop_home_benefits_tab));
    tabLayout.getTabAt(1).setText(getString(R.string.mop_home_recharge_tab));
  }

  @Override
  public void setupHeaderView(String msisdn, String offerName, String userNameText) {
    if (mNavigationHeaderView != null) {
      // Restores the visibility that setupErroHeaderView may have set to INVISIBLE.
      mNavigationHeaderView.offerNameTextView.setVisibility(View.VISIBLE);
      mNavigationHeaderView.userNameTextView.setVisibility(View.VISIBLE);
      mNavigationHeaderView.editNameImageView.setVisibility(View.VISIBLE);

      mNavigationHeaderView.offerNameTextView.setText(offerName);
      mNavigationHeaderView.msisdnTextView.setText(msisdn);

      String name;
      // Example: userNameText "Ana" shows the name template filled with "Ana" and prefills the
      // dialog with "Ana". A null or "" value shows the add-name text with an empty prefill.
      mHintName = "";
      if (!TextUtils.isEmpty(userNameText)) {
        name = String.format(getString(R.string.mop_nav_header_name_template), userNameText);
        mHintName = userNameText;
      } else {
        name = getString(R.string.mop_nav_header_add_name_template);
      }

      mNavigationHeaderView.userNameTextView.setText(name);

      // One listener serves both the name text and the edit icon. It reads mHintName at click
      // time, so the prefill matches the latest header setup.
      View.OnClickListener changeNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new MaterialDialog.Builder(mContext)
              .title(R.string.mop_dialog_change_name_title)
              .content(R.string.mop_dialog_change_name_content)
              .negativeText(R.string.mop_dialog_change_name_cancel_btn)
              .inputType(InputType.TYPE_CLASS_TEXT
                  | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
              .input(getString(R.string.mop_dialog_change_name_hint),
                  mHintName, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                      // The typed text is handed to the presenter, which makes the rename request.
                      presenter.requestChangeName(mContext, input.toString());
                    }
                  })
              .show();
        }
      };

      mNavigationHeaderView.userNameTextView.setOnClickListener(changeNameClickListener);
      mNavigationHeaderView.editNameImageView.setOnClickListener(changeNameClickListener);

    }
  }

  @Override
  public void setupErroHeaderView(String msisdn) {
    if (mNavigationHeaderView != null) {
      // INVISIBLE rather than GONE keeps the space these views take in the header, while only the
      // phone number is shown.
      mNavigationHeaderView.offerNameTextView.setVisibility(View.INVISIBLE);
      mNavigationHeaderView.userNameTextView.setVisibility(View.INVISIBLE);
      mNavigationHeaderView.editNameImageView.setVisibility(View.INVISIBLE);
      mNavigationHeaderView.msisdnTextView.setText(msisdn);
    }
  }

  @Override
  public void changeHeaderViewName(String name) {
    if (mNavigationHeaderView != null) {
      mNavigationHeaderView.userNameTextView
          .setText(String.format(getString(R.string.mop_nav_header_name_template), name));
    }
  }

  @Override
  public void navigateToMinhaOiHub() {
    // Opens the hub through its URI scheme as a new task cleared of earlier activities.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void navigateToMinhaOiLogin() {
    // Unlike navigateToMinhaOiHub, no task flags are set, so the login screen is started in the
    // usual way from this activity.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoilogin://login"));
    startActivity(intent);
  }

  @Override
  public void showLoadingDialog() {
    // Cancelling the loading dialog also cancels the presenter's pending calls.
    mLoadingDialog = MOPDialogUtils
        .showLoadingDialog(this, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message,
            new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                presenter.cancelCalls();
              }
            }, false);
  }

  @Override
  public void showDoRechargeDialog() {
    MOPDialogUtils.showDoRechargeDialog(mContext);
  }

  @Override
  public void hideLoadingDialog() {
    // Does nothing when no dialog has been stored in mLoadingDialog.
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
  }

  @Override
  public void lockNavigationDrawer() {
    if (drawer != null) {
      // From Minha Oi, the toolbar button becomes an up arrow that acts as back while the drawer
      // is locked closed.
      if (fromMinhaOi) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                onBackPressed();
              }
            }) ;
      }

      drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
  }

  @Override
  public void unlockNavigationDrawer() {
    if (drawer != null) {
      // Reverses lockNavigationDrawer: it drops the up arrow, resyncs the drawer icon, and makes
      // the button open the drawer, replacing the back listener set while locked.
      if (fromMinhaOi) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mActionBarDrawerToggle.syncState();
        toolbar.setNavigationOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                drawer.openDrawer(GravityCompat.START);
              }
            }) ;
      } else {
        // Outside Minha Oi the full menu is shown again, undoing anything
        // unlockNavigationDrawerOnError hid.
        if (navigationView != null) {
          Menu nav_Menu = navigationView.getMenu();
          nav_Menu.findItem(R.id.nav_recharge).setVisible(true);
          nav_Menu.findItem(R.id.nav_exchange_benefits).setVisible(true);
          nav_Menu.findItem(R.id.nav_purchase_packages).setVisible(true);
          nav_Menu.findItem(R.id.nav_change_plan).setVisible(true);
          nav_Menu.findItem(R.id.nav_your_offer).setVisible(true);
        }
      }
      drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  @Override
  public void unlockNavigationDrawerOnError() {
    if (drawer != null) {
      // The drawer still opens after an error, but the exchange, change-plan and your-offer items
      // are hidden. From Minha Oi, recharge and purchase packages are left as they were; otherwise
      // they are hidden too.
      if (fromMinhaOi) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mActionBarDrawerToggle.syncState();
        toolbar.setNavigationOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                drawer.openDrawer(GravityCompat.START);
              }
            });

        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.nav_exchange_benefits).setVisible(false);
        nav_Menu.findItem(R.id.nav_change_plan).setVisible(false);
        nav_Menu.findItem(R.id.nav_your_offer).setVisible(false);
      } else {
        if (navigationView != null) {
          Menu nav_Menu = navigationView.getMenu();
          nav_Menu.findItem(R.id.nav_exchange_benefits).setVisible(false);
          nav_Menu.findItem(R.id.nav_change_plan).setVisible(false);
          nav_Menu.findItem(R.id.nav_your_offer).setVisible(false);
          nav_Menu.findItem(R.id.nav_recharge).setVisible(false);
          nav_Menu.findItem(R.id.nav_purchase_packages).setVisible(false);
        }
      }
      drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open drawer and only falls through to the default behaviour when it is
    // already closed.
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    // Recharge, exchange, packages, plan change and logout are handed to the presenter; offer info
    // and register navigate directly.
    if (id == R.id.nav_recharge) {
      presenter.requestRechargeConfig(mContext);
    } else if (id == R.id.nav_exchange_benefits) {
      presenter.exchangeBenefitsNavSelected();
    } else if (id == R.id.nav_purchase_packages) {
      presenter.requestMcmsHome(mContext, this);
    } else if (id == R.id.nav_change_plan) {
      presenter.changeOfferNavSelected();
    } else if (id == R.id.nav_your_offer) {
      MOPOfferInfoActivity.startInstance(mContext);
    } else if (id == R.id.nav_register) {
      navigateToMinhaOiLogin();
    } else if (id == R.id.nav_logout) {
      presenter.doLogout(mContext);
    }

    // The drawer closes after every selection, and returning true marks the item as selected.
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  public void showLoadingView() {
    // mLoadingView and mErrorViewConstraintLayout are not declared in this class, so they come
    // from MOPBaseActivity.
    viewPager.setVisibility(View.GONE);
    tabLayout.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.VISIBLE);
    mErrorViewConstraintLayout.setVisibility(View.GONE);
  }

  @Override
  public void hideLoadingView() {
    viewPager.setVisibility(View.VISIBLE);
    tabLayout.setVisibility(View.VISIBLE);
    // Restores the pager and tabs but leaves the error view as it was, so hideErrorView must be
    // called on its own when an error screen was showing.
    mLoadingView.setVisibility(View.GONE);
  }

  @Override
  public void showErrorView(String text, boolean hideButton, String buttonText, String target) {
    viewPager.setVisibility(View.GONE);
    tabLayout.setVisibility(View.GONE);
    mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.GONE);
    mErrorView.mErrorTextView.setText(text);

    // Button visibility and the button listener are set independently, so a listener is attached
    // even when hideButton is true.
    if (hideButton) {
      mErrorView.mErrorBtn.setVisibility(View.GONE);
    } else {
      mErrorView.mErrorBtn.setVisibility(View.VISIBLE);

      // Example: a buttonText of null or "" falls back to the retry label; any other text is shown
      // as given.
      if (!TextUtils.isEmpty(buttonText)) {
        mErrorView.mErrorBtn.setText(buttonText);
      } else {
        mErrorView.mErrorBtn.setText(getString(R.string.mop_dialog_wrong_code_btn));
      }
    }

    // A non-empty target turns the button into a link opened with ACTION_VIEW. Any exception, such
    // as no app handling the URI, is only logged. An empty target makes the button a retry.
    if (!TextUtils.isEmpty(target)) {
      mErrorView.mErrorBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(target));
            startActivity(intent);
          } catch (Exception e) {
            Timber.e("Ocorreu um problema ao chamar a loja com o target: " + target);
          }
        }
      });
    } else {
      mErrorView.mErrorBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          errorRetryBtnPressed();
        }
      });
    }
  }

  @Override
  public void showErrorView(int textResource) {
    viewPager.setVisibility(View.GONE);
    tabLayout.setVisibility(View.GONE);
    mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.GONE);

    // This resource-based version always shows the button with the default label and retry
    // behaviour.
    mErrorView.mErrorTextView.setText(getString(textResource));
    mErrorView.mErrorBtn.setVisibility(View.VISIBLE);
    mErrorView.mErrorBtn.setText(getString(R.string.mop_dialog_wrong_code_btn));
    mErrorView.mErrorBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        errorRetryBtnPressed();
      }
    });
  }

  @Override
  public void hideErrorView() {
    viewPager.setVisibility(View.VISIBLE);
    tabLayout.setVisibility(View.VISIBLE);
    mErrorViewConstraintLayout.setVisibility(View.GONE);
  }

  @Override
  public void errorRetryBtnPressed() {
    // A retry reloads the home through the presenter using the stored fromMinhaOi flag.
    presenter.requestHome(mContext, fromMinhaOi);
  }

  @Override
  public void showExchangeNotAllowedDialog() {
    MOPDialogUtils.showExchangeNotAllowedDialog(mContext, new MaterialDialog.SingleButtonCallback() {
      @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        presenter.exchangeNotAllowerDialogPositiveBtnPressed();
      }
    });
  }

  @Override
  public void showBonusDialog(MOPBonus bonus) {
    new MOPBonusDialog(mContext, bonus).show();
  }

  @Override
  public void navigateToChangeOffer() {
    MOPChangeOfferParentActivity.startInstance(mContext);
  }

  @Override
  public void navigateToExchangeBenefits() {
    MOPExchangeActivity.startInstance(mContext);
  }

  @Override
  public void navigateToRechargeHome() {
    NewRechargeWrapper.callRechargeHome(mContext);
  }

  @Override
  public void finishActivity() {
    finish();
  }

  public static class NavigationHeaderView {

    @Nullable
    @BindView(R.id.mop_nav_header_name_textview)
    public TextView msisdnTextView;

    @Nullable
    @BindView(R.id.mop_nav_offer_name_textview)
    public TextView offerNameTextView;

    @Nullable
    @BindView(R.id.mop_nav_header_usename_textview)
    public TextView userNameTextView;

    @Nullable
    @BindView(R.id.mop_nav_header_edit_icon)
    public ImageView editNameImageView;
  }
}
