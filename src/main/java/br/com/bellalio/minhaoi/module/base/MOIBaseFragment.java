/*
 * A base fragment that binds the shared loading and error layouts and reports screen views and
 * events to AnalyticsWrapper under its own screen name. It keeps at most one instrumentation
 * session frame, named after that screen. handleButterknife must be called with the root view
 * before mLoadingView, mErrorViewConstraintLayout or mErrorView hold anything. onResume reports
 * the stored name only when the host activity supplies none, and onDestroy ends any open frame.
 */
package br.com.bellalio.minhaoi.module.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.SessionFrame;

public class MOIBaseFragment extends Fragment {

    public String mAnalyticsScreenName;
    public MaterialDialog mLoadingDialog;
    /**
     * This stays null until handleButterknife finds an error layout, and it remains null if the
     * layout has none.
     */
    public ErrorView mErrorView;
    public SessionFrame sessionFrame;

    @BindView(R.id.mop_include_loading_view)
    public ConstraintLayout mLoadingView;
    @BindView(R.id.mop_include_error_view)
    public ConstraintLayout mErrorViewConstraintLayout;

    public static class ErrorView {

        @BindView(R.id.mop_error_message)
        public TextView mErrorTextView;
        @BindView(R.id.mop_error_btn)
        public Button mErrorBtn;
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
    }

    @Override
    public void onResume() {

        super.onResume();
        // A host that is not an MOIBaseActivity counts as having no name, and so does one whose
        // name is null or empty. Only then does the fragment report its own name.
        String screenName = (getActivity() instanceof MOIBaseActivity) ? ((MOIBaseActivity) getActivity()).getAnalyticsScreenName() : "";

        if(TextUtils.isEmpty(screenName)) {

            if(!TextUtils.isEmpty(mAnalyticsScreenName)){

                AnalyticsWrapper.screenView(getContext(), mAnalyticsScreenName);
                startSessionFrame(mAnalyticsScreenName);
            }
        }
    }

    @Override
    public void onDestroy() {

        stopSessionFrame();
        super.onDestroy();
    }

    public void handleButterknife(View view) {

        ButterKnife.bind(this, view);

        // The holder is bound against the included error layout, so its lookups search only inside
        // that layout.
        if (mErrorViewConstraintLayout != null) {

            mErrorView = new ErrorView();
            ButterKnife.bind(mErrorView, mErrorViewConstraintLayout);
        }
    }

    public void startSessionFrame(String key) {

        // The previous frame is ended first, so switching screens never leaves two frames open.
        stopSessionFrame();
        sessionFrame = Instrumentation.startSessionFrame(key);
    }

    public void stopSessionFrame() {

        if (sessionFrame != null) {

            sessionFrame.end();
        }

        sessionFrame = null;
    }

    public void setAnalyticsScreenName(int screenName) {

        // getString would throw before the fragment is added, so in that state the call is
        // ignored.
        if(isAdded()) {

            setAnalyticsScreenName(getString(screenName));
        }
    }

    public void setAnalyticsScreenName(String screenName) {

        if(isAdded()) {

            mAnalyticsScreenName = screenName;
        }
    }

    public void changeAnalyticsScreenName(String screenName) {

        if(isAdded()) {

            // Unlike the setters, this also reports the screen view and restarts the session frame
            // at once, without waiting for onResume.
            setAnalyticsScreenName(screenName);
            AnalyticsWrapper.screenView(getContext(), screenName);
            startSessionFrame(screenName);
        }
    }

    public void triggerAnalyticsEventSee(String labelAction) {

        // No event is sent while the screen name is null or empty or while the fragment is
        // detached. The name fills both of the first two event arguments.
        boolean isValidString = !TextUtils.isEmpty(mAnalyticsScreenName);

        if(isValidString && isAdded()) {

            Context context = getContext();
            AnalyticsWrapper.event(context, mAnalyticsScreenName, mAnalyticsScreenName, labelAction, getString(R.string.analytics_event_label_see));
        }
    }

    public void triggerAnalyticsEventClick(String labelAction) {

        // This uses the same guard as the see event. Only the trailing label resource differs.
        boolean isValidString = !TextUtils.isEmpty(mAnalyticsScreenName);

        if(isValidString && isAdded()) {

            Context context = getContext();
            AnalyticsWrapper.event(context, mAnalyticsScreenName, mAnalyticsScreenName, labelAction, getString(R.string.analytics_event_label_click));
        }
    }

    public void triggerAnalyticsEventFill(String labelAction) {

        boolean isValidString = !TextUtils.isEmpty(mAnalyticsScreenName);

        if(isValidString && isAdded()) {

            Context context = getContext();
            AnalyticsWrapper.event(context, mAnalyticsScreenName, mAnalyticsScreenName, labelAction, getString(R.string.analytics_event_label_fill));
        }
    }

    public String getAnalyticsScreenName() {
        return mAnalyticsScreenName;
    }

    /**
     * This is an empty default. The bindings call it on a debounced tap of mop_error_btn, so
     * overriding it is how a subclass reacts to a retry.
     */
    @Optional
    @OnClick(R.id.mop_error_btn)
    public void errorRetryBtnPressed() {

        //nothing here
    }
}
