/*
 * Shows one app entry from a HomePreAppBean: a title, a subtitle and up to two action buttons. The
 * bean travels as a Serializable in the arguments, is read in onCreate, rendered in onViewCreated,
 * and its appName becomes the screen title in onStart. The deeplink button passes the bean's appId
 * to PackageUtils. The open-app button sends an ACTION_VIEW intent for appUrl. The host context
 * must implement the title listener.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.HomePreAppBean;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.homepre.base.OnMainFragmentNeedChangeListener;
import br.com.bellalio.minhaoi.util.PackageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import timber.log.Timber;

public class MOIHomePreMenuAppFragment extends MOIBaseFragment {

    // =============================================================================================
    // ARGUMENTS
    // =============================================================================================

    private final static String ARGS_APP = "ARGS_APP";

    @BindView(R.id.moi_home_pre_menu_app_title_textview)
    TextView mTitleTextview;

    @BindView(R.id.moi_home_pre_menu_app_subtitle_textview)
    TextView mSubtitleTextview;

    @BindView(R.id.moi_home_pre_menu_app_deeplink_btn)
    Button mDeeplinkBtn;

    @BindView(R.id.moi_home_pre_menu_app_open_app_btn)
    Button mOpenAppBtn;

    public HomePreAppBean mApp;

    public OnMainFragmentNeedChangeListener mOnMainFragmentNeedChangeListener;

    public static MOIHomePreMenuAppFragment newInstance(HomePreAppBean homePreAppBean) {
        Bundle args = new Bundle();
        // HomePreAppBean must implement Serializable for putSerializable to accept it.
        args.putSerializable(ARGS_APP, homePreAppBean);

        MOIHomePreMenuAppFragment fragment = new MOIHomePreMenuAppFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because setupView and onStart both dereference mApp.
        loadExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_fragment_home_pre_menu_app, container, false);

        handleButterknife(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mOnMainFragmentNeedChangeListener = (OnMainFragmentNeedChangeListener) context;
        } catch (Exception e) {
            Timber.e("Ativity need to implement OnMainFragmentNeedChangeListener.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The title comes from appName, not from the title field shown in the body.
        mOnMainFragmentNeedChangeListener.changeTitle(mApp.appName);
    }

    // =============================================================================================
    // LOADS / SETUP
    // =============================================================================================

    public final void loadExtras() {
        // Assumes the fragment was built by newInstance. Without arguments, getArguments() returns
        // null here.
        mApp = (HomePreAppBean) getArguments().getSerializable(ARGS_APP);
    }

    public final void setupView() {
        mTitleTextview.setText(mApp.title);
        mSubtitleTextview.setText(mApp.subtitle);

        // A null or empty deeplink hides the button with INVISIBLE, which keeps its space, so the
        // open-app button does not shift position.
        if (TextUtils.isEmpty(mApp.deeplink)) {
            mDeeplinkBtn.setVisibility(View.INVISIBLE);
        } else {
            mDeeplinkBtn.setText(mApp.deeplinkButtonTitle);
        }

        // The same rule applies to appUrl: a null or empty value hides the open-app button and
        // keeps its space.
        if (TextUtils.isEmpty(mApp.appUrl)) {
            mOpenAppBtn.setVisibility(View.INVISIBLE);
        } else {
            mOpenAppBtn.setText(mApp.appUrlButtonTitle);
        }
    }

    // =============================================================================================
    // HANDLERS
    // =============================================================================================

    @OnClick(R.id.moi_home_pre_menu_app_deeplink_btn)
    public void onDeeplinkPressed() {
        // Reachable only when deeplink is non-empty, because the button is hidden otherwise, yet
        // it passes appId rather than deeplink.
        PackageUtils.executeAppAction(getActivity(), mApp.appId);
    }

    @OnClick(R.id.moi_home_pre_menu_app_open_app_btn)
    public void onOpenAppPressed() {
        // The system picks the activity for the URI. For example, an https address normally opens
        // a browser.
        Uri uri = Uri.parse(mApp.appUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
