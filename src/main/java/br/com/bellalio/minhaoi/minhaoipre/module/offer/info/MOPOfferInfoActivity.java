/*
 * Displays the user's current offer. onCreate inflates the layout, binds the views, titles the
 * toolbar and creates a presenter bound to this activity, then calls presenter.onCreate, which
 * pushes data back through the contract methods below. setTexts fills the name and date and either
 * fills or hides the description block. The migration warning, anniversary and bank slip sections
 * are only made visible by their show methods and are never hidden here. The presenter is unbound
 * in onDestroy and rebuilt in onResume when it is missing or unbound.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;

import butterknife.BindView;

public class MOPOfferInfoActivity extends MOPBaseActivity implements MOPOfferInfoContract.View {

    @BindView(R.id.mop_your_offer_name)
    TextView mOfferNameTextView;

    @BindView(R.id.mop_your_offer_date)
    TextView mOfferDateTextView;

    @BindView(R.id.mop_your_offer_desc_title)
    TextView mOfferDescTitle;

    @BindView(R.id.mop_your_offer_desc)
    TextView mOfferDescTextView;

    @BindView(R.id.mop_your_offer_separator)
    View mOfferSeparator;

    @BindView(R.id.mop_your_offer_recharge_banner)
    ConstraintLayout mMigrationWarnContainer;

    @BindView(R.id.mop_your_offer_recharge_banner_text)
    TextView mMigrationWarnText;

    @BindView(R.id.mop_your_offer_anniversary_container)
    LinearLayout mAnniversaryContainer;

    @BindView(R.id.mop_your_offer_anniversary)
    TextView mAnniversaryTextView;

    @BindView(R.id.mop_your_offer_bank_slip_status_container)
    LinearLayout mBankSlipContainer;

    @BindView(R.id.mop_your_offer_bank_slip_status)
    TextView mBankSlipTextView;

    MOPOfferInfoPresenter presenter;

    /**
     * Starts this screen with no extras, since the presenter reads everything it shows from stored
     * data rather than from the intent.
     */
    public static void startInstance(Context context) {
        Intent intent = new Intent(context, MOPOfferInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_offer_info);
        // Views must be bound before the presenter runs, because presenter.onCreate calls setters
        // on these fields straight away.
        handleButterknife();
        setupToolbar(getString(R.string.mop_your_offer_screen_title));
        setupPresenter();
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A presenter rebuilt here is bound to this activity, but presenter.onCreate is not called
        // again, so the screen keeps what it already shows.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity, so a later presenter.onCreate does
        // nothing.
        presenter.unbindView();
    }

    @Override
    public void setTexts(String name, String date, String description) {
        mOfferNameTextView.setText(name);
        mOfferDateTextView.setText(date);
        // A null or empty description hides the heading, separator and text together so no empty
        // section is left. Otherwise only the text is set, and the three views keep their current
        // visibility.
        if (TextUtils.isEmpty(description)) {
            mOfferDescTitle.setVisibility(View.GONE);
            mOfferSeparator.setVisibility(View.GONE);
            mOfferDescTextView.setVisibility(View.GONE);
        } else {
            mOfferDescTextView.setText(description);
        }
    }

    private void setupPresenter() {
        presenter = new MOPOfferInfoPresenter(this);
        presenter.bindView(this);
    }

    @Override
    public void showMigrationWarning(String text) {
        mMigrationWarnContainer.setVisibility(View.VISIBLE);
        mMigrationWarnText.setText(text);
    }

    @Override
    public void showControlSubscriptionAnniversary(String anniversary) {
        mAnniversaryContainer.setVisibility(View.VISIBLE);
        mAnniversaryTextView.setText(anniversary);
    }

    @Override
    public void showControlSubscriptionBankSlipStatus(String bankSlipStatus) {
        mBankSlipContainer.setVisibility(View.VISIBLE);
        mBankSlipTextView.setText(bankSlipStatus);
    }
}
