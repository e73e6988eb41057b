/*
 * Shows a product picker and, for the chosen product, a list of billing barcodes built from a
 * quick-access object passed in as arguments. onCreateView binds views, reads that object, fills
 * the spinner with its products plus a trailing hint entry, and renders an empty response so the
 * list and banner start in a neutral state. Choosing a real product or pressing retry calls
 * requestBarCodes, which enqueues a Retrofit call whose BarcodeCallback either rebuilds the list
 * through setupRecyclerView or shows an error text. The pending call is kept in mBarcodeCall so
 * onDestroy can cancel it, and every callback method returns early on a cancelled call.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.model.MOIBarcodeRequest;
import br.com.bellalio.minhaoi.model.MOIBarcodeResponse;
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation;
import br.com.bellalio.minhaoi.model.MOIQuickAccessBarcode;
import br.com.bellalio.minhaoi.model.MOIQuickAccessProduct;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnItemSelected;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIBarCodeFragment extends MOIBaseFragment {

    /**
     * Bundle key that newInstance writes and loadArguments reads; both must use the same key.
     */
    private static final String ARGS_PRODUCTS = "ARGS_PRODUCTS";

    @BindView(R.id.moi_barcode_select_product_card)
    CardView mProductSelectContainer;
    @BindView(R.id.moi_quick_access_barcode_choose_product_spinner)
    Spinner mProductSpinner;
    @BindView(R.id.moi_barcode_warning_container)
    ConstraintLayout mWarningContainer;
    @BindView(R.id.moi_quick_access_barcode_warning_img)
    ImageView mWarningImage;
    @BindView(R.id.moi_quick_access_barcode_warning_text)
    TextView mWarningText;
    @BindView(R.id.moi_quick_access_barcode_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Latest request sent by requestBarCodes; onDestroy cancels it.
     */
    private Call<MOIBarcodeResponse> mBarcodeCall;
    MOIQuickAccessBarcode mQuickAccesBarcode;
    MOISelectProductSpinnerAdapter mSpinnerAdapter;
    MOIBarCodeProductDataAdapter mProductAdapter;
    /**
     * Response currently rendered, set by setupRecyclerView; onResume uses its billing count to
     * pick the analytics screen name.
     */
    MOIBarcodeResponse mBarcodeResponse;

    /**
     * Stores the argument in the fragment's Bundle so it is restored when the fragment is
     * re-created; onCreateView expects this argument to be present.
     */
    public static MOIBarCodeFragment newInstance(MOIQuickAccessBarcode quickAccesBarcode) {
        Bundle args = new Bundle();
        args.putSerializable(ARGS_PRODUCTS, quickAccesBarcode);

        MOIBarCodeFragment fragment = new MOIBarCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once a response with a billing list is shown, the result screen name is formatted with
        // its size, e.g. 3 billings gives the result string filled with 3; otherwise the plain
        // screen name is sent.
        if (mBarcodeResponse != null && mBarcodeResponse.getBillings() != null) {
            AnalyticsWrapper.screenView(getContext(), String.format(getString(R.string.analytics_moi_quick_access_barcode_result), mBarcodeResponse.getBillings().size()));
        } else {
            AnalyticsWrapper.screenView(getContext(), getString(R.string.analytics_moi_quick_access_barcode));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.moi_fragment_quick_access_barcode, container, false);

        // Views must be bound first, since every setup call below writes to bound fields.
        handleButterknife(viewRoot);

        loadArguments();

        // A copy is passed because setupSpinner appends a hint item, so the argument's own list
        // keeps its size, which requestBarCodes uses to recognise the hint position.
        setupSpinner(new ArrayList<>(mQuickAccesBarcode.getBarcodeProducts()));

        // Sets the adapter before any request; this call also sets the banner from the empty
        // response, so the next line must run after it for the argument's warning to win.
        setupRecyclerView(new MOIBarcodeResponse());

        setupMessage(mQuickAccesBarcode.getWarningText(), mQuickAccesBarcode.getWarningIcon());

        return viewRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Callbacks check isCanceled, so cancelling here keeps them from touching views after the
        // fragment is destroyed.
        MOIRetrofitUtils.executeCancel(mBarcodeCall);
    }

    private void loadArguments() {
        if (getArguments() != null) {
            mQuickAccesBarcode = (MOIQuickAccessBarcode) getArguments().getSerializable(ARGS_PRODUCTS);
        }
    }

    /**
     * The banner is shown only for non-empty text; BILLING and ALERT use an orange tint, CHECK a
     * green one, and any other icon value, including null, hides only the image.
     */
    private void setupMessage(String warningText, MOIBarcodeResponse.IconType warningIcon) {
        if (!TextUtils.isEmpty(warningText)) {
            if (warningIcon == MOIBarcodeResponse.IconType.BILLING) {
                mWarningImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.moi_ic_barcode_billing));
                mWarningImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.moi_barcode_icon_orange_bkg));
            } else if (warningIcon == MOIBarcodeResponse.IconType.CHECK) {
                mWarningImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.moi_ic_barcode_check));
                mWarningImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.moi_barcode_icon_green_bkg));
            } else if (warningIcon == MOIBarcodeResponse.IconType.ALERT) {
                mWarningImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.moi_ic_barcode_alert));
                mWarningImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.moi_barcode_icon_orange_bkg));
            } else {
                mWarningImage.setVisibility(View.GONE);
            }

            mWarningText.setText(warningText);

            mWarningContainer.setVisibility(View.VISIBLE);
        } else {
            mWarningContainer.setVisibility(View.GONE);
        }
    }

    public void setupSpinner(ArrayList<MOIQuickAccessProduct> products) {
        // With a null or empty product list the whole selection card is hidden, so no request can
        // start from the spinner.
        if (products != null && !products.isEmpty()) {
            //Add the hint as the last element of the list
            MOIQuickAccessProduct quickAccessProduct = new MOIQuickAccessProduct();
            // The placeholder product carries the hint text in its msisdn field; being last, it
            // leaves real products at indexes 0 to n-1, matching getBarcodeProducts().
            quickAccessProduct.setMsisdn(getString(R.string.moi_quick_access_barcode_spinner_hint));
            products.add(quickAccessProduct);

            // Only logs a click when the finger lifts; returning false leaves the touch to the
            // spinner so its dropdown still opens.
            mProductSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        AnalyticsWrapper.event(getContext(), getString(R.string.analytics_moi_quick_access_barcode),
                                getString(R.string.analytics_moi_quick_access_barcode),
                                getString(R.string.analytics_events_quick_access_barcode_select_product),
                                getString(R.string.analytics_event_label_click));
                    }

                    return false;
                }
            });

            mSpinnerAdapter = new MOISelectProductSpinnerAdapter(getContext(), R.layout.mop_change_offer_spinner_title, products);
            mProductSpinner.setAdapter(mSpinnerAdapter);

            mProductSpinner.getBackground().setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);

            mProductSpinner.setSelection(mSpinnerAdapter.getCount()); //Select the hint element
        } else {
            mProductSelectContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the list from a non-null response in one of three ways: billings present and no
     * empty-list message shows those billings with the response's warning; an empty-list message
     * shows an empty list with that message and hides the banner; anything else shows an empty
     * list with the warning. For example, 2 billings plus an empty-list message take the second
     * path, because the first requires that message to be empty.
     */
    public void setupRecyclerView(MOIBarcodeResponse barcodeResponse) {
        // Stored first so onResume reports the response that is on screen.
        mBarcodeResponse = barcodeResponse;

        String messageToShow;

        if (barcodeResponse.getBillings() != null && !barcodeResponse.getBillings().isEmpty()
                && TextUtils.isEmpty(barcodeResponse.getEmptyListMessage())) {
            messageToShow = barcodeResponse.getWarningText();
            mProductAdapter = new MOIBarCodeProductDataAdapter(getActivity(), mRecyclerView,
                                                                    barcodeResponse.isAutomaticDebit(),
                                                                    barcodeResponse.isShowClickToCall(),
                                                                    true,
                                                                    barcodeResponse.getHeaderMessage(),
                                                                    barcodeResponse.getBillings(),
                                                                    barcodeResponse.getFooterMessage(),
                                                                    null,
                                                                    new MOIQuickAccessAggregation(null, mQuickAccesBarcode, null), mQuickAccesBarcode, null);
        } else if (!TextUtils.isEmpty(barcodeResponse.getEmptyListMessage())) {
            mProductAdapter = new MOIBarCodeProductDataAdapter(getActivity(), mRecyclerView,
                                                                    barcodeResponse.isAutomaticDebit(),
                                                                    barcodeResponse.isShowClickToCall(),
                                                                    true,
                                                                    barcodeResponse.getHeaderMessage(),
                                                                    new ArrayList<>(),
                                                                    barcodeResponse.getFooterMessage(),
                                                                    barcodeResponse.getEmptyListMessage(),
                                                                    new MOIQuickAccessAggregation(null, mQuickAccesBarcode, null), mQuickAccesBarcode, null);
            // Null makes setupMessage hide the banner, since the adapter displays the empty-list
            // message instead.
            messageToShow = null;
        } else {
            messageToShow = barcodeResponse.getWarningText();
            mProductAdapter = new MOIBarCodeProductDataAdapter(getActivity(), mRecyclerView,
                                                                    barcodeResponse.isAutomaticDebit(),
                                                                    barcodeResponse.isShowClickToCall(),
                                                                    true,
                                                                    barcodeResponse.getHeaderMessage(),
                                                                    new ArrayList<>(),
                                                                    barcodeResponse.getFooterMessage(),
                                                                    null,
                                                                    new MOIQuickAccessAggregation(null, mQuickAccesBarcode, null), mQuickAccesBarcode, null);
        }

        setupMessage(messageToShow, barcodeResponse.getWarningIcon());

        // Each call installs a new layout manager and adapter, replacing whatever list was shown
        // before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mProductAdapter);

        if (barcodeResponse.getBillings() != null) {
            AnalyticsWrapper.screenView(getContext(), String.format(getString(R.string.analytics_moi_quick_access_barcode_result), barcodeResponse.getBillings().size()));
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        super.errorRetryBtnPressed();

        // Repeats the request for the spinner's current position; if that is the hint, nothing is
        // sent.
        requestBarCodes(mProductSpinner.getSelectedItemPosition());
    }

    /**
     * Any selection, including the hint entry, lands here; requestBarCodes filters out the hint.
     */
    @OnItemSelected(R.id.moi_quick_access_barcode_choose_product_spinner)
    public void spinnerItemSelected(Spinner spinner, int position) {
        AnalyticsWrapper.event(getContext(), getString(R.string.analytics_moi_quick_access_barcode),
                getString(R.string.analytics_moi_quick_access_barcode),
                getString(R.string.analytics_events_quick_access_barcode_select_terminal),
                getString(R.string.analytics_event_label_click));

        requestBarCodes(mProductSpinner.getSelectedItemPosition());
    }

    private void requestBarCodes(int position) {
        // A position equal to the product count is the hint appended by setupSpinner; with 2
        // products, positions 0 and 1 send a request and position 2 does nothing.
        if (position != mQuickAccesBarcode.getBarcodeProducts().size()) {
            showLoadingView();

            // The request carries only the selected product's id.
            mBarcodeCall = new MOIQuickAccessRestFactory(getContext()).getServices().getBarcodes(new MOIBarcodeRequest(mQuickAccesBarcode.getBarcodeProducts().get(position).getId()));
            mBarcodeCall.enqueue(new BarcodeCallback());
        }
    }

    /**
     * These error and loading views are not declared in this class; the error panel replaces the
     * spinner of the loading state.
     */
    public void showErrorView(String message) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(message);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Handles the three RestCallback outcomes; each returns at once for a cancelled call,
     * otherwise hides loading before showing a result or an error.
     */
    private class BarcodeCallback extends RestCallback<MOIBarcodeResponse> {

        @Override
        public void onSuccess(Call<MOIBarcodeResponse> call, Response<MOIBarcodeResponse> response) {
            if (call.isCanceled()) return;

            hideLoadingView();

            setupRecyclerView(response.body());
        }

        @Override
        public void onError(Call<MOIBarcodeResponse> call, Response<MOIBarcodeResponse> response) {
            if (call.isCanceled()) return;

            hideLoadingView();

            // The error body is parsed as a Message JSON when present and its length is not 0; an
            // unknown length of -1 still tries parsing, and any read or parse failure falls back
            // to the generic text.
            if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                try {
                    Message error = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                    showErrorView(error.getText());
                } catch (Exception e) {
                    Timber.e("showErrorMessageDialog.catch");

                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }

        @Override
        public void onFailure(Call<MOIBarcodeResponse> call, Throwable t) {
            if (call.isCanceled()) return;

            hideLoadingView();

            // Only a socket timeout maps to the no-connection text; every other failure gets the
            // generic error.
            if (t instanceof SocketTimeoutException) {
                showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
            }
        }
    }
}
