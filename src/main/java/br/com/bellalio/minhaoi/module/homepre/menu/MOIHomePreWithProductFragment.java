/*
 * Shows the pre-login home for a user who has products and tries to positivate that user
 * automatically from the current network. setupMainView drives the flow: it fills the texts,
 * builds the positivation-type spinner, feeds the drawer and shows the main view, then
 * setupInterface wires the manual button and checkConnection starts an automatic attempt. That
 * attempt goes through doNetworkPositivation, either by HE or by Wi-Fi carrying the device's
 * unscoped IPv6 address. The base class's mHomePreBean supplies the jwt and the
 * wifiEnabled/heEnabled flags. mValidateCall holds the request in flight so onDestroy can cancel
 * it, and the callbacks skip all UI work for a canceled call.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices;
import br.com.bellalio.minhaoi.model.HomePreBean;
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean;
import br.com.bellalio.minhaoi.model.HomePreValidateToken;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.homepre.auth.MOIHomePreAuthActivity;
import br.com.bellalio.minhaoi.module.homepre.auth.NothingSelectedSpinnerAdapter;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIDeviceUtils;
import br.com.bellalio.minhaoi.util.NetworkUtil;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.net.Inet6Address;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Fragment que exibe o menu pr ativo com produto para um usuário ja logado na nossa base
 */
@SuppressLint("NonConstantResourceId")
public class MOIHomePreWithProductFragment extends MOIHomePreBaseProductFragment {

    /**
     * Its first row is the hint supplied by NothingSelectedSpinnerAdapter, so position 0 means no
     * type is chosen yet.
     */
    @BindView(R.id.moi_home_pre_with_product_choose_auth_spinner)
    Spinner mChooseAuth;

    @BindView(R.id.moi_home_pre_with_product_title_textview)
    TextView mUserName;

    @BindView(R.id.moi_home_pre_with_product_subtitle_textview)
    TextView mMessage;

    /**
     * One label on the loading page serves both flows; showLoadingHE and showLoadingWifi each set
     * their own text here.
     */
    @BindView(R.id.text_view_identify)
    TextView mAutoPositivationLoadingMessage;

    /**
     * Hidden together with the divider when neither Wi-Fi nor HE positivation is enabled.
     */
    @BindView(R.id.wifi_container)
    ConstraintLayout wifiLayout;

    @BindView(R.id.divider_with_product)
    View divider;

    /**
     * Child 0 is the main content and child 1 is the automatic-positivation loading page; the
     * show/hide loading methods switch between them.
     */
    @BindView(R.id.moi_home_pre_base_product_view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.moi_home_pre_with_product_wifi_icon)
    ImageView mWifiMessageIcon;

    @BindView(R.id.moi_home_pre_with_product_wifi_title)
    TextView mWifiMessageTitle;

    @BindView(R.id.moi_home_pre_with_product_turn_off_text)
    TextView mWifiMessageText;

    /**
     * Its label and click action depend on which flow setupInterface picks.
     */
    @BindView(R.id.moi_home_pre_with_product_button)
    Button mButton;

    /**
     * Set by the latest showProgressDialog* call, and each call replaces it; it stays null until
     * the button is tapped, so automatic attempts have no dialog.
     */
    public MaterialDialog dialog;
    /**
     * Each doNetworkPositivation call overwrites it, except the Wi-Fi path with no IPv6 address,
     * which returns before building a request.
     */
    public Call<Void> mValidateCall;

    public static Fragment newInstance() {
        // The bundle is empty; the fragment takes its data from getHomePre, not from arguments.
        Bundle args = new Bundle();

        Fragment fragment = new MOIHomePreWithProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setupInterface and checkConnection read mHomePreBean rather than the parameter, so that
     * field must already hold this payload when this runs.
     */
    @Override
    public void setupMainView(HomePreBean homePreBean) {
        setupTexts(homePreBean);
        setupChooseAuth(homePreBean);
        mOnDrawerChangeStatusListener.onDrawerReady(homePreBean.userName, homePreBean.apps);

        showMainView();

        setupInterface();
        checkConnection();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Selecting position 0 puts the hint row back, which the listener ignores, so a type
        // chosen before leaving for the auth screen is not left selected.
        mChooseAuth.setSelection(0);
        setAnalyticsScreenName(R.string.analytics_home_pre_auth_products_screen_name);
    }

    @Override
    public Call<HomePreBean> getHomePre() {
        return new MOILegacyRestFactory(getContext())
                .getServices()
                .getHomePreProducts();
    }

    public final void setupTexts(HomePreBean homePreBean) {
        mUserName.setText(homePreBean.title);
        mMessage.setText(homePreBean.subtitle);
    }

    public final void setupChooseAuth(HomePreBean homePreBean) {
        // positivationTypes feeds the spinner directly, and toString of each bean gives its row
        // label.
        ArrayAdapter<HomePrePositivationTypeBean> adapter = new ArrayAdapter<>(
                getContext(),
                R.layout.moi_component_spinner_home_pre_selected,
                homePreBean.positivationTypes);

        adapter.setDropDownViewResource(R.layout.moi_component_spinner_home_pre_drop_down);

        // The wrapper adds the hint row on top of the real types, so the spinner starts with
        // nothing chosen.
        NothingSelectedSpinnerAdapter wrapperAdapter = new NothingSelectedSpinnerAdapter(
                adapter,
                R.string.moi_home_pre_with_product_hint_select_spinner,
                R.layout.moi_component_spinner_home_pre,
                getContext());

        mChooseAuth.setAdapter(wrapperAdapter);
        mChooseAuth.getBackground().setColorFilter(ContextCompat.getColor(requireContext(), R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
        mChooseAuth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // id -1 corresponde ao item de dica (nada selecionado)
                if (id != -1L) {
                    // position is read through the spinner's own adapter, the wrapper, so the hint
                    // row's offset is handled by the wrapper and not here.
                    HomePrePositivationTypeBean selected = (HomePrePositivationTypeBean) mChooseAuth
                            .getAdapter()
                            .getItem(position);
                    triggerAnalyticsEventClick(requireContext().getString(R.string.analytics_event_generic_action_btn, selected.toString()));
                    // Opens the auth screen with the session jwt and the chosen type; nothing else
                    // changes on this screen.
                    MOIHomePreAuthActivity.start(getActivity(), mHomePreBean.jwt, selected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // not used
            }
        });
    }

    /**
     * Método checa o tipo da conexão verificando se é WIFI ou dados moveis
     * Se for uma das duas ele tenta fazer a positivação do HE ou WIFI pela nossa API
     */
    public final void checkConnection() {
        // Any value other than "WIFI" counts as mobile data; if the matching flag is off, no
        // attempt runs and the main view stays as it is.
        String network = NetworkUtil.getNetworkType(requireContext());

        if (network.equals("WIFI") && mHomePreBean.wifiEnabled) {
            showLoadingWifi();
            // isButton is false here, so an HTTP error response is silent; a transport failure
            // still shows a dialog.
            doNetworkPositivation(true, false);
        } else if (!network.equals("WIFI") && mHomePreBean.heEnabled) {
            showLoadingHE();
            doNetworkPositivation(false, false);
        }
    }

    /**
     * isWifi picks the HE or the Wi-Fi request; isButton controls whether an error response clears
     * the drawer and shows the error dialog.
     */
    public final void doNetworkPositivation(boolean isWifi, boolean isButton) {
        if (!isWifi) {
            // An HE token carries no address, so the third argument is null.
            HomePreValidateToken validateToken = new HomePreValidateToken(mHomePreBean.jwt, "HE", null);
            mValidateCall = new MOILegacyRestFactory(requireContext())
                    .getServices()
                    .postHePositivation(MOILegacyServices.ENDPOINT_VALIDATE_TOKEN_HE, validateToken);
        } else {
            // A null result means no usable IPv6 address, and Wi-Fi positivation then cannot be
            // sent.
            Inet6Address IPv6 = MOIDeviceUtils.getUnScopedIpv6Address(MOIDeviceUtils.getDeviceIpv6());

            if (IPv6 == null) {
                Timber.i("Any IPV6 found");
                // Undoes whatever the caller set up: the progress dialog from a button tap or the
                // loading page from an automatic attempt.
                dismissProgressDialogHEPositivation();
                hideLoadingHE();
                showPositivationErrorDialog(isWifi);
                return;
            }

            // getHostAddress gives the textual form of the address, which the server validates
            // along with the jwt.
            HomePreValidateToken validateToken = new HomePreValidateToken(mHomePreBean.jwt, "WIFI", IPv6.getHostAddress());

            mValidateCall = new MOILegacyRestFactory(requireContext()).getServices()
                    .postHomePreValidateToken(validateToken);
        }

        mValidateCall.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                // onDestroy cancels the call, so this check keeps the callbacks away from a
                // destroyed fragment.
                if (!call.isCanceled()) {
                    dismissProgressDialogHEPositivation();
                    hideLoadingHE();

                    // Only HTTP 200 opens the logged-in home, as a new task that clears this
                    // screen; any other success code just returns to the main view.
                    if (response.code() == 200) {
                        MOIHomeActivity.startNewTaskClearTask(getContext(), null);
                    }
                }
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {
                    dismissProgressDialogHEPositivation();
                    hideLoadingHE();

                    // Automatic attempts end quietly on an error response; only a tap on the
                    // button gets the drawer reset and the error dialog.
                    if (isButton) {
                        mOnDrawerChangeStatusListener.onDrawerReady(new ArrayList<>());
                        showPositivationErrorDialog(isWifi);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled()) {
                    dismissProgressDialogHEPositivation();
                    hideLoadingHE();
                    // Unlike onError, a transport failure always resets the drawer and shows a
                    // dialog, even for automatic attempts.
                    mOnDrawerChangeStatusListener.onDrawerReady(new ArrayList<>());

                    // A timeout gets the no-connection message; every other failure gets the
                    // generic error message.
                    if (t instanceof SocketTimeoutException) {
                        DialogUtils.showDialog(
                                requireContext(),
                                getString(R.string.moi_home_pre_with_product_message_error_identify_number_title),
                                getString(R.string.MinhaOi_dialogMsgNoInternetConection),
                                getString(R.string.moi_home_pre_with_product_message_error_identify_number_positive)
                        );
                    } else {
                        DialogUtils.showDialog(
                                requireContext(),
                                getString(R.string.moi_home_pre_with_product_message_error_identify_number_title),
                                getString(R.string.MinhaOi_dialogMsgGenericError),
                                getString(R.string.moi_home_pre_with_product_message_error_identify_number_positive)
                        );
                    }
                }
            }
        });
    }

    public final void showLoadingHE() {
        // Flips to the loading page and renames the analytics screen to the HE loading state.
        mAutoPositivationLoadingMessage.setText(getString(R.string.moi_home_pre_he_loading_title));
        viewFlipper.setDisplayedChild(1);
        changeAnalyticsScreenName(requireContext().getString(R.string.analytics_positivation_he_loading_screen_name));
    }

    public final void showLoadingWifi() {
        // Same page as the HE loading, with the Wi-Fi text and analytics screen name.
        mAutoPositivationLoadingMessage.setText(getString(R.string.zmoi_home_pre_zhe_loading_title));
        viewFlipper.setDisplayedChild(1);
        changeAnalyticsScreenName(requireContext().getString(R.string.zanalytics_positivation_he_sv));
    }

    public final void hideLoadingHE() {
        // Used by both flows to return to the main content and restore the products screen name
        // for analytics.
        viewFlipper.setDisplayedChild(0);
        changeAnalyticsScreenName(requireContext().getString(R.string.analytics_home_pre_auth_products_screen_name));
    }

    /**
     * Método responsável por configurar a interface de usuário para trazer funcionalidade de positivação por Wifi,
     * Mantendo também o modelo antigo de Positivação via HE.
     **/
    public final void setupInterface() {
        // When both flags are on, the Wi-Fi flow wins and the HE button is never wired.
        if (mHomePreBean.wifiEnabled) { // Fluxo de positivação Wifi
            mWifiMessageIcon.setImageResource(R.drawable.moi_ic_wifi_on);
            mWifiMessageTitle.setText(getString(R.string.moi_home_pre_with_product_wifi_ipv6_turn_on_wifi));
            mWifiMessageText.setText(getString(R.string.moi_home_pre_with_product_wifi_ipv6_turn_on_wifi_message));
            mButton.setText(getString(R.string.moi_home_pre_with_product_wifi_ipv6_turn_on_wifi_btn_title));

            // A tap shows a blocking progress dialog and runs a manual attempt, so error responses
            // also produce the error dialog.
            InstrumentationCallbacks.setOnClickListenerCalled(mButton, v -> {
                triggerAnalyticsEventClick(getString(R.string.zanalytics_positivation_he_turn_off_btn));
                showProgressDialogWifiPositivation();
                doNetworkPositivation(true, true);
            });

        } else if (mHomePreBean.heEnabled) { // Fluxo de positivação HE
            mWifiMessageIcon.setImageResource(R.drawable.moi_ic_wifi_off);
            mWifiMessageTitle.setText(getString(R.string.moi_home_pre_with_product_turn_off_wifi));
            mWifiMessageText.setText(getString(R.string.moi_home_pre_with_product_turn_off_wifi_message));
            mButton.setText(getString(R.string.moi_home_pre_with_product_turn_off_wifi_btn_title));

            // Same sequence as the Wi-Fi button, but it sends the HE request.
            InstrumentationCallbacks.setOnClickListenerCalled(mButton, v -> {
                triggerAnalyticsEventClick(requireContext().getString(R.string.analytics_positivation_he_turn_off_btn));
                showProgressDialogHEPositivation();
                doNetworkPositivation(false, true);
            });
        } else { // Remove a interface para fluxo Wifi e/ou HE
            // Without either flow only the spinner remains for positivation.
            wifiLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Método que exibe uma dialog de carregamento enquanto a request é processada
     */
    public final void showProgressDialogHEPositivation() {
        // The dialog is kept so that every callback path can dismiss it through
        // dismissProgressDialogHEPositivation.
        dialog = DialogUtils.showLoadingDialog(
                requireContext(),
                R.string.moi_home_pre_with_product_message_loading_title,
                R.string.moi_home_pre_with_product_message_loading_message);
        dialog.show();
    }

    public final void showProgressDialogWifiPositivation() {
        dialog = DialogUtils.showLoadingDialog(
                requireContext(),
                R.string.moi_home_pre_with_product_wifi_ipv6_validate_loading_title,
                R.string.moi_home_pre_with_product_wifi_ipv6_validate_loading_message);
        dialog.show();
    }

    /**
     * Método que fecha o progress dialog
     */
    public final void dismissProgressDialogHEPositivation() {
        // The null check covers automatic attempts, which never create a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Método que exibe o modal para o usuário quando há alguma falha na positivação HE ou Wifi
     **/
    public final void showPositivationErrorDialog(boolean isWifi) {
        String title;
        String message;
        String positive;

        // isWifi picks the Wi-Fi texts and analytics event, and otherwise the HE ones.
        if (isWifi) {
            title = getString(R.string.moi_home_pre_with_product_wifi_ipv6_validate_error_title);
            message = getString(R.string.moi_home_pre_with_product_wifi_ipv6_validate_error_message);
            positive = getString(R.string.moi_home_pre_with_product_wifi_ipv6_validate_error_positive);
            triggerAnalyticsEventSee(getString(R.string.zanalytics_positivation_he_code_validation));
        } else {
            title = getString(R.string.moi_home_pre_with_product_message_error_identify_number_title);
            message = getString(R.string.moi_home_pre_with_product_message_error_identify_number_message);
            positive = getString(R.string.moi_home_pre_with_product_message_error_identify_number_positive);
            triggerAnalyticsEventSee(requireContext().getString(R.string.analytics_positivation_he_code_validation));
        }

        // Both variants log the same click event when the positive button is pressed.
        DialogUtils.showDialog(requireContext(), title, message, positive, (dialog, which) -> triggerAnalyticsEventClick(getString(R.string.analytics_positivation_he_code_validation_btn)));
    }

    @Override
    public void onDestroy() {
        // Cancelling before super lets the pending callbacks see isCanceled and skip their UI
        // work.
        MOIRetrofitUtils.executeCancel(mValidateCall);
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.moi_fragment_home_pre_with_product;
    }

}
