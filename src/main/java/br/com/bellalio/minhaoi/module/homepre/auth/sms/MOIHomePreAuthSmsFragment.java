package br.com.bellalio.minhaoi.module.homepre.auth.sms;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.model.HomePrePositivationTypeBean;
import br.com.bellalio.minhaoi.model.HomePreRequestToken;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.homepre.auth.NothingSelectedSpinnerAdapter;
import br.com.bellalio.minhaoi.module.homepre.auth.OnBackPressedListener;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>
 * Tela utilizada para exibir as informações permitindo gerar um token via SMS
 * iniciar a operação de validação do SMS e chamaras APIs para geração do token
 * </p>
 */
public class MOIHomePreAuthSmsFragment extends MOIBaseFragment implements OnBackPressedListener {

    /**
     * Flipper child 0 is the product choice and child 1 the confirmation; setupView,
     * showPreviousStep and onBackPressed rely on that order.
     */
    @BindView(R.id.moi_home_pre_auth_sms_flipper)
    ViewFlipper mMainFlipper;

    @BindView(R.id.moi_home_pre_auth_sms_choose_product_spinner)
    Spinner mChooseProductSpinner;

    @BindView(R.id.moi_home_pre_auth_sms_confirm_message_textview)
    TextView mConfirmMessageTextview;

    // Instancia do loading
    public MaterialDialog mProgressDialog;

    // Função RequestCodeSms
    public Call<Void> mRequestSms;

    // JWT enviado pelo backend
    public String mJwt;

    // Msisdn selecionado para autenticação
    public String mMsisdnSelected;

    // Bean contendo as informações recebidas do backend
    public HomePrePositivationTypeBean mPositivationType;

    /**
     * Cria a instancia do Fragment e carrega os parâmetros na Bundle
     *
     * @param jwt
     * @param homePrePositivationTypeBean
     * @return
     */
    public static Fragment newInstance(String jwt, HomePrePositivationTypeBean homePrePositivationTypeBean) {
        Fragment fragment = new MOIHomePreAuthSmsFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in loadExtras; arguments are kept when the fragment
        // is recreated.
        args.putSerializable("ARGS_POSITIVATION_TYPE", homePrePositivationTypeBean);
        args.putString("ARGS_JWT", jwt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read here, before onViewCreated calls setupView, which depends on them.
        loadExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_fragment_home_pre_auth_sms, container, false);

        handleButterknife(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupView();
    }

    //region setupView: Metodos para montar a view de acordo com o fluxo
    /**
     * Carrega os extras necessários para exibir
     * e dar continuidade na segunda etapa
     *
     */
    public final void loadExtras() {
        // Assumes the fragment was built with newInstance; otherwise getArguments() is null.
        mPositivationType = (HomePrePositivationTypeBean) getArguments().getSerializable("ARGS_POSITIVATION_TYPE");
        mJwt = getArguments().getString("ARGS_JWT");
    }

    /**
     * Realiza as configurações da View de acordo com o fluxo a ser representado
     */
    public final void setupView() {
        // With no bean or an empty list the first child stays visible. With one number the choice
        // is skipped and the confirmation is shown without animation. With several numbers the
        // spinner selection advances the flow.
        if (!(mPositivationType == null || mPositivationType.msisdns.size() == 0)) {
            if (mPositivationType.msisdns.size() > 1) {
                setupChooseProduct(mPositivationType.msisdns);
            } else {
                mMsisdnSelected = mPositivationType.msisdns.get(0);
                mConfirmMessageTextview.setText(getString(R.string.moi_home_pre_auth_sms_step_two_title, mMsisdnSelected));
                mMainFlipper.showNext();
            }
        }
    }

    /**
     * Configura o Spinner para exibir a mensagem de seleção
     * de produto do usuário, e setar a flag que irá determinar
     * qual msisdn será utilizado para a autenticação
     *
     * @param msisdns
     */
    public final void setupChooseProduct(List<String> msisdns) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                getContext(), R.layout.moi_component_spinner_home_pre_selected, msisdns);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.moi_component_spinner_home_pre_drop_down);
        NothingSelectedSpinnerAdapter nothingSelectedSpinnerAdapter = new NothingSelectedSpinnerAdapter(
                spinnerArrayAdapter,
                R.string.moi_home_pre_with_product_hint_select_spinner,
                R.layout.moi_component_spinner_home_pre,
                getContext());
        // The wrapping adapter is what the spinner reports positions against, so its positions are
        // not indexes into msisdns.
        mChooseProductSpinner.setAdapter(nothingSelectedSpinnerAdapter);
        // Tints the spinner background with the accent colour; SRC_ATOP keeps the drawable's
        // shape.
        mChooseProductSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
        mChooseProductSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections carrying id -1 do not pick a number or advance the flipper.
                if (id == -1) {
                    return;
                }
                // The number is read from the spinner's own adapter because position refers to
                // that adapter, not to the list.
                mMsisdnSelected = (String) mChooseProductSpinner.getAdapter().getItem(position);
                showNextStep();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    //endregion

    //region showTransitionColumns
    /**
     * Realiza a troca do texto de confirmação de telefone
     * e possibilita que o usuário escolha outra forma de validar
     *
     */
    public final void showNextStep() {
        mConfirmMessageTextview.setText(getString(R.string.moi_home_pre_auth_sms_step_two_title, mMsisdnSelected));
        // The slide animations are set only on this path; they remain set for later showNext and
        // showPrevious calls.
        mMainFlipper.setInAnimation(getContext(), android.R.anim.slide_in_left);
        mMainFlipper.setOutAnimation(getContext(), android.R.anim.slide_out_right);
        mMainFlipper.showNext();
    }

    /**
     * Realiza o clean msisdnSelected, limpa a seleção da combo e volta uma etapas
     */
    public final void showPreviousStep() {
        // Clears the choice so an old number cannot be sent after going back, and returns the
        // spinner to row 0.
        mMsisdnSelected = null;
        mChooseProductSpinner.setSelection(0);
        mMainFlipper.showPrevious();
    }

    //endregion

    //region sendingToken
    /**
     * Captura o evente do clique do botão de continuar
     *
     */
    @OnClick(R.id.moi_home_pre_auth_sms_send_token_button)
    public void onSendTokenPressed() {
        requestSmsToken();
    }

    /**
     * Estapa "requestToken": realiza a requisição do token para o backendm
     * e trata a resposta para navegar para a tela de aguardar por SMS
     * ou exibir o motivo dele não estar rodando (como erro por ex.)
     *
     */
    public final void requestSmsToken() {
        // The dialog opens before the call is enqueued; cancelling it cancels the call through
        // cancelTasks.
        showLoading();

        mRequestSms = new MOILegacyRestFactory(getContext())
                .getServices()
                .postHomePreRequestToken(new HomePreRequestToken(mMsisdnSelected, mJwt));
        // Every callback checks isCanceled, so a call cancelled by the dialog or in onDestroy
        // never touches the UI or navigates.
        mRequestSms.enqueue(new RestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {

                    hideLoading();

                    navigateToNextStep();
                }
            }

            @Override
            public void onError(Call<Void> call, Response<Void> response) {
                if (!call.isCanceled()) {
                    hideLoading();

                    MOPRequestErrorUtils.handleOnError(getContext(), response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled()) {
                    hideLoading();

                    MOPRequestErrorUtils.handleOnFailure(getContext(), t);
                }
            }
        });
    }
    /**
     * Navega para a tela de aguardar o código via SMS
     *
     */
    public final void navigateToNextStep() {
        // Passes the chosen number, bean and JWT on to the waiting screen; this fragment is not
        // finished here.
        MOIHomePreAuthSmsWaitCodeActivity.start(getActivity(), mMsisdnSelected, mPositivationType, mJwt);
    }
    //endregion

    //region showLoading: / hideLoading
    public final void showLoading() {
        // Each call replaces mProgressDialog, so hideLoading dismisses only the most recent
        // dialog.
        mProgressDialog = DialogUtils.showLoadingDialog(
                getContext(),
                R.string.moi_dialog_loading_title,
                R.string.moi_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelTasks();
                    }
                },
                false);
    }

    public final void hideLoading() {
        // Does nothing when no dialog was created or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    //endregion

    //region chooseWay
    /**
     * Realiza a captura do clique do botão para escolher outra forma,
     * finaliza esse componente para possibilitar que assim o usuário
     * tenha acesso a outras telas.
     *
     */
    @OnClick(R.id.moi_home_pre_auth_sms_choose_other_way_textview)
    public void onChooseOtherWayPressed() {
        getActivity().finish();
    }
    //endregion

    public final void cancelTasks() {
        // mRequestSms stays null until the first request is made.
        MOIRetrofitUtils.executeCancel(mRequestSms);
    }

    @Override
    public boolean onBackPressed() {
        // On the confirmation child with more than one number, back returns to the choice and
        // reports false. Otherwise it reports true. With a single number there is no choice screen
        // to go back to.
        if (mMainFlipper.getDisplayedChild() == 1 && mPositivationType.msisdns.size() > 1) {
            showPreviousStep();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog and cancels the request so no callback runs against a destroyed
        // fragment.
        hideLoading();
        cancelTasks();
    }
}
