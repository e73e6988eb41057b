/*
 * Hosts the pre-home screen: a navigation drawer beside one main content area. The home type
 * passed to start picks which main fragment is built, and replaceMainFragment records whether that
 * fragment is showing so back presses can return to it. Drawer contents arrive later through
 * OnDrawerChangeStatusListener: the drawer is locked while loading, then each reported app is
 * shown as a menu item and remembered by its item id, so a tap opens that app's fragment.
 */
package br.com.bellalio.minhaoi.module.homepre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.HomePreAppBean;
import br.com.bellalio.minhaoi.module.homepre.base.MOIHomePreBaseActivity;
import br.com.bellalio.minhaoi.module.homepre.menu.MOIHomePreFaqFragment;
import br.com.bellalio.minhaoi.module.homepre.menu.MOIHomePreMenuAppFragment;
import br.com.bellalio.minhaoi.module.homepre.menu.MOIHomePreWithProductFragment;
import br.com.bellalio.minhaoi.module.homepre.menu.MOIHomePreWithoutProductFragment;
import br.com.bellalio.minhaoi.util.LogoutUtils;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOIHomePreActivity extends MOIHomePreBaseActivity implements OnDrawerChangeStatusListener, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    public ActionBarDrawerToggle mActionBarDrawerToggle;
    public Fragment mMainFragment;

    public String mUserName;
    public String homePreType;
    public boolean mIsInMainFragment;

    public Map<Integer, HomePreAppBean> mDrawerApps;

    public static void start(Context context, String homeType) {
        // makeRestartActivityTask starts this activity as the root of a new task and clears that
        // task, so earlier screens in it are removed.
        final Intent intent = Intent.makeRestartActivityTask(new Intent(context, MOIHomePreActivity.class).getComponent());
        intent.putExtra("EXTRA_HOME_TYPE", homeType);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.moi_activity_home_pre;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The drawer is wired first, and loadExtras must run before setupMainScreen because the
        // fragment choice reads homePreType.
        setupNavigationDrawer();
        loadExtras();

        // On a new activity instance the field is still null, so this builds the main fragment.
        if (mMainFragment == null) {
            setupMainScreen();
        }

        triggerAppsflyerEvent(getString(R.string.appsflyer_pre_home));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.moi_home_pre_title);
    }

    public final void loadExtras() {
        final Intent extras = getIntent();
        homePreType = extras.getStringExtra("EXTRA_HOME_TYPE");
    }

    public final void setupNavigationDrawer() {
        setSupportActionBar(mToolbarContainer.mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // the title shows in toolbar_title
        // The toggle links the toolbar's navigation icon to the drawer; syncState then sets the
        // icon to match the drawer's current open or closed state.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, mToolbarContainer.mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    public final void updateNavigationHeader(String userName) {
        this.mUserName = userName;
        // Only the first header view is used; if there is no header the name is stored but not
        // shown.
        final View headerView = navigationView.getHeaderView(0);
        if (headerView != null) {
            final TextView userNameTextView = headerView.findViewById(R.id.moi_nav_header_home_pre_user_name_textview);
            userNameTextView.setText(mUserName);
        }
    }

    public final void setupMainScreen() {
        // Any other value, including a missing extra (null), selects the fragment for users
        // without a product.
        if ("PRE_HOME_PRODUCT".equals(homePreType)) {
            mMainFragment = MOIHomePreWithProductFragment.newInstance();
        } else {
            mMainFragment = MOIHomePreWithoutProductFragment.newInstance();
        }

        replaceMainFragment(mMainFragment, false);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragmentToOpen = null;

        if (R.id.moi_nav_home == item.getItemId()) {
            replaceMainFragment(mMainFragment, false);
        } else if (R.id.moi_nav_logout == item.getItemId()) {
            LogoutUtils.doMOILogout(this);
        } else {
            // Other ids are looked up among the apps registered by onDrawerReady; an id with no
            // entry opens nothing, but the drawer is still closed below.
            final HomePreAppBean homePreApp = mDrawerApps.get(item.getItemId());
            if (homePreApp != null) {
                if (homePreApp.isFaq()) {
                    fragmentToOpen = MOIHomePreFaqFragment.newInstance(homePreApp.appUrl);
                } else {
                    fragmentToOpen = MOIHomePreMenuAppFragment.newInstance(homePreApp);
                }

                replaceMainFragment(fragmentToOpen, false);
            }
        }

        drawer.closeDrawer(GravityCompat.START);

        // Returning true shows the tapped item as the selected one.
        return true;
    }

    @Override
    public void replaceMainFragment(Fragment fragment, boolean removeCurrent) {
        // Compared by identity, so only the same main fragment instance counts as being home.
        mIsInMainFragment = fragment == mMainFragment;

        super.replaceMainFragment(fragment, removeCurrent);
    }

    @Override
    public void onDrawerLoading() {
        // Locked closed so the user cannot open a drawer whose items are not ready yet.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerReady(List<HomePreAppBean> appList) {
        onDrawerReady(null, appList);
    }

    @Override
    public void onDrawerReady(String userName, List<HomePreAppBean> appList) {
        updateNavigationHeader(userName);

        // The map is rebuilt on each call, dropping apps from any earlier call, but menu items
        // made visible earlier stay visible.
        mDrawerApps = new HashMap<>(appList.size());

        final Menu menu = navigationView.getMenu();

        for (HomePreAppBean homePreApp : appList) {
            // Each app takes the first flag that holds, in this order, so it fills one slot; two
            // apps of the same kind share a menu item, and the later one replaces the earlier in
            // the map. Apps matching no flag are skipped.
            if (homePreApp.isTechnician()) {
                menu.findItem(R.id.moi_nav_technician).setVisible(true);
                mDrawerApps.put(R.id.moi_nav_technician, homePreApp);
            } else if (homePreApp.isPlay()) {
                menu.findItem(R.id.moi_nav_oi_play).setVisible(true);
                mDrawerApps.put(R.id.moi_nav_oi_play, homePreApp);
            } else if (homePreApp.isRecharge()) {
                menu.findItem(R.id.moi_nav_oi_recharge).setVisible(true);
                mDrawerApps.put(R.id.moi_nav_oi_recharge, homePreApp);
            } else if (homePreApp.isWifi()) {
                menu.findItem(R.id.moi_nav_oi_wifi).setVisible(true);
                mDrawerApps.put(R.id.moi_nav_oi_wifi, homePreApp);
            } else if (homePreApp.isFaq()) {
                menu.findItem(R.id.moi_nav_faq).setVisible(true);
                mDrawerApps.put(R.id.moi_nav_faq, homePreApp);
            }
        }

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only while the main fragment is showing; from any other
        // fragment it returns to the main fragment instead.
        if (mIsInMainFragment) {
            super.onBackPressed();
        } else {
            if (mMainFragment != null) {
                replaceMainFragment(mMainFragment, false);
            } else {
                // No main fragment yet: rebuild it from the home type extra
                if (homePreType == null) {
                    loadExtras();
                }

                setupMainScreen();
            }
        }
    }

}
