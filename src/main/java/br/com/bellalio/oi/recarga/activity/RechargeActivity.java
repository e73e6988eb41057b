package br.com.bellalio.oi.recarga.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.activity.selfrecharge.interfaces.RechargeActionsInterface;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.ReceiverBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.model.ValueBean;
import br.com.bellalio.oi.recarga.util.LogUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;
import br.com.bellalio.picker.currency.app.CurrencyPickerDialog;
import br.com.bellalio.picker.currency.widget.CurrencyPicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link Activity} de Recarga
 * 
 */
public class RechargeActivity extends BaseActivity implements IActivity, TextWatcher, RechargeActionsInterface {

	private static final String TAG = "RechargeActivity";

	/**
	 * Código de resultando da {@link RechargeActivity} caso ela seja chamada
	 * pela ActivityForResult().
	 */
	public static final int REQUEST_CODE_SELF_RECHARGE = 13000;

	/**
	 * Código de resultando de "voltar" da {@link CVVActivity}.
	 */
	public static final int RESULT_CODE_BACK_FROM_CVV = 13001;

	private View mViewReceiver;
	private View mViewAmount;
	private View mViewCreditCard;

	private TextView mTextReceiver;
	private TextView mTextAmount;
	private TextView mTextCreditCard;

	private Button mButtonConfirm;

	private View.OnClickListener mReceiverOnClickListener;

	private boolean mOtherValues;

	// Verifica se a lista de cartão possui "inserir novo" e "editar" para saber
	// o posicionamento das labels na lista;
	private int mLabelInsertNewPosition;
	private int mLabelEditPosition;

	// Boolean para definição se a activity veio pelo Auto Recharge
	private Boolean mFromSelfRechargeClient = false;
	private Bundle mSelfRechargeClientBundle;
	private String mSelfRechargeValue;

	// Request para saber se foi feita uma requisição pelo shake
	private boolean isShakeRequest = false;

	private TextView mTextTerms;

	private boolean hasValue = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// deleta o singleton rechargeBean
		RechargeBeanDataUtil.deleteRechargeBean();

		// Super.
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_recharge);

		// Restaura pelo savedInstanceState se a activity foi aberta
		// pelo AutoRecharge
		if (savedInstanceState != null) {

			// Bundle da activity que chamou a tela
			if (savedInstanceState.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_CLIENT_BUNDLE"))
				mSelfRechargeClientBundle = savedInstanceState.getBundle("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_CLIENT_BUNDLE");

			// Boolean para indicar se quem chamou a tela foi o AutoRecharge
			if (savedInstanceState.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID"))
				mFromSelfRechargeClient = savedInstanceState.getBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID");

		}
		// Veirificao para saber se a activity esta sendo chamada pelo
		// AutoRecharge do app
		else {

			// Bundle passado por parametro
			Bundle bundle = getIntent().getExtras();

			// Se o bundle tiver conteudo (extras)
			if (bundle != null && !bundle.isEmpty()) {

				// Pedido para encerrar a tela
				if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_REQUEST_TO_FINISH"))
					finish();

				// Boolean para indicar se quem chamou a tela foi o AutoRecharge
				if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID")) {

					mFromSelfRechargeClient = bundle.getBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID");

					// Bundle da activity que chamou a tela
					if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_CLIENT_BUNDLE"))
						mSelfRechargeClientBundle = bundle.getBundle("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_CLIENT_BUNDLE");

					// Valor do selfRecharge que será set na tela
					if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_VALUE"))
						mSelfRechargeValue = bundle.getString("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_VALUE");

					// Recarga rápida: segue direto para o CVV
					if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_EXTRA")) {
						RechargeBeanDataUtil.setRechargeBean((RechargeBean) bundle.getSerializable("br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_EXTRA"));
						finish();
						startCVVActivity();
					}
					if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF") && bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE")) {

						try {
							if (HomeBeanDataUtil.getHomeBean().customer.CPF == null || HomeBeanDataUtil.getHomeBean().customer.CPF.length() == 0) {
								HomeBeanDataUtil.getHomeBean().customer.CPF = bundle.getString("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF");
								HomeBeanDataUtil.getHomeBean().customer.birthDate = bundle.getString("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE");
							}
							
							if (bundle.containsKey("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_IS_SHAKE_REQUEST")) {
								isShakeRequest = bundle.getBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_IS_SHAKE_REQUEST");
								if (isShakeRequest) {
									RechargeBean.FavoriteRechargeBean favoriteRecharge = HomeBeanDataUtil.getFirstRechargeBean();
									if (favoriteRecharge != null) {
										populateRechargeBean(favoriteRecharge);
										finish();
										startCVVActivity();
									}
								}
							}
						} catch (HomeDataNotFoundException e) {
							LogUtil.error(TAG, "Erro ao recuperar HomeBean.");
						}

					}

				} else if (bundle.containsKey("VALUE")) {
					mSelfRechargeValue = bundle.getString("VALUE");
					hasValue = true;
				}

			}

		}

		// ActionBar
		configActionBar("Recarga");

		loadComponents();

		loadListeners();

		// Popula o número de destino padrão
		populateReceiver(mTextReceiver);

		// Popula o valor recebido por parâmetro
		populateValue(mTextAmount);

		// Recriada (rotação): mostra o rechargeBean que a BaseActivity restaurou
		if (savedInstanceState != null) {
			RechargeBean rechargeBean = RechargeBeanDataUtil.getRechargeBean();
			if (rechargeBean.prePaid != null)
				mTextReceiver.setText(UIFormatterUtils.getMsisdnFormatted(rechargeBean.prePaid));
			if (rechargeBean.amountValue != null)
				mTextAmount.setText(UIFormatterUtils.formatCurrency(Double.valueOf(rechargeBean.amountValue), "R$"));
			if (rechargeBean.creditCard != null)
				mTextCreditCard.setText(UIFormatterUtils.formatCreditCardToView(rechargeBean.creditCard));
		}

	}

	private void populateRechargeBean(RechargeBean.FavoriteRechargeBean favoriteRecharge) throws HomeDataNotFoundException {
		RechargeBeanDataUtil.getRechargeBean().customer = HomeBeanDataUtil.getCustomerBean();
		RechargeBeanDataUtil.getRechargeBean().prePaid = HomeBeanDataUtil.getCustomerBean().msisdn;
		RechargeBeanDataUtil.getRechargeBean().creditCard = favoriteRecharge.creditCard;
		double adjustedAmount = HomeBeanDataUtil.adjustRechargeAmountValue(favoriteRecharge.amount.value);
		RechargeBeanDataUtil.getRechargeBean().amountValue = String.valueOf(adjustedAmount);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void loadComponents() {

		// Views
		mViewReceiver = findViewById(R.id.screenRecharge_viewReceiver);
		mViewAmount = findViewById(R.id.screenRecharge_viewAmount);
		mViewCreditCard = findViewById(R.id.screenRecharge_viewCreditCard);

		// TextViews
		mTextReceiver = findTextViewById(R.id.screenRecharge_textReceiver);
		mTextAmount = findTextViewById(R.id.screenRecharge_textAmount);
		mTextCreditCard = findTextViewById(R.id.screenRecharge_textCreditCard);
		mTextTerms = findTextViewById(R.id.screenRecharge_textTerms);

		// Buttons
		mButtonConfirm = findButtonById(R.id.screenRecharge_buttonConfirm);
	}

	@Override
	public void loadListeners() {

		try {
			mOtherValues = HomeBeanDataUtil.getCustomerBean().otherValuesRecharge;
		} catch (HomeDataNotFoundException e) {
			e.printStackTrace();
		}

		mReceiverOnClickListener = new View.OnClickListener() {

			DialogInterface.OnClickListener selectedItemListener = null;

			@Override
			public void onClick(View v) {

				// Cria texto para idetificar que ha uma caso de inserir um novo
				final String labelInsertNew = getString(R.string.OiRecharge_recharge_dialog_receiver_new);

				// Lista dos ReceiverBean persistidos no singleton ou
				// cache(preferences)
				final List<ReceiverBean> list = HomeBeanDataUtil.getReceiverList();

				// Verifica se a lista nao é vazia
				if (list != null && list.size() > 0) {

					// Verifica se no sistema a lista é menor do que o máximo
					// permitido
					int maxSize = HomeBeanDataUtil.getReceiverListMaxSize();
					if (maxSize > list.size() && !containsMsisdn(list, labelInsertNew))
						list.add(new ReceiverBean(labelInsertNew));

					// Array de charsequence para ser carregando na listView
					CharSequence[] itemsToView = new CharSequence[list.size()];

					// Preenche array com a lista de ReceiverBean carregados
					// previamente
					for (int i = 0; i < list.size(); i++)
						itemsToView[i] = UIFormatterUtils.getMsisdnFormatted(list.get(i).msisdn);

					// Listener para responder a escolha do número
					// selecionado
					selectedItemListener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {

							String msisdn = list.get(item).msisdn;

							// caso o usuario tenha clicado para "Inserir novo"
							if (msisdn != null && msisdn.equals(labelInsertNew)) {
								startAddReceiverActivity();
								list.remove(item);
							}
							// c.c. populamos o beanRecarga para persitir os
							// dados no singleton
							else {

								RechargeBeanDataUtil.getRechargeBean().prePaid = msisdn;

								mTextReceiver.setText(UIFormatterUtils.getMsisdnFormatted(msisdn));
							}
						}
					};

					// Mostra DialogList para usuário escolher o número
					DialogUtil.showDialogList(RechargeActivity.this, getString(R.string.OiRecharge_recharge_dialog_receiver_title), itemsToView, selectedItemListener);
				}
				// c.c. abre a tela para inserir novo número
				else
					startAddReceiverActivity();
			}
		};

		mViewReceiver.setOnClickListener(mReceiverOnClickListener);

		mViewAmount.setOnClickListener(new View.OnClickListener() {

			DialogInterface.OnClickListener selectedItemListener = null;

			@Override
			public void onClick(View v) {

				final List<ValueBean> list = HomeBeanDataUtil.getRechargeListValues();

				boolean existsTransactionValues = false;

				if (HomeBeanDataUtil.getMinTransactionValue() != null && HomeBeanDataUtil.getMaxTransactionValue() != null) {
					existsTransactionValues = true;
				}

				if (list != null && list.size() > 0) {
					final CharSequence[] items = new CharSequence[(existsTransactionValues && mOtherValues) ? list.size() + 1 : list.size()];
					for (int i = 0; i < list.size(); i++) {
						items[i] = UIFormatterUtils.formatCurrency(list.get(i).value, list.get(i).currency);
					}

					if (existsTransactionValues && mOtherValues) {
						items[list.size()] = "Outro Valor";
					}

					selectedItemListener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {
							if (item == list.size() && mOtherValues) {
								CurrencyPickerDialog.OnCurrencySetListener currencySetListener = new CurrencyPickerDialog.OnCurrencySetListener() {

									@Override
									public void onCurrencySet(CurrencyPicker view, int amount, int cents) {
										RechargeBeanDataUtil.getRechargeBean().amountValue = amount + "." + (cents < 10 ? "0" + cents : cents);
										mTextAmount.setText(UIFormatterUtils.formatCurrency(Double.valueOf(amount + "." + (cents < 10 ? "0" + cents : cents)), "R$"));
									}
								};
								CurrencyPickerDialog currencyPickerDialog = new CurrencyPickerDialog(RechargeActivity.this, currencySetListener, (int) HomeBeanDataUtil
										.getMinTransactionValue().value, 0);
								currencyPickerDialog.mCurrencyPicker.getAmountSpinner().setMinValue((int) HomeBeanDataUtil.getMinTransactionValue().value);
								currencyPickerDialog.mCurrencyPicker.getAmountSpinner().setMaxValue(((int) HomeBeanDataUtil.getMaxTransactionValue().value) - 1);
								currencyPickerDialog.mCurrencyPicker.getCentsSpinner().setMinValue(0);
								currencyPickerDialog.mCurrencyPicker.getCentsSpinner().setMaxValue(99);
								currencyPickerDialog.show();
							}
							else {
								RechargeBeanDataUtil.getRechargeBean().amountValue = "" + (int) list.get(item).value;

								mTextAmount.setText(items[item]);
							}
						}
					};

					// Mostra DialogList para usuário escolher o valor
					DialogUtil.showDialogList(RechargeActivity.this, getString(R.string.OiRecharge_recharge_dialog_amount_title), items, selectedItemListener);
				}
			}
		});

		mViewCreditCard.setOnClickListener(new View.OnClickListener() {

			DialogInterface.OnClickListener selectedItemListener = null;

			@Override
			public void onClick(View v) {

				// Cria texto para idetificar que ha uma caso de inserir um novo
				final String labelInsertNew = getString(R.string.OiRecharge_recharge_dialog_creditcard_new);

				// Cria texto para idetificar que ha uma caso de editar um
				// cartão
				final String labelEdit = getString(R.string.OiRecharge_recharge_dialog_creditcard_edit);

				// Lista dos Cartões de Crédito persistidos no singleton ou
				// cache(preferences)
				final List<CreditCardBean> list = HomeBeanDataUtil.getCreditCardList();

				// Verifica se a lista nao é vazia
				if (list != null && list.size() > 0) {

					// Verifica se no sistema a lista é menor do que o máximo
					// permitido
					int listSize = list.size();
					int maxCreditCardsNumber = HomeBeanDataUtil.getCreditCardListMaxSize();
					boolean canAddNew = maxCreditCardsNumber > list.size();

					if (canAddNew)
						listSize++;

					listSize++;

					// Array de charsequence para ser carregando na listView
					CharSequence[] itemsToView = new CharSequence[listSize];

					// Preenche array com a lista de cartões de crédito
					// carregados previamente
					for (int i = 0; i < list.size(); i++) {
						CreditCardBean creditCardBean = list.get(i);
						itemsToView[i] = UIFormatterUtils.formatCreditCardToView(creditCardBean);
					}

					int buttonsToInsert = (listSize - list.size());

					switch (buttonsToInsert) {
					// Caso só tenha um botão no bottom ele sera o "Inserir
					// novo"
					// ou "Editar" c.c.
					case 1:
						if (canAddNew) {
							mLabelEditPosition = -1;
							mLabelInsertNewPosition = listSize - 1;
							itemsToView[mLabelInsertNewPosition] = labelInsertNew;
						}
						else {
							mLabelEditPosition = listSize - 1;
							mLabelInsertNewPosition = -1;
							itemsToView[mLabelEditPosition] = labelEdit;
						}
						break;
					// Caso só tenha os dois botões no bottom ele sera o
					// "Inserir novo" e "Editar"
					case 2:
						mLabelEditPosition = listSize - 2;
						mLabelInsertNewPosition = listSize - 1;
						itemsToView[mLabelEditPosition] = labelEdit;
						itemsToView[mLabelInsertNewPosition] = labelInsertNew;
						break;
					default:
						mLabelEditPosition = -1;
						mLabelInsertNewPosition = -1;
					}

					// Listener para responder a escolha do cartao de credito
					// selecionado
					selectedItemListener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {

							// caso o usuario tenha clicado para "Inserir novo"
							if (canAddNew && item == mLabelInsertNewPosition) {
								startAddCreditCardActivity();
							}
							// caso o usuario tenha clicado para "Editar"
							else if (item == mLabelEditPosition) {

								// Limpa o cartão de crédito
								RechargeBeanDataUtil.getRechargeBean().creditCard = null;
								mTextCreditCard.setText(null);
								mTextCreditCard.setHint(getResources().getString(R.string.OiRecharge_recharge_hint_card));
								startEditCreditCardActivity();
							}
							// c.c. populamos o beanRecarga para persitir os
							// dados no singleton
							else {

								RechargeBeanDataUtil.getRechargeBean().creditCard = list.get(item);

								mTextCreditCard.setText(UIFormatterUtils.formatCreditCardToView(list.get(item)));
							}
						}
					};

					// Mostra DialogList para usuário escolher o Cartão
					DialogUtil.showDialogList(RechargeActivity.this, getString(R.string.OiRecharge_recharge_dialog_creditcard_title), itemsToView, selectedItemListener);
				}
				// c.c. abre a tela para inserir novo cartão caso ainda nao
				// tenha.
				else
					startAddCreditCardActivity();
			}
		});

		mButtonConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (RechargeBeanDataUtil.getRechargeBean().creditCard != null)
					startCVVActivity();
			}
		});

		mTextTerms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTermsActivity();
			}
		});

		// Listener para quando o texto do target é digitado
		mTextReceiver.addTextChangedListener(this);
		mTextAmount.addTextChangedListener(this);
		mTextCreditCard.addTextChangedListener(this);

	}

	// Populate da mTextReceiver com o número de destino padrão
	private void populateReceiver(TextView textReceiver) {

		if (textReceiver != null) {

			// String do msisdn passado para ser populado no mTextReceiver
			String msisdn = HomeBeanDataUtil.getDefaultReceiverMsisdn();

			if (msisdn != null && !"".equals(msisdn)) {

				if (RechargeBeanDataUtil.getRechargeBean().prePaid == null || "".equals(RechargeBeanDataUtil.getRechargeBean().prePaid)) {
					RechargeBeanDataUtil.getRechargeBean().prePaid = msisdn;
					mTextReceiver.setText(UIFormatterUtils.getMsisdnFormatted(msisdn));
				}
			}

		}
	}

	// Populate da mTextAmount caso tenha recebido o valor por parâmetro
	private void populateValue(TextView textValue) {

		if (textValue != null) {

			// Valor passado para ser populado no mTextAmount
			String amount = mSelfRechargeValue;

			if (amount != null && !"".equals(amount)) {
				RechargeBeanDataUtil.getRechargeBean().amountValue = amount;
				mTextAmount.setText(UIFormatterUtils.formatCurrency(Double.valueOf(amount), "R$"));
			}
		}
	}

	public boolean containsMsisdn(List<ReceiverBean> receiverBeanList, String msisdn) {
		boolean contains = false;
		for (ReceiverBean receiverBean : receiverBeanList) {
			if (receiverBean.msisdn.equals(msisdn)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	@Override
	public void afterTextChanged(Editable s) {
		configInputTextColor(mTextReceiver, getString(R.string.OiRecharge_recharge_hint_oi_number));
		configInputTextColor(mTextAmount, getString(R.string.OiRecharge_recharge_hint_amount));
		configInputTextColor(mTextCreditCard, getString(R.string.OiRecharge_recharge_hint_card));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mButtonConfirm.setEnabled(enableConfirmButton());
	}

	private boolean enableConfirmButton() {
		return textReceiverIsValid() && textAmountIsValid() && textCreditCardIsValid();
	}

	private boolean textReceiverIsValid() {
		return mTextReceiver.getText().toString().contains("(");
	}

	private boolean textAmountIsValid() {
		return mTextAmount.getText().toString().contains("$");
	}

	private boolean textCreditCardIsValid() {
		return mTextCreditCard.getText().toString().contains("final");
	}

	private void configInputTextColor(TextView textView, String defaultTextHint) {
		if (textView.getText().toString().equals(defaultTextHint))
			textView.setTextColor(getResources().getColor(R.color.OiRecharge_recharge_instruction_text_gray));
		else
			textView.setTextColor(getResources().getColor(R.color.OiRecharge_recharge_instruction_text_purple));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		if (mSelfRechargeClientBundle != null)
			outState.putBundle("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_CLIENT_BUNDLE", mSelfRechargeClientBundle);

		if (mFromSelfRechargeClient != null)
			outState.putBoolean("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", mFromSelfRechargeClient);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Encerra a tela, exceto quando o usuário voltou da tela de CVV
		if (REQUEST_CODE_SELF_RECHARGE == requestCode && RESULT_CODE_BACK_FROM_CVV != resultCode)
			finish();

	}

	// MÉTODOS DE NAVEGAÇÃO

    protected void startCVVActivity() {
		if (mFromSelfRechargeClient) {

			Map<String, Object> extrasMap = new HashMap<String, Object>(1);
			extrasMap.put("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", mFromSelfRechargeClient);

			startClientCVVActivity(extrasMap);
		}
		else {
			startInternalCVVActivity();
		}
	}

	protected void startAddCreditCardActivity() {
		if (mFromSelfRechargeClient) {
			startClientAddCreditCardActivity();
		}
		else {
			startInternalAddCreditCardActivity();
		}
	}

	protected void startEditCreditCardActivity() {
		if (mFromSelfRechargeClient) {
			startClientEditCreditCardActivity();
		}
		else {
			startInternalEditCreditCardActivity();
		}
	}

	protected void startAddReceiverActivity() {
		if (mFromSelfRechargeClient) {
			startClientAddReceiverActivity();
		}
		else {
			startInternalAddReceiverActivity();
		}
	}

	protected void startTermsActivity() {
		if (mFromSelfRechargeClient) {
			startClientTermsActivity();
		}
		else {
			startInternalTermsActivity();
		}
	}

	// MÉTODOS INTERNOS

	protected void startInternalCVVActivity() {
		ActivityActionsUtils.startCVVActivity(this);
	}

	protected void startInternalAddCreditCardActivity() {
		ActivityActionsUtils.startAddCreditCardActivity(this);
	}

	protected void startInternalEditCreditCardActivity() {
		ActivityActionsUtils.startEditCreditCardActivity(this);
	}

	protected void startInternalAddReceiverActivity() {
		ActivityActionsUtils.startAddReceiverActivity(this);
	}

	protected void startInternalTermsActivity() {
		ActivityActionsUtils.startTermsActivity(this);
	}

	// MÉTODOS DO CLIENTE

	@Override
	public void startClientCVVActivity(Map<String, Object> extrasMap) {
	}

	@Override
	public void startClientAddCreditCardActivity() {
	}

	@Override
	public void startClientEditCreditCardActivity() {
	}

	@Override
	public void startClientAddReceiverActivity() {
	}

	@Override
	public void startClientTermsActivity() {
	}

}
