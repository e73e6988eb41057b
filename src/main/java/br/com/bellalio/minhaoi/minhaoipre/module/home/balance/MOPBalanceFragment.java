/*
 * Balance screen fragment that shows the main balance and its expiration, with a relative "last
 * updated" label. Every user action goes to a MOPBalancePresenter. The presenter reads or fetches
 * the home model and calls back into this fragment through the View methods to update text, stop
 * the refresh spinner, show dialogs or start other screens. The first display uses only the cached
 * home model; a network request starts only on pull-to-refresh.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.balance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Main;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.exchange.MOPExchangeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.MOPChangeOfferParentActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.info.MOPOfferInfoActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class MOPBalanceFragment extends MOPBaseFragment implements MOPBalanceContract.View {

    @BindView(R.id.mop_balance_swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mop_balance_main_value)
    TextView mMainValueTextView;
    @BindView(R.id.mop_balance_main_expiration)
    TextView mMainExpiration;
    @BindView(R.id.cardview2)
    CardView mExchangeCardView;
    @BindView(R.id.mop_credit_last_update)
    RelativeTimeTextView mLastUpdateTextView;

    MOPBalancePresenter presenter;

    /**
     * Bundle key read back in onCreateView; newInstance is the way to set it.
     */
    public static final String EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI";
    /**
     * Passed to the presenter on every pull-to-refresh; stays false when the fragment was built
     * without arguments.
     */
    boolean fromMinhaOi = false;

    public static MOPBalanceFragment newInstance(boolean fromMinhaOi) {
        MOPBalanceFragment mopBalanceFragment = new MOPBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FROM_MINHA_OI, fromMinhaOi);
        mopBalanceFragment.setArguments(bundle);
        return mopBalanceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mop_fragment_balance, container, false);
        // Views must be bound before setupSwipeLayout and refreshBalance run, because both touch
        // the bound fields.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            fromMinhaOi = getArguments().getBoolean(EXTRA_FROM_MINHA_OI, false);
        }

        // The presenter must exist before the swipe listener can fire and before refreshBalance,
        // which may call updateBalance on this fragment right away.
        setupPresenter();
        setupSwipeLayout();

        // Shows the cached home model, if there is one, without any network call; a fresh fetch
        // needs a pull-to-refresh.
        presenter.refreshBalance();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onDestroy unbinds the view, getView returns null, so a returning fragment gets a
        // new presenter bound to it. That new presenter starts with no request references of its
        // own.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls are cancelled before the view is unbound, so their callbacks see a cancelled call
        // or a null view and leave this fragment alone.
        presenter.cancelCalls();
        presenter.unbindView();
    }

    @Override
    public void showLoadingDialog() {
        // mLoadingDialog comes from the base fragment, and hideLoadingDialog dismisses the one
        // stored here. If the user cancels the dialog, every pending call is cancelled through the
        // presenter.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(getContext(),
                R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.cancelCalls();
                    }
                }, false);
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setLastRefreshTime(long timeReference) {
        // The label counts elapsed time from this reference and keeps it up to date on its own.
        mLastUpdateTextView.setReferenceTime(timeReference);
    }

    @Override
    public void updateBalance(Main main) {
        // The amount and expiration strings are shown as given, with no formatting here.
        mMainValueTextView.setText(main.getAmount());
        mMainExpiration.setText(main.getExpiration());
    }

    @Override
    public void setRefreshingFalse() {
        // Called once a home request has finished, whether it succeeded or not; a cancelled call
        // never reaches it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setupPresenter() {
        presenter = new MOPBalancePresenter(this);
    }

    private void setupSwipeLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mop_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The result comes back through the presenter's callback, which stores the home
                // model, redraws the balance and stops the spinner.
                presenter.requestHome(getContext(), fromMinhaOi);
            }
        });
    }

    @OnClick(R.id.mop_balance_recharge_btn)
    public void rechageBtnPressed() {
        // Starts the recharge request; the presenter shows the loading dialog and opens recharge
        // when it succeeds.
        presenter.rechargeBtnPressed(getContext());
    }

    @Override
    public void showExchangeNotAllowedDialog() {
        MOPDialogUtils.showExchangeNotAllowedDialog(getContext(),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button is wired; it leads to the change-offer screen
                        // through the presenter.
                        presenter.exchangeNotAllowerDialogPositiveBtnPressed();
                    }
                });
    }

    @Override
    public void navigateToChangeOffer() {
        MOPChangeOfferParentActivity.startInstance(getContext());
    }

    @Override
    public void navigateToExchangeBenefits() {
        MOPExchangeActivity.startInstance(getContext());
    }

    @Override
    public void navigateToRecharge() {
        NewRechargeWrapper.callRechargeHome(getContext());
    }

    @Override
    public void showDoRechargeDialog() {
        MOPDialogUtils.showDoRechargeDialog(getContext());
    }

    @OnClick(R.id.mop_balance_exchange_btn)
    public void exchangeBtnClicked() {
        // Which of the three outcomes the user sees (exchange screen, recharge dialog or
        // not-allowed dialog) depends on the cached home layout flags.
        presenter.exchangeBenefitsBtnClicked();
    }

    @OnClick(R.id.mop_balance_mcms_btn)
    public void servicesBtnClicked() {
        // Needs the activity as well as the context, because the presenter's services facade is
        // given both.
        presenter.requestMcmsHome(getContext(), getActivity());
    }

    @OnClick(R.id.mop_credit_your_offer_link)
    public void yourOfferLinkClicked() {
        // Opens directly, with no presenter involvement and no data check.
        MOPOfferInfoActivity.startInstance(getContext());
    }


}
