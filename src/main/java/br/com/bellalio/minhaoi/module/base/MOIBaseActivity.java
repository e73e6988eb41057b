package br.com.bellalio.minhaoi.module.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base of the module screens. The shared views are optional parts of a layout: the loading view
 * (mop_include_loading_view), the error view (mop_include_error_view with mop_error_message and
 * mop_error_btn, whose click calls errorRetryBtnPressed) and the toolbar (toolbar_include with
 * toolbar, toolbar_title, toolbar_subtitle). handleButterknife binds them after setContentView;
 * whatever the layout lacks stays null.
 */
public class MOIBaseActivity extends AppCompatActivity {

    /**
     * Id of the next posted notification; shared by the whole app.
     */
    public static int notificationCounter = 0;

    public Context mContext;
    public MaterialDialog mLoadingDialog;

    public ConstraintLayout mLoadingView;
    public ConstraintLayout mErrorViewConstraintLayout;
    public View mViewToolbarInclude;

    public ErrorView mErrorView;
    public ToolbarContainer mToolbarContainer;

    public String mAnalyticsScreenName;
    public Pair<String, String> mAnalyticsScreenViewEvent;
    public String mAnalyticsActionsEventName;

    public static class ErrorView {
        public TextView mErrorTextView;
        public Button mErrorBtn;
    }

    public static class ToolbarContainer {
        public Toolbar mToolbar;
        public TextView mToolbarTitle;
        public TextView mToolbarSubtitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen name wins; the named screen-view event is sent only when there is none.
        if (!TextUtils.isEmpty(mAnalyticsScreenName)) {
            AnalyticsWrapper.screenView(this, mAnalyticsScreenName);
        } else if (mAnalyticsScreenViewEvent != null) {
            AnalyticsWrapper.screenView(this, mAnalyticsScreenViewEvent.first, mAnalyticsScreenViewEvent.second);
        }
    }

    /**
     * Binds the subclass's views and the shared ones. Call after setContentView.
     */
    public void handleButterknife() {
        ButterKnife.bind(this);

        if (mErrorViewConstraintLayout != null) {
            mErrorView = new ErrorView();
            mErrorView.mErrorTextView = mErrorViewConstraintLayout.findViewById(R.id.mop_error_message);
            mErrorView.mErrorBtn = mErrorViewConstraintLayout.findViewById(R.id.mop_error_btn);
        }

        bindToolbarContainer();
    }

    private void bindToolbarContainer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            mToolbarContainer = null;
            return;
        }
        View root = mViewToolbarInclude != null ? mViewToolbarInclude : getWindow().getDecorView();
        mToolbarContainer = new ToolbarContainer();
        mToolbarContainer.mToolbar = toolbar;
        mToolbarContainer.mToolbarTitle = root.findViewById(R.id.toolbar_title);
        mToolbarContainer.mToolbarSubtitle = root.findViewById(R.id.toolbar_subtitle);
    }

    /**
     * Makes the layout's toolbar the action bar, with the Up arrow and no built-in title. Does
     * nothing when the layout has no toolbar.
     */
    public void setupToolbar() {
        if (mToolbarContainer == null) {
            bindToolbarContainer();
        }
        if (mToolbarContainer == null) {
            return;
        }
        setSupportActionBar(mToolbarContainer.mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setupToolbar(int titleId) {
        setupToolbar(getString(titleId));
    }

    public void setupToolbar(String title) {
        setupToolbar();
        setToolbarTitle(title);
    }

    public void setupToolbar(String title, String subtitle) {
        setupToolbar();
        setToolbarTitle(title);
        setToolbarSubtitle(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setToolbarTitle(title == null ? null : title.toString());
    }

    private void setToolbarTitle(String title) {
        if (mToolbarContainer == null) {
            return;
        }
        if (mToolbarContainer.mToolbarTitle != null) {
            mToolbarContainer.mToolbarTitle.setText(title);
        } else {
            mToolbarContainer.mToolbar.setTitle(title);
        }
    }

    private void setToolbarSubtitle(String subtitle) {
        if (mToolbarContainer == null) {
            return;
        }
        if (mToolbarContainer.mToolbarSubtitle != null) {
            mToolbarContainer.mToolbarSubtitle.setText(subtitle);
            mToolbarContainer.mToolbarSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        } else {
            mToolbarContainer.mToolbar.setSubtitle(subtitle);
        }
    }

    public void setAnalyticsScreenName(int screenName) {
        setAnalyticsScreenName(getString(screenName));
    }

    public void setAnalyticsScreenName(String screenName) {
        mAnalyticsScreenName = screenName;
    }

    /**
     * Screen view sent as its own event: eventName with screenName, instead of a plain screen name.
     */
    public void setAnalyticsScreenName(String eventName, String screenName) {
        mAnalyticsScreenName = null;
        mAnalyticsScreenViewEvent = new Pair<>(eventName, screenName);
    }

    public void setAnalyticsActionsEventName(String eventName) {
        mAnalyticsActionsEventName = eventName;
    }

    public String getAnalyticsScreenName() {
        return mAnalyticsScreenName;
    }

    /**
     * Sets the name and reports the screen view at once.
     */
    public void changeAnalyticsScreenName(String screenName) {
        setAnalyticsScreenName(screenName);
        AnalyticsWrapper.screenView(this, screenName);
    }

    public void triggerAnalyticsEventClick(String componentName) {
        if (!TextUtils.isEmpty(mAnalyticsScreenName)) {
            triggerAnalyticsEvent(componentName, R.string.analytics_event_label_click);
        } else if (!TextUtils.isEmpty(mAnalyticsActionsEventName) && mAnalyticsScreenViewEvent != null) {
            AnalyticsWrapper.event(this, mAnalyticsActionsEventName, mAnalyticsScreenViewEvent.second,
                    mAnalyticsScreenViewEvent.second, componentName, getString(R.string.analytics_event_label_click));
        }
    }

    /**
     * Click on a view, named by its text (buttons) or else its content description.
     */
    public void triggerAnalyticsEventClick(View view) {
        CharSequence name = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        triggerAnalyticsEventClick(name == null ? null : name.toString());
    }

    public void triggerAnalyticsEventSee(String labelAction) {
        triggerAnalyticsEvent(labelAction, R.string.analytics_event_label_see);
    }

    public void triggerAnalyticsEventFill(String labelAction) {
        triggerAnalyticsEvent(labelAction, R.string.analytics_event_label_fill);
    }

    public void triggerAnalyticsEventSelected(String labelAction) {
        triggerAnalyticsEvent(labelAction, R.string.analytics_event_label_selected);
    }

    /**
     * Dropped when no screen name is set; the screen name is both category and screen.
     */
    private void triggerAnalyticsEvent(String labelAction, int labelRes) {
        if (!TextUtils.isEmpty(mAnalyticsScreenName)) {
            AnalyticsWrapper.event(this, mAnalyticsScreenName, mAnalyticsScreenName, labelAction, getString(labelRes));
        }
    }

    public void triggerAppsflyerEvent(String eventName) {
        AnalyticsWrapper.sendAppsflyerEvent(getApplicationContext(), eventName);
    }

    public void triggerAnalyticsEventToFirebase(String eventName, String screenName) {
        AnalyticsWrapper.eventToFirebase(this, eventName, screenName);
    }

    /**
     * Called by the error view's retry button; screens with a retry override it.
     */
    public void errorRetryBtnPressed() {
        // nothing here
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
