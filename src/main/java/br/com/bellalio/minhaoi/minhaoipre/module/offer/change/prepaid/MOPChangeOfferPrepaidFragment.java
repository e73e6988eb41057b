/*
 * Shows the prepaid offer-change screen, made of a spinner of recharge values and two offer lists.
 * The fragment receives a ChangeOfferList through its arguments, creates and binds a presenter in
 * onCreateView, and hands the list to presenter.onCreate, which calls back
 * setVoiceDataBenefitsList, setOtherOffersBenefitsList and setupSpinner. Picking a spinner value
 * after the first, automatic selection asks the presenter for a new list. While it loads, a
 * cancellable loading dialog is shown, and the list comes back through the same setters. Tapping
 * an offer in either list opens its detail activity, passing the bank-slip and credit-card flags
 * of the list given at creation.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.prepaid;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Spinner;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.VoiceDataPlanRechargeValue;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.detail.MOPOfferDetailActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import java.util.ArrayList;

public class MOPChangeOfferPrepaidFragment extends MOPBaseFragment implements MOPChangeOfferPrepaidContract.View {

    /**
     * Bundle key under which newInstance stores the serialized ChangeOfferList and loadArguments
     * reads it back.
     */
    private static final String CHANGE_OFFER_LIST = "CHANGE_OFFER_LIST";

    //region UI
    @BindView(R.id.mop_offer_change_voice_choose_value_spinner)
    Spinner mSelectVoiceDataSpinner;
    @BindView(R.id.mop_offer_change_voice_data_recyclerview)
    RecyclerView mVoiceDataRecyclerView;
    @BindView(R.id.mop_offer_change_other_title_recyclerview)
    RecyclerView mOtherOfferRecyclerView;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout mOtherOffersContainer;
    //endregion

    //region Adapter
    MOPChangeOfferPrepaidVoiceDataAdapter mListAdapter;
    MOPChangeOfferPrepaidOtherAdapter mOtherOfferAdapter;
    MOPChangeOfferPrepaidSpinnerAdapter mSpinnerAdapter;
    //endregion

    //region Object
    ChangeOfferList mChangeOfferList;
    //endregion

    //region Flag
    boolean mFirstLoad;
    //endregion

    MOPChangeOfferPrepaidPresenter presenter;


    /**
     * The flag is also reset in onCreateView, so each new view starts out ignoring its first
     * spinner selection.
     */
    public MOPChangeOfferPrepaidFragment() {

        mFirstLoad = true;
    }

    /**
     * The list travels in the arguments Bundle rather than a field, so loadArguments finds it each
     * time the view is created.
     */
    public static MOPChangeOfferPrepaidFragment newInstance(ChangeOfferList changeOfferList) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(CHANGE_OFFER_LIST, changeOfferList);

        MOPChangeOfferPrepaidFragment fragment = new MOPChangeOfferPrepaidFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        android.view.View view = inflater.inflate(R.layout.mop_fragment_change_offer,
                container,
                false);

        // Reset for every new view so that the selection the spinner reports once setupSpinner
        // installs its adapter is skipped.
        mFirstLoad = true;
        // Binding must happen before presenter.onCreate, because the view callbacks it triggers
        // use the bound spinner, recycler views and container.
        ButterKnife.bind(this, view);
        // Arguments are read before onCreate because the presenter reads the offers directly from
        // mChangeOfferList.
        loadArguments();
        setupPresenter();
        presenter.onCreate(mChangeOfferList);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Makes a new presenter if there is none or its view was cleared by unbindView; onCreate
        // is not called again, so the lists already shown stay as they are.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling before unbinding matters because the presenter's callbacks use the view after
        // checking only isCanceled.
        this.presenter.cancelCalls();
        this.presenter.unbindView();
    }

    private void loadArguments() {
        // Without arguments mChangeOfferList stays null.
        if (getArguments() != null) {
            mChangeOfferList = (ChangeOfferList) getArguments().getSerializable(CHANGE_OFFER_LIST);
        }
    }

    private void setupPresenter() {
        // The constructor already stores the view; bindView sets the same reference again.
        this.presenter = new MOPChangeOfferPrepaidPresenter(this);
        this.presenter.bindView(this);
    }

    @Override
    public void setupSpinner(ArrayList<VoiceDataPlanRechargeValue> voiceDataPlanRechargeValueArrayList) {

        // Entries keep the presenter's order, so a selected spinner position maps straight back to
        // the presenter's index into the migration values.
        mSpinnerAdapter = new MOPChangeOfferPrepaidSpinnerAdapter(getContext(), R.layout.mop_change_offer_spinner_title, voiceDataPlanRechargeValueArrayList);
        mSelectVoiceDataSpinner.setAdapter(mSpinnerAdapter);
        // Tints the spinner background with the accent colour; SRC_ATOP keeps the drawable's shape
        // and replaces its colour.
        mSelectVoiceDataSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setVoiceDataBenefitsList(ArrayList<MOPOffer> changeOfferVoiceDatas) {

        // A new adapter is built on every call, so a list from a later request replaces the shown
        // one entirely instead of being merged.
        mListAdapter = new MOPChangeOfferPrepaidVoiceDataAdapter(getContext(), changeOfferVoiceDatas);
        mListAdapter.setOnItemClickListener(new MOPChangeOfferPrepaidVoiceDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, MOPOffer changeOfferVoiceData, int position) {

                // The payment flags always come from the list passed at creation, not from a list
                // fetched later.
                MOPOfferDetailActivity.startInstance(getContext(),
                        changeOfferVoiceData,
                        mChangeOfferList.getControlBenefits().getControle().isBankSlipAllowed(),
                        mChangeOfferList.getControlBenefits().getControle().isCreditCardAllowed());
            }
        });

        mVoiceDataRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVoiceDataRecyclerView.setNestedScrollingEnabled(false);
        mVoiceDataRecyclerView.setAdapter(mListAdapter);
        mVoiceDataRecyclerView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setOtherOffersBenefitsList(ArrayList<MOPOffer> otherOffersBenefits) {

        // A null or empty list hides the whole other-offers container; a later non-empty list
        // makes the container and its list visible again.
        if (otherOffersBenefits == null || otherOffersBenefits.isEmpty()) {
            mOtherOffersContainer.setVisibility(android.view.View.GONE);
        } else {

            mOtherOffersContainer.setVisibility(android.view.View.VISIBLE);
            mOtherOfferRecyclerView.setVisibility(android.view.View.VISIBLE);

            mOtherOfferAdapter = new MOPChangeOfferPrepaidOtherAdapter(getContext(), otherOffersBenefits);
            mOtherOfferAdapter.setOnItemClickListener(new MOPChangeOfferPrepaidOtherAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, MOPOffer otherOffer, int position) {
                    MOPOfferDetailActivity.startInstance(getContext(),
                            otherOffer,
                            mChangeOfferList.getControlBenefits().getControle().isBankSlipAllowed(),
                            mChangeOfferList.getControlBenefits().getControle().isCreditCardAllowed());
                }
            });

            mOtherOfferRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mOtherOfferRecyclerView.setNestedScrollingEnabled(false);
            mOtherOfferRecyclerView.setAdapter(mOtherOfferAdapter);
        }
    }

    @Override
    public void showLoadingDialog() {

        // The dialog goes into the inherited mLoadingDialog so that hideLoadingDialog can dismiss
        // it; if the user cancels it, the pending request is cancelled too.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(getContext(),
                R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        presenter.cancelCalls();
                    }
                });
    }

    @Override
    public void hideLoadingDialog() {
        // Covers a hide that arrives before any dialog was shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @OnItemSelected(R.id.mop_offer_change_voice_choose_value_spinner)
    public void onSpinnerItemSelected(Spinner spinner, int position) {

        // The spinner reports a selection when it is first populated; skip that one
        if (mFirstLoad) {
            // Only the first selection per view is skipped; each later one sends the spinner
            // position to the presenter as an index into the recharge values.
            mFirstLoad = false;
        } else {
            presenter.requestOfferChangeValues(getContext(), position);
        }
    }
}
