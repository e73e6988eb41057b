/*
 * Base for the app's screens. It sets the layout, caches the context, fragment manager and action
 * bar, and reads the stored protocol string and its "new" flag from preferences. Subclasses call
 * the two-argument onCreate and then one of the initActionBar overloads; the title overloads set
 * the title and pass on to the boolean/int overload, which sets display options, icon, navigation
 * mode and title font. Shared options-menu handling routes the user, logout, protocol and about
 * items, and signOut clears login data before opening the login screen. Static fields hold the
 * menu and the notification count for all instances.
 */
package br.com.bellalio.minhaoi.activity.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.commons.util.KeyboardUtil;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.ConfigActivity;
import br.com.bellalio.minhaoi.activity.util.ActivityActionsUtils;
import br.com.bellalio.minhaoi.dialog.ProtocolAlertDialog;
import br.com.bellalio.minhaoi.fragments.UpdateBadgeListener;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPLogoutUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.minhaoi.model.UserInfoBean;
import br.com.bellalio.minhaoi.module.about.MOIAboutActivity;
import br.com.bellalio.minhaoi.util.LogUtil;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

public class BaseActivity extends AppCompatActivity implements UpdateBadgeListener {
    /**
     * TAG para LOGS
     */
    private String TAG = BaseActivity.class.getSimpleName();

    /**
     * Context
     */
    protected Context mContext;

    /**
     * Menu
     */
    protected static Menu mMenu;

    /**
     * Action Bar
     */
    protected ActionBar mActionBar;

    /**
     * Fragment Manager
     */
    protected FragmentManager mFragmentManager;

    /**
     * Protocol
     */
    private String mProtocol;

    /**
     * Protocol New
     */
    private Boolean mProtocolNew;

    /**
     * Notification Counter
     */
    public static int notificationCounter = 0;

    /**
     * utilidade para exibir o teclado na tela
     */
    private KeyboardUtil keyboardUtil;

    /**
     * setupBase runs after setContentView so the layout is inflated before the action bar and
     * other views are fetched from it.
     */
    protected void onCreate(Bundle savedInstanceState, int resLayout) {
        super.onCreate(savedInstanceState);
        setContentView(resLayout);

        setupBase();
    }

    /**
     * mActionBar can be null when the theme has no action bar, which is why every initActionBar
     * overload checks it. The protocol string is read only here, and it is the text the protocol
     * menu item later shows.
     */
    protected void setupBase() {
        mContext = this;
        mFragmentManager = getSupportFragmentManager();
        mActionBar = getSupportActionBar();

        mProtocol = PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_protocol, "");
        mProtocolNew = PreferencesUtils.getBooleanPreference(mContext, R.string.minhaOi_pref_protocol_new, false);
    }

    /**
     * Inicializa a Action Bar.
     *
     * @param title
     * @param isHomeEnabled
     * @param navigationMode
     */
    protected void initActionBar(String title, boolean isHomeEnabled, int navigationMode) {
        // Without an action bar, the title, icon and display options are all skipped.
        if (mActionBar != null) {
            mActionBar.setTitle(title);
            initActionBar(isHomeEnabled, navigationMode);
        }
    }

    /**
     * Inicializa a Action Bar.
     *
     * @param title
     * @param isHomeEnabled
     * @param navigationMode
     */
    protected void initActionBar(int title, boolean isHomeEnabled, int navigationMode) {
        // Same as the String version, but the title is a string resource id.
        if (mActionBar != null) {
            mActionBar.setTitle(title);
            initActionBar(isHomeEnabled, navigationMode);
        }
    }

    /**
     * Rebuilds the user's data with Gson from the JSON saved under pref_userinfo_json. The result
     * stays null when the parse branch is not taken, so callers must check it.
     */
    protected UserInfoBean getUserInfo(){
        UserInfoBean userinfo = null;
        String json = PreferencesUtils.getStringPreference(BaseActivity.this, R.string.pref_userinfo_json, "");
        if (json != "") {
            Gson gson = new Gson();
            userinfo = gson.fromJson(json, UserInfoBean.class);
        }
        return userinfo;
    }

    /**
     * Inicializa a Action Bar.
     *
     * @param isHomeEnabled
     * @param navigationMode
     */
    protected void initActionBar(boolean isHomeEnabled, int navigationMode) {
        if (mActionBar != null) {

            // Up mode shows the ic_back arrow and the up logo. Otherwise the plain home icon and
            // the action-bar logo are shown. The title is visible in both.
            if (isHomeEnabled) {
                setActionBarDisplayOptionsToShowHomeAsUp();
                mActionBar.setIcon(R.drawable.minhaoi_logo_up);

            } else {
                setActionBarDisplayOptionsToShowHomeIcon();
                mActionBar.setIcon(R.drawable.minhaoi_logo_actionbar);
            }

            // Zero leaves the current navigation mode as it is. Zero is also
            // ActionBar.NAVIGATION_MODE_STANDARD, so a standard bar is requested by passing 0.
            if (navigationMode != 0)
                mActionBar.setNavigationMode(navigationMode);

            setActionBarFont();
        }
    }

    /**
     * Defines which actions the ActionBar will contain.
     */
    private void setActionBarDisplayOptionsToShowHomeIcon() {
        // The one-argument setDisplayOptions replaces every option, so this also clears a
        // DISPLAY_HOME_AS_UP set earlier.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE);
    }

    /**
     * Defines which actions the ActionBar will contain.
     */
    private void setActionBarDisplayOptionsToShowHomeAsUp() {
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        // DISPLAY_HOME_AS_UP is already on from the line above; the custom indicator replaces the
        // default arrow with ic_back.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    /**
     * Set the ActionBar title to the normal typeface
     */
    private void setActionBarFont() {
        // The platform title view is found by name. getIdentifier gives 0 when no such id exists,
        // the lookup then finds nothing, and the null check skips the change. A null typeface with
        // NORMAL gives the default font in regular weight.
        int actionBarTitleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView yourTextView = (TextView) findViewById(actionBarTitleId);
        if (yourTextView != null)
            yourTextView.setTypeface(null, Typeface.NORMAL);
    }


    @Override
    protected void onResume() {
        // Covers subclasses that skipped the two-argument onCreate, where setupBase never ran; the
        // action bar and protocol string stay unset in that case.
        if (mContext == null) {
            mContext = this;
            mFragmentManager = getSupportFragmentManager();
        }

        // Only the "new" flag is reread on each resume, since choosing the protocol item may have
        // cleared it while this screen was away.
        mProtocolNew = PreferencesUtils.getBooleanPreference(mContext, R.string.minhaOi_pref_protocol_new, false);

        super.onResume();
    }

    /**
     * Clear preferences after logout
     */
    public void signOut() {
        // Steps run in this order: unregister for the number stored in Hawk under MOP_MSISDN,
        // remove the saved password, the registered flag and the billing-warning timestamp, run
        // the MOP logout, and only then open the login screen.
        String MSISDN = (String) Hawk.get("MOP_MSISDN");
        MOPNGTUtils ngt = new MOPNGTUtils(mContext, MSISDN);
        ngt.unregisterInBackground();

        PreferencesUtils.removePreference(getApplicationContext(), R.string.minhaOi_pref_password);
        PreferencesUtils.removePreference(getApplicationContext(), R.string.minhaOi_pref_registered);

        //remove a ultima visualizacao do online billing warning
        PreferencesUtils.removePreference(getApplicationContext(), "PREF_ONLINE_BILLING_WARN_LAST_VIEW");
        PreferencesUtils.removePreference(getApplicationContext(), "PREF_ONLINE_BILLING_WARN_LAST_VIEW");

        MOPLogoutUtils.doMOPLogout();
        ActivityActionsUtils.startLoginActivityToLogout(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key opens the root item's submenu. SubMenu.getItem returns the item
        // that owns the submenu, and performing its id expands it. Returning true consumes the
        // key. Any other key, or no stored menu, falls through to the default handling. mMenu is
        // static, so this acts on whichever screen last stored its menu.
        if (keyCode == KeyEvent.KEYCODE_MENU && mMenu != null) {
            MenuItem mMenuItem = mMenu.findItem(R.id.menu_root_menu);
            if (mMenuItem != null) {
                LogUtil.debug("onKeyUp", "Menu item encontrado " + keyCode);
                if (mMenuItem.hasSubMenu()) {
                    SubMenu mSubMenu = mMenuItem.getSubMenu();
                    mMenu.performIdentifierAction(mSubMenu.getItem()
                            .getItemId(), 0);
                    return true;
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * The menu the screen inflated (action_main), kept by the caller in mMenu for the menu key.
     */
    public Menu onBaseCreateOptionsMenu(Menu menu) {
        return menu;
    }

    @SuppressLint("NewApi")
    public boolean onBaseOptionsItemSelected(MenuItem item) {
        // Handles the menu entries shared by the screens; unknown ids do nothing. It returns false
        // whether or not an item matched.
        switch (item.getItemId()) {
            case R.id.menu_user:
                Intent mIntentConfig = new Intent(mContext,
                        ConfigActivity.class);
                startActivity(mIntentConfig);
                break;
            case R.id.menu_logout:
                signOut();
                break;
            case R.id.menu_protocolo:
                // The "new" flag is cleared before the dialog opens. The dialog shows the protocol
                // read in setupBase, so it is the value from when this screen was created.
                PreferencesUtils.savePreference(mContext, R.string.minhaOi_pref_protocol_new, false);
                ProtocolAlertDialog.show(mContext, mProtocol);
                break;
            case R.id.menu_about:
                Intent mIntentAbout = new Intent(mContext, MOIAboutActivity.class);
                startActivity(mIntentAbout);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * These helpers cast findViewById's result without checking. A missing id gives null, and a
     * view of another type throws ClassCastException at the call.
     */
    protected TextView findTextViewById(int id) {
        return (TextView) findViewById(id);
    }

    protected EditText findEditTextById(int id) {
        return (EditText) findViewById(id);
    }

    protected Button findButtonById(int id) {
        return (Button) findViewById(id);
    }

    protected LinearLayout findLinearLayoutById(int id) {
        return (LinearLayout) findViewById(id);
    }

    protected RelativeLayout findRelativeLayoutById(int id) {
        return (RelativeLayout) findViewById(id);
    }

    protected ViewGroup findViewGroupById(int id) {
        return (ViewGroup) findViewById(id);
    }

    protected Spinner findSpinnerById(int id) {
        return (Spinner) findViewById(id);
    }

    protected ScrollView findScrollViewById(int id) {
        return (ScrollView) findViewById(id);
    }

    protected ImageView findImageViewById(int id) {
        return (ImageView) findViewById(id);
    }

    @Override
    public void updateBadge(int badgeCount) {
        // Only stores the count in the static field shared by every screen; nothing on screen
        // changes here.
        if (badgeCount != notificationCounter)
            notificationCounter = badgeCount;
    }

    /**
     * Shows the notification count on the accounts tab's badge of the old home; 0 hides it.
     */
    protected void setNotificationBadge(int count) {
        // tabConta is static and null when that tab has not been built; in that case nothing
        // happens. Example: count 3 shows "3" and makes the badge visible. Count 0 sets the text
        // "0" but makes the badge INVISIBLE, so it still takes up its space.
        if (TabMinhaOiPageIndicator.tabConta != null) {
            TextView badge = (TextView) TabMinhaOiPageIndicator.tabConta.findViewById(R.id.notify);
            badge.setText(String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Inicializa a utilidade do teclado
     */
    public void initKeyboardUtil(){
       // getRootLayout returns null before a content view exists, so calling this too early skips
       // the keyboard helper without any error.
       View rootView = getRootLayout();
        if(rootView != null)
            initKeyboardUtil(rootView);
    }

    /**
     * Metodo que inicializa a classe KeyboardUtil para ser utilizado nas classes filha
     * @param rootView
     */
    public void initKeyboardUtil(View rootView){
        // Each call builds and enables a new helper on the given root and replaces the earlier
        // reference.
        keyboardUtil = new KeyboardUtil(this, rootView);
        keyboardUtil.enable();
    }

    /**
     * Encontra a raiz do Layout
     * @return
     */
    protected View getRootLayout() {
        //try to find main root view
        View view = findViewById(android.R.id.content);

        // getRootView climbs from the content frame to the window's top-level view, so the helper
        // covers the whole window.
        return view != null ? view.getRootView() : null;
    }

}
