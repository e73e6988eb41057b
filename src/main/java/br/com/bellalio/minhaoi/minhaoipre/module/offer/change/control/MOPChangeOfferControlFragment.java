/*
 * Fragment for changing to a control offer: it reads a ChangeOfferList from its arguments, creates
 * a presenter and hands the list to presenter.onCreate, after which the presenter drives the
 * screen through the View methods below. User actions travel the other way: offer-row clicks, the
 * click-to-call and call-me buttons, the confirm button of the migration dialog and each edit of
 * the area code or phone field call into the presenter. The title, the description, one
 * RecyclerView and two contact cards are shared by these methods, so later calls overwrite or hide
 * what earlier ones set.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.detail.MOPOfferDetailActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.materialize.util.KeyboardUtil;

import java.util.ArrayList;

public class MOPChangeOfferControlFragment extends MOPBaseFragment implements MOPChangeOfferControlContract.View  {

    /**
     * Bundle key under which newInstance stores the offer list and loadArguments reads it back.
     */
    private static final String CHANGE_OFFER_LIST = "CHANGE_OFFER_LIST";

    /**
     * Set from the arguments in loadArguments and left null if there are none; the offer click,
     * dialog and navigation code read control permissions and the click-to-call number from it.
     */
    ChangeOfferList mChangeOfferList;
    /**
     * Created in setupPresenter with this fragment as its view; onResume rebuilds it when it or
     * its view is missing.
     */
    MOPChangeOfferControlPresenter presenter;

    @BindView(R.id.mop_offer_control_title) TextView mTitleTextView;
    @BindView(R.id.mop_offer_control_desc) TextView mDescTextView;
    @BindView(R.id.mop_offer_control_recyclerview) RecyclerView mOtherOfferRecyclerView;
    @BindView(R.id.mop_change_offer_control_ddd_edittext) EditText mDddEditTextView;
    @BindView(R.id.mop_change_offer_control_phone_edittext) EditText mPhoneEditTextView;
    @BindView(R.id.mop_change_offer_control_call_me_btn) Button mCallMeBtn;
    @BindView(R.id.mop_change_offer_control_clicktocall_btn) Button mClickToCallBtn;
    @BindView(R.id.mop_change_offer_control_clicktocall) CardView mClickToCallCardView;
    @BindView(R.id.mop_change_offer_control_call_me) CardView mCallMeCardView;

    /**
     * Both adapters target the same RecyclerView, so each list setter replaces whatever list was
     * shown before.
     */
    MOPChangeOfferControlOffersAdapter mOffersAdapter;
    MOPChangeOfferControlBenefitAdapter mOtherOfferAdapter;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound views.
     */
    private Unbinder mUnbinder;

    /**
     * putSerializable requires ChangeOfferList to be Serializable; the list is kept with the
     * fragment's arguments and read back in loadArguments.
     */
    public static MOPChangeOfferControlFragment newInstance(ChangeOfferList changeOfferList) {
        Bundle args = new Bundle();
        args.putSerializable(CHANGE_OFFER_LIST, changeOfferList);
        MOPChangeOfferControlFragment mopChangeOfferPrepaidFragment = new MOPChangeOfferControlFragment();
        mopChangeOfferPrepaidFragment.setArguments(args);
        return mopChangeOfferPrepaidFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: views must be bound before the text watchers attach to the edit
        // fields, and the arguments and presenter must be ready before onCreate, which can call
        // back into View methods that use those views.
        View view = inflater.inflate(R.layout.mop_fragment_change_offer_control, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        loadArguments();
        setupPresenter();
        setupTextWatcher();
        presenter.onCreate(mChangeOfferList);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only the presenter; onCreate is not called again, so the screen keeps what it
        // already shows.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    private void loadArguments() {
        if (getArguments() != null) {
            mChangeOfferList = (ChangeOfferList) getArguments().getSerializable(CHANGE_OFFER_LIST);
        }
    }

    private void setupTextWatcher() {
        mDddEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two characters complete the area code, so focus jumps to the phone field; typing
                // a second digit moves focus right after it.
                if (mDddEditTextView.getText().length() == 2) {
                    mPhoneEditTextView.requestFocus();
                }
                // Both fields are validated on each edit of either field; the boolean result is
                // not used here.
                presenter.validateForm(mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
            }
        });

        mPhoneEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the phone field is emptied, for example by deleting its last digit, focus
                // goes back to the area code field.
                if (mPhoneEditTextView.getText().length() == 0) {
                    mDddEditTextView.requestFocus();
                }
                presenter.validateForm(mDddEditTextView.getText().toString(), mPhoneEditTextView.getText().toString());
            }
        });
    }

    @Override
    public void toggleSignInButtonEnabled(boolean enabled) {
        // The keyboard is hidden only when the button becomes enabled; disabling it leaves the
        // keyboard as it is.
        if (enabled) {
            KeyboardUtil.hideKeyboard(getActivity());
        }
        mCallMeBtn.setEnabled(enabled);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Butter Knife view fields; the bound views are null from here on.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter work is cancelled first, then the presenter's view is released.
        presenter.cancelCalls();
        presenter.unbindView();
    }

    private void setupPresenter() {
        // The presenter gets its View through this constructor argument.
        presenter = new MOPChangeOfferControlPresenter(this);
    }

    @Override
    public void setBenefitsList(ArrayList<String> benefits) {
        // Both list setters set up the same RecyclerView; nested scrolling is turned off so it
        // does not take part in nested scrolling with an enclosing scrolling parent.
        mOtherOfferRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOtherOfferRecyclerView.setNestedScrollingEnabled(false);
        // Replaces any offers adapter set earlier, since both lists share this view.
        mOtherOfferAdapter = new MOPChangeOfferControlBenefitAdapter(getContext(), benefits);
        mOtherOfferRecyclerView.setAdapter(mOtherOfferAdapter);
        mOtherOfferRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOffersList(ArrayList<MOPOffer> controlOffers) {
        mOtherOfferRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOtherOfferRecyclerView.setNestedScrollingEnabled(false);
        mOffersAdapter = new MOPChangeOfferControlOffersAdapter(getContext(), controlOffers);
        mOffersAdapter.setOnItemClickListener(new MOPChangeOfferControlOffersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MOPOffer offer, int pos) {
                // Permissions are read at click time from the control data of mChangeOfferList and
                // sent with the clicked offer; the row position is not used.
                presenter.onOfferItemClicked(offer, mChangeOfferList.getControlBenefits().getControle().isBankSlipAllowed(), mChangeOfferList.getControlBenefits().getControle().isCreditCardAllowed());
            }
        });
        mOtherOfferRecyclerView.setAdapter(mOffersAdapter);
        mOtherOfferRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupClickToCallBtn(String phoneNumber) {
        // Fills the format specifier of the button's string resource with the phone number.
        mClickToCallBtn.setText(String.format(getString(R.string.mop_change_offer_control_clicktocall_btn), phoneNumber));
    }

    @OnClick(R.id.mop_change_offer_control_clicktocall_btn)
    public void clickToCallBtnClicked() {
        // The presenter gets the whole ChangeOfferList rather than a single number.
        presenter.clickToCallBtnClicked(mChangeOfferList);
    }

    @Override
    public void callPhone(String phoneNumber) {
        // ACTION_CALL dials at once instead of opening the dialer, and Android allows it only when
        // the app holds the CALL_PHONE permission; the number goes out as a tel: URI, so 1234
        // becomes tel:1234.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    @Override
    public void showLoadingDialog() {
        // Cancelling the dialog, for example with the back key, also cancels the presenter's
        // pending calls.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(getContext(), R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.cancelCalls();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        // The null check covers a hide that arrives before any show.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setupTitleAndDesc(String title, String description) {
        // An empty or null title or description hides that text view instead of leaving a blank
        // line; each is checked separately, so a title with no description still shows.
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(View.VISIBLE);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(description)) {
            mDescTextView.setText(description);
            mDescTextView.setVisibility(View.VISIBLE);
        } else {
            mDescTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupBankSlipControlTitle() {
        // Sets a fixed title and hides the description; the title's visibility is left as it was.
        mTitleTextView.setText(getString(R.string.mop_change_offer_control_bank_slip_offers_title));
        mDescTextView.setVisibility(View.GONE);
    }

    @OnClick(R.id.mop_change_offer_control_call_me_btn)
    public void callMeBtnClicked() {
        // Reads both fields at click time and passes them with the context to the presenter.
        presenter.requestCall(getContext(), mDddEditTextView.getText().toString(),
                mPhoneEditTextView.getText().toString());
    }

    @Override
    public void hideCallMeContainer() {
        mCallMeCardView.setVisibility(View.GONE);
    }

    @Override
    public void hideClickToCallContainer() {
        mClickToCallCardView.setVisibility(View.GONE);
    }

    @Override
    public void navigateToOfferDetails(MOPOffer offer) {
        // The true flag, the click-to-call number and both payment permissions are all passed
        // along from the current ChangeOfferList.
        MOPOfferDetailActivity.startInstance(getContext(), offer, true,
                mChangeOfferList.getControlBenefits().getClickToCallNumber(),
                mChangeOfferList.getControlBenefits().getControle().isBankSlipAllowed(),
                mChangeOfferList.getControlBenefits().getControle().isCreditCardAllowed());
    }

    @Override
    public void showConfirmDialogChooseMethod(MOPOffer offer) {
        // An empty payment text makes showConfirmDialog show the base message alone.
        showConfirmDialog(offer, "");
    }

    @Override
    public void showConfirmDialogBankSlip(MOPOffer offer) {
        showConfirmDialog(offer, getString(R.string.mop_change_offer_control_dialog_payment_method_bank_slip));
    }

    @Override
    public void showConfirmDialogCreditCard(MOPOffer offer) {
        showConfirmDialog(offer, getString(R.string.mop_change_offer_control_dialog_payment_method_credit_card));
    }

    private void showConfirmDialog(final MOPOffer offer, String paymentMethodText) {
        // A non-empty payment text is set off by a blank line: message M with text T becomes M,
        // two newlines, then T; empty text adds nothing.
        if (!TextUtils.isEmpty(paymentMethodText)) {
            paymentMethodText = "\n\n" + paymentMethodText;
        }
        // Only the confirm button gets a callback, which asks the presenter to migrate to the
        // chosen offer; the cancel button is given null.
        MOPDialogUtils.showChooseOptionDialog(getContext(),
                getString(R.string.mop_change_offer_control_confim_dialog_title),
                getString(R.string.mop_change_offer_control_confim_dialog_message) + paymentMethodText,
                getString(R.string.mop_change_offer_control_confim_dialog_confirm_btn), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.confirmMigrateBtnClicked(mChangeOfferList, offer);
                    }
                },
                getString(R.string.mop_change_offer_control_confim_dialog_cancel_btn), null);
    }

    @Override
    public void showMigrationAllowedFalseMessage(String title, String message) {
        // Goes through setupTitleAndDesc, so an empty title or message hides that view, then hides
        // the list and both contact cards, leaving only the message.
        setupTitleAndDesc(title, message);
        mOtherOfferRecyclerView.setVisibility(View.GONE);
        hideCallMeContainer();
        hideClickToCallContainer();
    }

    @Override
    public void showMigrationAllowedFalseDefaultMessage() {
        // Uses fixed string resources for both the title and the message.
        showMigrationAllowedFalseMessage(getString(R.string.mop_change_offer_control_error_default_title), getString(R.string.mop_change_offer_control_error_default_message));
    }

}
