/*
 * onCreate finds the views, reads the result and hands it to MOIGenericResultPresenter, which
 * calls back through the contract methods to fill texts, items and buttons. Button clicks and Back
 * also go to the presenter, which picks one ending: finish, return the result, run a target, or
 * the default Back. The result read in onCreate is shared by every handler.
 */
package br.com.bellalio.minhaoi.module.generic.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.dialog.UserFeedbackDialog;
import br.com.bellalio.minhaoi.model.AppReviewType;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOIGenericResultItem;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import java.util.ArrayList;

/**
 * Result screen of a server operation: icon, title, texts, name/value items and up to two buttons
 * whose targets the presenter dispatches. Extra "EXTRA_RESULT" holds the MOIGenericResult.
 */
public class MOIGenericResultActivity extends MOIBaseActivity implements MOIGenericResultContract.View {

    /**
     * intent() stores the result and the optional screen name under these keys, and onCreate reads
     * the same keys.
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_SCREEN_NAME = "EXTRA_SCREEN_NAME";

    public MOIGenericResultPresenter mPresenter;
    public MOIGenericResult mResult;

    public ImageView mIcon;
    public TextView mTitle;
    public TextView mMainText;
    public TextView mSecondaryText;
    public View mRecyclerviewContainer;
    public View mRecyclerviewSeparator;
    public RecyclerView mRecyclerview;
    public TextView mFooterText;
    public Button mTopBtn;
    public Button mBottomBtn;

    public static void startInstance(Context context, MOIGenericResult result) {
        startInstance(context, result, null);
    }

    public static void startInstance(Context context, MOIGenericResult result, String screenName) {
        context.startActivity(intent(context, result, screenName));
    }

    public static void startInstanceForResult(Activity activity, int requestCode, MOIGenericResult result) {
        activity.startActivityForResult(intent(activity, result, null), requestCode);
    }

    public static Intent intent(Context context, MOIGenericResult result, String screenName) {
        Intent intent = new Intent(context, MOIGenericResultActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_SCREEN_NAME, screenName);
        return intent;
    }

    /**
     * Views are looked up one by one and handleButterknife is not called, so the base class's
     * error view and toolbar container are not set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_generic_result);
        mIcon = findViewById(R.id.moi_generic_result_icon);
        mTitle = findViewById(R.id.moi_generic_result_title);
        mMainText = findViewById(R.id.moi_generic_result_main_text);
        mSecondaryText = findViewById(R.id.moi_generic_result_secondary_text);
        mRecyclerviewContainer = findViewById(R.id.moi_generic_result_recyclerview_container);
        mRecyclerviewSeparator = findViewById(R.id.moi_generic_result_recyclerview_separator);
        mRecyclerview = findViewById(R.id.moi_generic_result_recyclerview);
        mFooterText = findViewById(R.id.moi_generic_result_footer_text);
        mTopBtn = findViewById(R.id.moi_generic_result_top_btn);
        mBottomBtn = findViewById(R.id.moi_generic_result_bottom_btn);

        mResult = (MOIGenericResult) getIntent().getSerializableExtra(EXTRA_RESULT);
        // A missing extra becomes an empty result, so the mResult calls in the click and Back
        // handlers never meet null.
        if (mResult == null) {
            mResult = new MOIGenericResult();
        }
        mPresenter = new MOIGenericResultPresenter(this);
        // From here on the presenter may call any contract method, so the views above must already
        // be found.
        mPresenter.onCreate(mResult, getIntent().getStringExtra(EXTRA_SCREEN_NAME));
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. The presenter decides, and the plain Back
        // happens only through callDefaultBackBtn.
        mPresenter.onBackBtnPressed(mResult.getBackBtnTarget(), mResult.getParameters());
    }

    @Override
    public void setAnalyticsScreen(String screenName) {
        // Stores the name in the base class, whose onResume reports it, so a name set while
        // onCreate runs is sent on the first resume.
        setAnalyticsScreenName(screenName);
    }

    @Override
    public void triggerFirebaseEvent(String event) {
        triggerAnalyticsEventToFirebase(event, getAnalyticsScreenName());
    }

    @Override
    public void triggerAppsflyerEvent(String event) {
        AnalyticsWrapper.sendAppsflyerEvent(getApplicationContext(), event);
    }

    @Override
    public void setResult(MOIGenericResult.MOIGenericResultType type, String title, String color) {
        // Only EXCLAMATION gets the alert icon; every other type, null included, gets the check
        // icon.
        if (type == MOIGenericResult.MOIGenericResultType.EXCLAMATION) {
            mIcon.setImageResource(R.drawable.moi_ic_barcode_alert);
        } else {
            mIcon.setImageResource(R.drawable.moi_ic_barcode_check);
        }
        // The match is exact and case-sensitive: "ORANGE" tints orange, while "orange", null or
        // any other value tints green.
        int tint = "ORANGE".equals(color) ? R.color.mop_color_orange_text : R.color.mop_color_green_text;
        mIcon.setColorFilter(ContextCompat.getColor(this, tint));
        mTitle.setText(title);
    }

    @Override
    public void setMainText(String text) {
        setText(mMainText, text);
    }

    @Override
    public void setSecondaryText(String text) {
        setText(mSecondaryText, text);
    }

    @Override
    public void setItems(ArrayList<MOIGenericResultItem> items) {
        // Null or empty hides the whole list container; otherwise each call sets a new layout
        // manager and adapter.
        if (items == null || items.isEmpty()) {
            mRecyclerviewContainer.setVisibility(View.GONE);
            return;
        }
        mRecyclerviewContainer.setVisibility(View.VISIBLE);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(new MOIGenericResultItemsAdapter(this, items));
    }

    @Override
    public void setFooterText(String text) {
        setText(mFooterText, text);
    }

    @Override
    public void setTopBtn(String text, String target) {
        // The target is captured now, but the parameters are read from mResult when the button is
        // clicked.
        setButton(mTopBtn, text, v -> mPresenter.onTopBtnPressed(target, mResult.getParameters()));
    }

    @Override
    public void setBottomBtn(String text, String target) {
        setButton(mBottomBtn, text, v -> mPresenter.onBottomBtnPressed(target, mResult.getParameters()));
    }

    @Override
    public void openUserFeedbackDialog(AppReviewType type) {
        new UserFeedbackDialog(this, type, getAnalyticsScreenName()).show();
    }

    @Override
    public void finishActivity() {
        // This is Activity's int overload of setResult, not the contract's three-argument one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void callDefaultBackBtn() {
        // Calls the framework Back and skips this class's onBackPressed, which would only hand
        // Back to the presenter again.
        super.onBackPressed();
    }

    @Override
    public void finishActivityWithResult() {
        // Sends the same result object back under EXTRA_RESULT to a caller that used
        // startInstanceForResult.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, mResult));
        finish();
    }

    @Override
    public void callTarget(String target, ArrayList<RowParameter> parameters) {
        RowTargetUtil.simpleTargetAction(this, target, parameters);
        // The screen closes right after the target runs, whatever that target opens.
        finish();
    }

    private static void setText(TextView view, String text) {
        // Null or empty text hides the view; the text is set either way.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private static void setButton(Button button, String text, View.OnClickListener listener) {
        // Empty text hides the button and leaves any earlier click listener in place, because the
        // listener is set only when the button shows.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
