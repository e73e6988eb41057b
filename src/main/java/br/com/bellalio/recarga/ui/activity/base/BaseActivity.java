/*
 * Gives the app's activities their shared plumbing. It wraps the context for Calligraphy fonts and
 * splits onCreate into before and after hooks around the framework call. It also supplies fragment
 * transactions, toolbar setup with status-bar padding, and a helper that attaches each fragment to
 * a freshly created frame. On destroy it cancels the pending analytics call held in
 * analyticsHitCall. The screen-hit and simulated-event methods have empty bodies.
 */
package br.com.bellalio.recarga.ui.activity.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.ViewUtils;

import com.mikepenz.materialize.util.KeyboardUtil;

import retrofit.Call;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Public so that other code can set it. onDestroy hands it to RetrofitUtils.executeCancel.
     */
    public Call<Void> analyticsHitCall;

    /**
     * The scene transition is used only on API 21 and up, and only when requested. Otherwise the
     * activity starts plainly.
     */
    protected static void startSupportActivity(Activity activity, Intent intent, boolean withAnimation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && withAnimation) {
            activity.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetrofitUtils.executeCancel(analyticsHitCall);
    }

    public void showNotificationDialog(String title, String message) {
        // Only null is rejected. An empty string still opens a dialog.
        if (message != null) {
            AlertDialogUtils.showSimpleMessage(this, title, message);
        } else {
            Timber.e("Mensagem não pode ser nulo ou conter texto vazio.");
        }
    }

    /**
     * Empty body: a screen name passed here is dropped unless a subclass overrides it.
     */
    public void sendScreenHit(String screenName) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every activity's context goes through Calligraphy, so inflated views get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    protected void beforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Subclass hooks bracket the framework call: beforeOnCreate sees no restored state applied
        // yet, while afterOnCreate runs after it.
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        afterOnCreate(savedInstanceState);
    }

    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Returns 0 when the platform has no "status_bar_height" dimension.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setToolbarPadding(Toolbar toolbar) {
        // Below KitKat the toolbar keeps its own padding. From KitKat on, its top padding is
        // replaced by the status bar height and the other sides are set to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }


    protected void addFragment(final int containerViewId, final BaseFragment fragment) {

        // Skipped while finishing. commitAllowingStateLoss lets the commit happen even after state
        // was saved, in which case the change may not survive a restore.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(containerViewId, fragment)
                    .disallowAddToBackStack()
                    .commitAllowingStateLoss();
        }
    }

    protected void replaceFragment(final int containerViewId, final BaseFragment fragment) {
        // A null back-stack name still pushes the transaction. Back pops it without a named entry.
        replaceFragment(containerViewId, fragment, null);
    }

    protected void replaceFragment(final int containerViewId, final BaseFragment fragment, String backStackStateName) {

        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(containerViewId, fragment)
                    .addToBackStack(backStackStateName)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Each call appends a new frame, so repeated calls stack fragments vertically. The commit is
     * scheduled, not run at once, so adding the frame to the container right after still happens
     * before the fragment is attached to it.
     */
    protected void putFragment(LinearLayout container, BaseFragment fragment) {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(ViewUtils.generateViewId());
        addFragment(frameLayout.getId(), fragment);
        container.addView(frameLayout);
    }

    /**
     * Does nothing if no view has resId. The built-in title is turned off, leaving the title to a
     * separate view.
     */
    protected void initializeToolbar(final int resId) {

        Toolbar toolbar = (Toolbar) findViewById(resId);

        if (toolbar != null) {

            setSupportActionBar(toolbar);
            setToolbarPadding(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    public void configKeyboardSize(View rootView) {
        KeyboardUtil keyboardUtil = new KeyboardUtil(this, rootView);
        keyboardUtil.enable();
    }

    /**
     * Empty body, so every event the screens build is discarded unless a subclass overrides this.
     */
    public void sendGtmSimulatedEvent(SimulatedGtmHit event) {
    }
}
