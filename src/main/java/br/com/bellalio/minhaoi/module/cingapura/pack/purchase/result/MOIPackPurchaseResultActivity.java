/*
 * Shows the outcome of a pack purchase. startInstance packs the purchase response, the product,
 * the selected package and two phone-number strings into intent extras. onCreate reads them back
 * through loadExtras, logs analytics, and then calls setTexts to fill the screen. A SUCCESS
 * response shows number, package, protocol and date lines, each value in a medium typeface, and
 * sends a purchase event priced from the package name. Any other type switches to a warning icon,
 * an orange title and error text, and hides the buy-again button. Both buttons and the back key
 * return to the product list with the stored numbers.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIPackage;
import br.com.bellalio.minhaoi.model.MOIPurchasePackageResponse;
import br.com.bellalio.minhaoi.model.MOIPurchaseProduct;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products.MOIPackPurchaseProductListActivity;
import br.com.bellalio.minhaoi.util.CustomTypefaceSpan;
import br.com.bellalio.oi.shared.util.SharedAnalyticsWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import timber.log.Timber;

public class MOIPackPurchaseResultActivity extends MOIBaseActivity {

    @BindView(R.id.moi_pack_purchase_result_back_btn)
    Button mBackToBeginBtn;

    @BindView(R.id.moi_pack_purchase_result_buy_new_btn)
    Button mBuyAgainBtn;

    @BindView(R.id.moi_pack_purchase_result_icon)
    ImageView mIcon;

    @BindView(R.id.moi_pack_purchase_result_title)
    TextView mTitle;

    @BindView(R.id.moi_pack_purchase_result_text)
    TextView mText;

    @BindView(R.id.moi_pack_purchase_result_number_text)
    TextView mNumberText;

    @BindView(R.id.moi_pack_purchase_result_package_name_text)
    TextView mPackageName;

    @BindView(R.id.moi_pack_purchase_result_protocol_text)
    TextView mProtocol;

    @BindView(R.id.moi_pack_purchase_result_date_text)
    TextView mDate;

    /**
     * Filled only by loadExtras, and each field stays null if its extra is absent.
     * mPurchasePackageResponse is dereferenced unchecked in onCreate and setTexts, so the screen
     * needs the EXTRA_PURCHASE_RESULT extra.
     */
    public MOIPurchasePackageResponse mPurchasePackageResponse;
    public MOIPurchaseProduct mProduct;
    public MOIPackage mSelectedPackage;
    /**
     * Both number strings are never shown here; they are only handed back to the product list when
     * the user leaves.
     */
    public String mMainMsisdn;
    public String mPlanMsisdns;

    public static void startInstance(Context context, String mainMsisdn, MOIPurchasePackageResponse purchaseResponse,
                                     MOIPurchaseProduct product, MOIPackage moiPackage, String planMsisdns) {
        // The response, product and main number go into a separate Bundle that putExtras merges
        // into the intent, while the plan numbers and package go on the intent directly.
        // loadExtras reads all five keys from the same merged extras.
        Intent it = new Intent(context, MOIPackPurchaseResultActivity.class);
        Bundle extras = new Bundle();

        extras.putSerializable("EXTRA_PURCHASE_RESULT", purchaseResponse);
        extras.putSerializable("EXTRA_PRODUCT", product);
        extras.putString("EXTRA_MAIN_MSISDN", mainMsisdn);
        it.putExtra("EXTRA_PLAN_MSISDNS", planMsisdns);
        it.putExtra("EXTRA_PACKAGE", moiPackage);

        it.putExtras(extras);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_purchase_packages_result);
        ButterKnife.bind(this);
        handleButterknife();

        // Must run before the SUCCESS check and setTexts, because both read
        // mPurchasePackageResponse.
        loadExtras();

        // On success the screen name is formatted with the response's package name, and the same
        // string becomes the Firebase event label. The error path only sets a fixed screen name
        // and fires no events.
        if (mPurchasePackageResponse.getType() == MOIPurchasePackageResponse.MOIPurchasePackageResponseType.SUCCESS) {
            setAnalyticsScreenName(String.format(getString(R.string.cingapura_analytics_screen_purchase_packages_success), mPurchasePackageResponse.getMoiPackage().getName()));
            triggerAnalyticsEventToFirebase(getString(R.string.firebase_cingapura_buy_pack_success),
                    String.format(getString(R.string.cingapura_analytics_screen_purchase_packages_success), mPurchasePackageResponse.getMoiPackage().getName()));
            triggerAppsflyerEvent(getString(R.string.firebase_cingapura_buy_pack_success));
        } else {
            setAnalyticsScreenName(R.string.cingapura_analytics_screen_purchase_packages_error);
        }

        setTexts();

    }

    public final void loadExtras() {
        // Each key is read only when present, so a missing extra leaves its field untouched rather
        // than overwriting it with null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("EXTRA_PURCHASE_RESULT")) {
                mPurchasePackageResponse = (MOIPurchasePackageResponse) getIntent().getExtras().getSerializable("EXTRA_PURCHASE_RESULT");
            }
            if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                mMainMsisdn = getIntent().getStringExtra("EXTRA_MAIN_MSISDN");
            }
            if (getIntent().hasExtra("EXTRA_PRODUCT")) {
                mProduct = (MOIPurchaseProduct) getIntent().getSerializableExtra("EXTRA_PRODUCT");
            }
            if (getIntent().hasExtra("EXTRA_PLAN_MSISDNS")) {
                mPlanMsisdns = getIntent().getStringExtra("EXTRA_PLAN_MSISDNS");
            }
            if (getIntent().hasExtra("EXTRA_PACKAGE")) {
                mSelectedPackage = (MOIPackage) getIntent().getSerializableExtra("EXTRA_PACKAGE");
            }
        }
    }

    /**
     * Title and text are set for every response type; only SUCCESS gets the detail lines and the
     * purchase event.
     */
    public final void setTexts() {
        setResultTitle(mPurchasePackageResponse.getTitle());

        setResultText(mPurchasePackageResponse.getText());

        if (mPurchasePackageResponse.getType() == MOIPurchasePackageResponse.MOIPurchasePackageResponseType.SUCCESS) {
            setNumber(mPurchasePackageResponse.getProductName());
            setPackage(mPurchasePackageResponse.getMoiPackage().getName());
            setProtocol(mPurchasePackageResponse.getProtocol());
            setDate(mPurchasePackageResponse.getDate());
            // Take a name such as "Pack R$ 12,90": the split gives " 12,90", the replace gives "
            // 12.90", and parseFloat ignores the surrounding spaces, giving 12.9. The price comes
            // from mSelectedPackage, but the event name comes from the response's package. A name
            // without "R$", a non-numeric tail or a null package throws, and the catch only skips
            // the event.
            try {
                // The price is the text after "R$" in the package name, with a decimal comma.
                float price = Float.parseFloat(mSelectedPackage.getName().split("R\\$")[1].replace(",", "."));
                SharedAnalyticsWrapper.sendAppsflyerPurchaseEvent(getApplicationContext(), price, mPurchasePackageResponse.getMoiPackage().getName());
            } catch (Exception e) {
                Timber.e(e, "Error while getting price from package.");
            }
        } else {
            // The error text reuses mNumberText through setErrorText, and hiding buy-again leaves
            // only the back button.
            mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mop_ic_warning));
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            setErrorText(mPurchasePackageResponse.getErrorText());
            mBuyAgainBtn.setVisibility(View.GONE);
        }
    }

    public final void setResultTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Null or empty text hides the view instead of leaving a blank line.
     */
    public final void setResultText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mText.setText(text);
            mText.setVisibility(View.VISIBLE);
        } else {
            mText.setVisibility(View.GONE);
        }
    }

    /**
     * Shares mNumberText with setNumber; only one of the two runs per response, depending on its
     * type.
     */
    public final void setErrorText(String errorText) {
        mNumberText.setText(errorText);
        mNumberText.setVisibility(View.VISIBLE);
    }

    public final void setNumber(String number) {
        mNumberText.setText(changeTypeFace(R.string.moi_pack_purchase_result_number, number), TextView.BufferType.SPANNABLE);
        mNumberText.setVisibility(View.VISIBLE);
    }

    public final void setPackage(String packageName) {
        mPackageName.setText(changeTypeFace(R.string.moi_pack_purchase_result_package, packageName), TextView.BufferType.SPANNABLE);
        mPackageName.setVisibility(View.VISIBLE);
    }

    public final void setProtocol(String protocol) {
        mProtocol.setText(changeTypeFace(R.string.moi_pack_purchase_result_protocol, protocol), TextView.BufferType.SPANNABLE);;
        mProtocol.setVisibility(View.VISIBLE);
        // Showing the protocol also fires a view analytics event carrying it.
        triggerAnalyticsEventSee(protocol);
    }

    public final void setDate(String date) {
        mDate.setText(changeTypeFace(R.string.moi_pack_purchase_result_date, date), TextView.BufferType.SPANNABLE);
        mDate.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the value after the label text and applies the medium typeface only to the value,
     * with the span starting at length minus subString.length(). For example, an 11-character
     * label plus "123" gives a length of 14 and a span of 11 to 14. subString must be non-null, or
     * length() throws. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
     */
    public final SpannableStringBuilder changeTypeFace(int textId, String subString) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getString(textId)).append(subString);
        stringBuilder.setSpan(new CustomTypefaceSpan(Typeface.createFromAsset(getAssets(), "fonts/SimplonBP-Medium.ttf")), stringBuilder.length() - subString.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Used by the back button and the back key; reopens the product list with the same main and
     * plan numbers.
     */
    public final void backToBegin() {
        MOIPackPurchaseProductListActivity.startInstanceClearTop(mContext, mMainMsisdn, mPlanMsisdns);
    }

    /**
     * super is not called, so the back key always takes the product-list route instead of the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        backToBegin();
    }

    @OnClick({R.id.moi_pack_purchase_result_back_btn, R.id.moi_pack_purchase_result_buy_new_btn})
    public void onViewClicked(View view) {
        // The two buttons log clicks with different format strings (link versus button) but
        // navigate the same way.
        switch(view.getId()) {
            case R.id.moi_pack_purchase_result_back_btn:
                triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_link), mBackToBeginBtn.getText()));
                backToBegin();
                break;
            case R.id.moi_pack_purchase_result_buy_new_btn:
                triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_btn), mBuyAgainBtn.getText()));
                MOIPackPurchaseProductListActivity.startInstanceClearTop(mContext, mMainMsisdn, mPlanMsisdns);
                break;
        }
    }
}
