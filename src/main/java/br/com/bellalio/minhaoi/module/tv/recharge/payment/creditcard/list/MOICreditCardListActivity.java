/*
 * Lists the saved credit cards for the recharge contract held in the checkout object and lets the
 * user pick one to pay with. Each onResume and each error retry shows the loading state and
 * requests the cards for that contract number. MOICreditCardListCallback then either fills the
 * views, or opens the add-card screen and finishes when there are no cards but an add-card URL
 * exists. The snackbar's continue action reads the adapter's selected card and moves to payment
 * confirmation, so the continue action only goes ahead once configView has built the adapter after
 * a successful response. The pending request is kept in cardsCall so onDestroy can cancel it.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.MOICreditCardListResponse;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.add.MOIAddCreditCardActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.ticket.MOIConfirmRechargePaymentActivity;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.DialogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Response;

public class MOICreditCardListActivity extends MOIBaseActivity {


    /**
     * Intent extra key under which both newInstance variants store the checkout object;
     * getIntentExtra reads it back under the same key.
     */
    public static String SNACKBAR_VALUES_EXTRA = "SNACKBAR_VALUES_EXTRA_KEY";

    public Activity mActivity;

    @BindView(R.id.moi_credit_card_list_recycler_view)
    RecyclerView cardsListView;

    @BindView(R.id.moi_credit_card_list_add_another_card)
    Button addCardButton;

    @BindView(R.id.moi_credit_card_list_max_cards_alert)
    TextView maxCardsAlertTextView;

    @BindView(R.id.moi_credit_card_list_container)
    RelativeLayout containerView;

    @BindView(R.id.moi_credit_card_list_snackbar)
    CustomRechargeSnackbar rechargeSnackbar;

    /**
     * Checkout data passed in by the launcher: its contract number drives the card request, and it
     * is handed to the snackbar and the add-card screen.
     */
    public MOIRechargeCheckoutObject currentCheckoutObject;

    /**
     * Last successful body with a non-null card list; null until then, and configView and
     * onClickAddButton skip their response-based work while it is null.
     */
    public MOICreditCardListResponse cardsListResponse;
    /**
     * Replaced by each getCardsList, and kept so onDestroy can cancel the request still in flight.
     */
    public Call<MOICreditCardListResponse> cardsCall;
    /**
     * Created lazily by getLoadingDialog and reused for every later show and dismiss.
     */
    public MaterialDialog loadingDialog;
    /**
     * Rebuilt on each successful load; it holds the card selection that onContinue reads.
     */
    public MOICreditCardListAdapter cardListAdapter;

    /**
     * The checkout object travels as a serializable extra, because getIntentExtra reads it with
     * getSerializableExtra and getCardsList needs its contract number.
     */
    public static void newInstance(Context mContext, MOIRechargeCheckoutObject object) {
        Intent mIntent = new Intent(mContext, MOICreditCardListActivity.class);
        mIntent.putExtra(SNACKBAR_VALUES_EXTRA, object);
        mContext.startActivity(mIntent);
    }

    public static void newInstanceClearTop(Context mContext, MOIRechargeCheckoutObject object) {
        Intent mIntent = new Intent(mContext, MOICreditCardListActivity.class);
        mIntent.putExtra(SNACKBAR_VALUES_EXTRA, object);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are finished and the stack returns to it instead of stacking a second list.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moicredit_card_list);
        handleButterknife();
        // Runs in onCreate so currentCheckoutObject is set before onResume calls getCardsList.
        getIntentExtra();
        setupToolbar();

        mActivity = this;

        setAnalyticsScreenName(R.string.moi_tv_recharge_credit_card_list_screen_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen, such as adding a card,
        // shows the current list.
        getCardsList();
    }

    @Override
    public void onDestroy() {
        // onFailure returns early for a cancelled call, so cancelling here keeps the callback from
        // touching this destroyed screen's views.
        if (cardsCall != null) {
            cardsCall.cancel();
        }
        super.onDestroy();
    }

    public final void getIntentExtra() {
        if (getIntent() != null) {
            // Only assigns when the extra is present; otherwise currentCheckoutObject keeps its
            // value, which is null on a fresh instance.
            if (getIntent().getSerializableExtra(SNACKBAR_VALUES_EXTRA) != null)
                currentCheckoutObject = (MOIRechargeCheckoutObject) getIntent().getExtras().get(SNACKBAR_VALUES_EXTRA);
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        super.errorRetryBtnPressed();
        // After the base retry handling, re-requests the cards; showLoading then hides the error
        // view again.
        getCardsList();
    }

    public final void getCardsList() {
        showLoading();
        // The call is stored in cardsCall before enqueue, so onDestroy can cancel it while the
        // result is still pending.
        cardsCall = new MOILegacyRestFactory(this).getServices().getCreditCards(currentCheckoutObject.getContractNumber());
        cardsCall.enqueue(new MOICreditCardListCallback());
    }

    public final void showLoadingMessage() {
        getLoadingDialog().show();
    }

    public final void hideLoadingMesssage() {
        getLoadingDialog().dismiss();
    }

    public MaterialDialog getLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = DialogUtils.showLoadingDialog(this, R.string.MinhaOi_dialogTitleWait, R.string.moirecharge_obtaining_card_info_message);
        return loadingDialog;
    }

    /**
     * Hides the content and the error view while the request runs. Only onError and onFailure make
     * the error view visible again.
     */
    public final void showLoading() {
        // Keeps the soft keyboard hidden while the loading state covers the screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showLoadingMessage();
        containerView.setVisibility(View.GONE);

        if (mErrorViewConstraintLayout != null) {
            mErrorViewConstraintLayout.setVisibility(View.GONE);
        }

        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        hideLoadingMesssage();
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        // Shows the content; onError and onFailure call this too and then make the error view
        // visible.
        containerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter on each call, so a reload drops any earlier selection; nothing is set
     * when the response or its card list is null.
     */
    public final void configRecyclerView() {

        if (cardsListResponse != null) {
            if (cardsListResponse.getCards() != null) {
                cardListAdapter = new MOICreditCardListAdapter(mContext, cardsListResponse.getCards());
                cardsListView.setAdapter(cardListAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                cardsListView.setLayoutManager(linearLayoutManager);
                // The RecyclerView is told item changes don't change its own size, and nested
                // scrolling is off so the list moves with its scrolling parent.
                cardsListView.setHasFixedSize(true);
                cardsListView.setNestedScrollingEnabled(false);
            }
        }
    }


    public final void configView() {

        if (cardsListResponse != null) {
            RowViewsUtil.fillTextView(maxCardsAlertTextView, cardsListResponse.getMaxLimitAlert());
            // The add button shows while there are at most four cards: 4 cards gives VISIBLE, 5
            // gives GONE; the limit alert text comes from the response.
            addCardButton.setVisibility((cardsListResponse.getCards().size() <= 4) ? View.VISIBLE : View.GONE);
        }

        // Recycler and snackbar are configured even with a null response; the list then simply
        // stays unset.
        configRecyclerView();
        configSnackbar();
    }

    @OnClick(R.id.moi_credit_card_list_add_another_card)
    public void onClickAddButton(View view) {
        // The analytics label is built from the tapped button's current text.
        triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), ((Button) view).getText()));
        if (cardsListResponse != null) {
            // The add-card screen opens only with a non-empty URL in the response; otherwise the
            // tap only logs analytics.
            if (cardsListResponse.getUrl() != null && !cardsListResponse.getUrl().isEmpty()) {
                MOIAddCreditCardActivity.newInstance(this, cardsListResponse.getUrl(), currentCheckoutObject);
            }
        }
    }

    public final void configSnackbar() {

        // onContinue forwards the checkout object handed back by the snackbar, not
        // currentCheckoutObject, to payment confirmation.
        rechargeSnackbar.updateSnackbar(currentCheckoutObject, new CustomRechargeSnackbar.SnackbarListener() {
            @Override
            public void onContinue(final MOIRechargeCheckoutObject object) {

                // Proceeds only with a selected card that has a non-empty ID; after the user taps
                // the second row, getSelectedCard returns the card at index 1.
                if (cardListAdapter != null &&
                        cardListAdapter.getSelectedCard() != null &&
                        !TextUtils.isEmpty(cardListAdapter.getSelectedCard().getCardID())) {
                    MOIConfirmRechargePaymentActivity.newInstance(mContext,
                            MOIConfirmRechargePaymentActivity.PaymentType.CREDIT_CARD,
                            object,
                            cardListAdapter.getSelectedCard().getCardID());
                } else if (cardListAdapter.getSelectedCard() == null) {

                    // With nothing selected, e.g. lastPosition still -1, an alert asks for a card;
                    // a selected card with an empty ID matches neither branch and nothing happens.
                    triggerAnalyticsEventSee(getString(R.string.moi_tv_recharge_credit_card_list_none_selected_dialog));

                    DialogUtils.showDialog(MOICreditCardListActivity.this,
                            getString(R.string.moi_recharge_alert_title),
                            getString(R.string.moi_recharge_select_card_error_message),
                            getString(android.R.string.ok),
                            (dialog, which) -> {
                                dialog.dismiss();
                            },
                            null,
                            null,
                            false
                    );
                }

            }
        }, getString(R.string.moi_tv_recharge_credit_card_list_screen_name));

    }

    /**
     * Receives the card-list result through RestCallback's three outcomes and drives the loading,
     * content and error views from it.
     */
    public class MOICreditCardListCallback extends RestCallback<MOICreditCardListResponse> {

        private MOICreditCardListCallback() {
        }

        @Override
        public void onSuccess(Call<MOICreditCardListResponse> call, Response<MOICreditCardListResponse> response) {

            if (response != null && response.body() != null) {

                // The list is shown when cards exist, or when there are none and no add-card URL;
                // zero cards with a URL, or a null card list, take the add-card branch.
                if (response.body().getCards() != null && (!response.body().getCards().isEmpty() || TextUtils.isEmpty(response.body().getUrl()))) {
                    cardsListResponse = response.body();
                    configView();
                    // Called after configView so the container becomes visible already filled.
                    hideLoading();
                } else {
                    // No saved cards but an add-card URL is available: go straight to adding a card
                    MOIAddCreditCardActivity.newInstance(mContext, response.body().getUrl(), currentCheckoutObject);
                    // Only the dialog is dismissed here, since this screen finishes instead of
                    // showing its container.
                    hideLoadingMesssage();
                    finish();
                }
            }
        }

        @Override
        public void onError(Call<MOICreditCardListResponse> call, Response<MOICreditCardListResponse> response) {
            // An error that comes with a response hides the loading views and shows the error view.
            hideLoading();
            mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Call<MOICreditCardListResponse> call, Throwable t) {
            if (call != null && call.isCanceled()) {
                // A call cancelled in onDestroy ends here, leaving the destroyed screen's views
                // untouched.
                return;
            }
            // Any other failure gets the same handling as onError.
            hideLoading();
            mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

}
