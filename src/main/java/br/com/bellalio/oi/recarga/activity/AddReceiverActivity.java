/*
 * Screen where the user enters an area code (DDD) and a phone number for a recharge receiver, by
 * typing them or by picking them from the device contacts. Text watchers on the DDD, phone and
 * name fields recheck the confirm button after each edit, and the phone field's watcher also
 * regroups the hyphen. Confirming builds a receiver with a "55"-prefixed number and sends an add
 * or a validate request through the HTTP delegate, depending on whether the user is registered. A
 * cancellable progress dialog covers the request, and cancelling it cancels the task passed in
 * through setTask. On success the number is stored as the recharge's prepaid number and added to
 * the local receiver list, and the screen closes. On error, USER-type messages appear in an alert
 * and anything else goes to the base error handler.
 */
package br.com.bellalio.oi.recarga.activity;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.contacts.ContactsUtil;
import br.com.bellalio.android.framework.contacts.Msisdn;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.filter.FilterPhoneNumber;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.ReceiverBean;
import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.LogUtil;
import br.com.bellalio.oi.recarga.util.Validate;

import java.util.List;

import org.apache.http.client.methods.HttpRequestBase;

public class AddReceiverActivity extends BaseActivity implements IActivity, TextWatcher, SimpleHttpResponseStatusListener, ErrorCallbackInterface {

	private EditText mEditDDD;
	private EditText mEditPhone;
	private EditText mEditName;
	private ImageView mImgContacts;
	private Button mButtonConfirm;
	private AlertDialog mAlertDialog;
	private ProgressDialog progressDialog;
	private AsyncTask<HttpRequestBase, Void, HttpData> myTask;

	/**
	 * Removes parentheses, hyphens, spaces and plus signs, then splits the result by its length.
	 * Up to 9 characters gives an empty DDD with the whole string as the number. 10 characters
	 * split 2+8 and 11 characters split 2+9. Longer strings lose a leading "55" or "0" and are
	 * parsed again, 12 or 13 characters otherwise lose their first two, and anything else gives an
	 * empty Msisdn. Example: "+55 (21) 98765-4321" becomes "5521987654321", drops the "55" and
	 * splits into "21" and "987654321".
	 */
	public static Msisdn getFormattedMsisdn(String contactMsisdn) {

		Msisdn msisdn = null;

		if (contactMsisdn == null)
			msisdn = new Msisdn();
		else {
			
			//remove lixos
			contactMsisdn = contactMsisdn.trim();
			contactMsisdn = contactMsisdn.replaceAll("\\(", "");
			contactMsisdn = contactMsisdn.replaceAll("\\)", "");
			contactMsisdn = contactMsisdn.replaceAll("\\-", "");
			contactMsisdn = contactMsisdn.replaceAll(" ","");
			contactMsisdn = contactMsisdn.replaceAll("\\+","");

			// Strings shorter than 8 characters are still kept whole as the number rather than
			// rejected.
			if (contactMsisdn.length() < 8) {
				//numero menor que 8, acho que nao deve ser considerado

				msisdn = new Msisdn("",contactMsisdn);

			} else {

				if (contactMsisdn.length() == 8 || contactMsisdn.length() == 9){
					msisdn = new Msisdn("",contactMsisdn);
				}
				else if (contactMsisdn.length() == 10 ) {
					// With exactly 10 characters the indices work out to 0..2 and 2..10, so
					// "2187654321" gives DDD "21" and number "87654321".
					String ddd = contactMsisdn.substring(contactMsisdn.length()-10,contactMsisdn.length()-8);
					String realMsisdn = contactMsisdn.substring(contactMsisdn.length()-8,contactMsisdn.length());
					
					msisdn = new Msisdn(ddd,realMsisdn);

				} else if (contactMsisdn.length() == 11) {
					String ddd = contactMsisdn.substring(contactMsisdn.length()-11,contactMsisdn.length()-9);
					String realMsisdn = contactMsisdn.substring(contactMsisdn.length()-9,contactMsisdn.length());
					
					msisdn = new Msisdn(ddd,realMsisdn);

				} else if (contactMsisdn.startsWith("55")) {
					
					// The "55" check comes before the 12/13-length rule, so a Brazilian country
					// code is always stripped this way. Each recursion shortens the string, so it
					// ends.
					msisdn = getFormattedMsisdn(contactMsisdn.substring(2));
					
                } else if (contactMsisdn.startsWith("0")) {

                    // Leading zeros are stripped one per call, so "021987654321" (12 characters)
                    // becomes "21987654321" and then splits as 11 characters.
                    msisdn = getFormattedMsisdn(contactMsisdn.substring(1));

                } else if (contactMsisdn.length() == 12 || contactMsisdn.length() == 13) {

					// A 12- or 13-character string that starts with neither "55" nor "0" simply
					// loses its first two characters.
					msisdn = getFormattedMsisdn(contactMsisdn.substring(2));

				} else {
					msisdn = new Msisdn();
				}
			}
		}

		return msisdn;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before loadComponents looks up the views, and the fields must be
		// loaded before loadListeners uses them.
		super.onCreate(savedInstanceState, R.layout.oirecharge_screen_add_receiver);

		configActionBar();

		loadComponents();
		loadListeners();
	}

    @Override
    public void onSuccess(Object object) {
        // progressDialog is created in executeAction, which starts the request that leads here.
        progressDialog.dismiss();

        //pega numero inserido e coloca no componente para enviar a recarga
        RechargeBeanDataUtil.getRechargeBean().prePaid = getMsisdnToSend();

        //adiciona o favorito inserido na lista local
        HomeBeanDataUtil.addReceiver(new ReceiverBean(getMsisdnToSend()));

        // getMsisdnToSend reads the fields again, so the stored number is whatever the DDD and
        // phone fields hold when the response arrives.
        finish();
    }

    @Override
    public void onGenericError(Object object) {
        progressDialog.dismiss();
        processErrorResponse(object);
    }

    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
        // Kept so the progress dialog's cancel listener can cancel the running request.
        myTask = task;
    }

    private void processErrorResponse(Object object){
		/**
		 * Erros do tipo USER sao exibidos ao usuario em um alerta;
		 * os demais seguem o tratamento de erro padrao
		 */
        if(object != null) {

            // The error object is assumed to be HttpData; its body is parsed as a v2 message.
            HttpData httpData = (HttpData) object;

            MessageBean messageBean =
                    JsonUtil.parseMessageBeanV2(httpData.data);

            // Validate.messageError is checked first, and only then is messageBean.type compared
            // with "USER".
            if (Validate.messageError(messageBean) && messageBean.type
                    .equals("USER") ) {

                mAlertDialog = DialogUtil.showAlertDialog(this, getString(R.string
                        .OiRecharge_dialog_label_atention),messageBean.error.description, getString(R.string.OiRecharge_button_correct),
                        false, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The alert is only dismissed, so the user stays on this screen to
                                // correct the number.
                                mAlertDialog.dismiss();
                            }
                        });
            }else{
                super.onError(this, object,true);
            }
        }else{
            super.onError(this, object,true);
        }

	}

	public void loadComponents() {

		this.mEditDDD = findEditTextById(R.id.screenAddReceiver_editDdd);
		this.mEditPhone = findEditTextById(R.id.screenAddReceiver_editPhone);
		this.mEditPhone.setFilters(new InputFilter[] { new FilterPhoneNumber() });
		this.mEditName = findEditTextById(R.id.screenAddReceiver_editName);
		this.mImgContacts = (ImageView) findViewById(R.id.screenAddReceiver_imageContacts);
		this.mButtonConfirm = findButtonById(R.id.screenAddReceiver_buttonConfirm);
	}

	public void loadListeners() {

		this.mImgContacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picked contact comes back through onActivityResult.
				ContactsUtil.showPickContacts(AddReceiverActivity.this);
			}
		});

		this.mButtonConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				executeAction();
			}
		});

		// The activity is the watcher for both phone and name, so edits to either recheck the
		// confirm button, although the name field is not part of that check.
		this.mEditPhone.addTextChangedListener(this);

		this.mEditName.addTextChangedListener(this);

		this.mEditPhone.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(mEditPhone.getText().toString())) {

				}

				return false;
			}
		});

		// The DDD field's own watcher forwards to the activity's methods and also moves focus to
		// the phone field. It uses the same rule as editDDDIsValid: "021" or "21" moves focus,
		// "02" does not.
		mEditDDD.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				AddReceiverActivity.this.onTextChanged(s, start, before, count);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {


			}

			@Override
			public void afterTextChanged(Editable s) {


				String ddd = s.toString();

				if (ddd != null) {

					if (ddd.length() >= 3 && !ddd.contains("00")) {

						mEditPhone.requestFocus();

					} else {

						if (ddd.length() == 2 && !ddd.startsWith("0")) {

							mEditPhone.requestFocus();

						}
					}

				}

				AddReceiverActivity.this.afterTextChanged(s);
			}
		});


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		
		List<String> array = ContactsUtil.pickContactMsisdns(this, data);
		
		if (array != null && array.size() > 0) {

			// A single number fills the fields directly. Several numbers are shown in a list, and
			// the tapped one is used.
			if (array.size() == 1) {
				
				//recupera o msisdn formatado
				Msisdn msisdn = getFormattedMsisdn(array.get(0));

				//popula o componente na tela de intencao
				populateFormattedMsisdn(mEditDDD, mEditPhone, msisdn);

				mButtonConfirm.setEnabled(enableConfirmButton());

			} else {

				// Copied into an array so the click listener can look up the number by the tapped
				// position.
				final CharSequence[] itemsToView = new CharSequence[array.size()];

				for (int i = 0; i < array.size(); i++) {
					itemsToView[i] = array.get(i);
				}

				DialogInterface.OnClickListener selectedItemListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						//recupera o msisdn formatado
						Msisdn msisdn = getFormattedMsisdn(itemsToView[item].toString());

						//popula o componente que vai sair da tela de intencao
						populateFormattedMsisdn(mEditDDD, mEditPhone, msisdn);

						mButtonConfirm.setEnabled(enableConfirmButton());

					}
				};

				//mostra a tela para o usuario selecionar qual numero ele quer da lista de contatos
				DialogUtil.showDialogList(this,getString(R.string.OiRecharge_title_dialogSelectNumber), itemsToView, selectedItemListener);

			}

		}
	}

	/**
	 * Does nothing if any argument is null. Sets the DDD, then regroups 8 digits as 4-4 and 9
	 * digits as 5-4, so "987654321" becomes "98765-4321". Other lengths are left without hyphens.
	 */
	private void populateFormattedMsisdn(EditText editDDD, EditText editPhone, Msisdn msisdn) {

		if (editDDD != null && editPhone != null && msisdn != null) {

			editDDD.setText(msisdn.ddd);

			String textMsisdn = msisdn.msisdn;

			if (textMsisdn != null) {

				textMsisdn = textMsisdn.replace("-", "");

				if (textMsisdn.length() == 8) {

					String group1 = textMsisdn
							.substring(0, 4);
					String group2 = textMsisdn
							.substring(4, 8);

					textMsisdn = group1 + "-" + group2;
				} else if (textMsisdn.length() == 9) {

					String group1 = textMsisdn
							.substring(0, 5);
					String group2 = textMsisdn
							.substring(5, 9);

					textMsisdn = group1 + "-" + group2;
				}

			}

			editPhone.setText(textMsisdn);

			// Puts the cursor at the end of the number just written.
			editPhone.setSelection(editPhone.getText().length());
		}
	}

	public void executeAction() {
		
		//usuario cadastrado adiciona o favorito; caso contrario apenas valida o numero
        ReceiverBean receiver = new ReceiverBean(getMsisdnToSend());

		if (HomeBeanDataUtil.isRegisteredUser()) {
			// The request starts before the progress dialog is shown. Cancelling the dialog only
			// stops it if setTask has already supplied the task.
			new RechargeHttpDelegate(this, mContext).addReceiver(receiver);
		} else {
			new RechargeHttpDelegate(this, mContext).validateReceiver(receiver);
		}

		progressDialog = ProgressDialog.show(this, "",getString(R.string.OiRecharge_msg_dialogAdding), true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (myTask != null && !myTask.isCancelled()) {
                    myTask.cancel(true);
                }
            }
        });

	}

    /**
     * Repeats the request using the current field values.
     */
    public void callback(){
        executeAction();
    }

	@Override
	public void afterTextChanged(Editable editable) {

		//editable: 91999-9999

		String text = editable.toString().replace("-", "");

		// Only the phone field's own Editable passes this identity check. A 10-character entry
		// with its hyphen at index 4, such as "9199-99999", is rewritten as "91999-9999". setText
		// runs this method again, but the hyphen is then at index 5, so no loop occurs.
		if (editable == mEditPhone.getText() && editable.length() == 10 && editable.toString().indexOf("-") == 4) {

			String group1 = text.substring(0, 5);
			String group2 = text.substring(5, 9);

			text = group1 + "-" + group2;

			mEditPhone.setText(text);
			mEditPhone.setSelection(mEditPhone.getText().length());

		} else if (editable.length() == 8) {
		}

		LogUtil.debug("---", "editable: " + editable);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Rechecked on every edit of the DDD, phone or name field.
		mButtonConfirm.setEnabled(enableConfirmButton());

	}



	private boolean enableConfirmButton() {

		return editDDDIsValid() && editPhoneIsValid();
	}

	/**
	 * Valid when the DDD has three or more characters with no "00" anywhere, or exactly two
	 * characters not starting with "0". "021" and "21" pass; "002" and "01" fail.
	 */
	private boolean editDDDIsValid() {

		String ddd = this.mEditDDD.getText().toString();
		boolean isValid = false;

		if (!TextUtils.isEmpty(ddd)) {

			if (ddd.length() >= 3 && !ddd.contains("00")) {

				isValid = true;
			} else {

				if (ddd.length() == 2 && !ddd.startsWith("0")) {

					isValid = true;
				}
			}
		}

		return isValid;
	}

	private boolean editPhoneIsValid() {

		// The length includes the hyphen, so "9999-9999" (8 digits) passes, and so do 9 digits.
		return !TextUtils.isEmpty(this.mEditPhone.getText()) && this.mEditPhone.getText().toString().length() >= 9;
	}
	
	
	/**
	 * Retorna o telefone a ser enviado para webservices
	 * @return
	 */
	private String getMsisdnToSend(){
		
		// Example: DDD "021" and phone "98765-4321" give "5521987654321".
		return "55" + getDDDToSend() + mEditPhone.getText().toString().replace("-", "");
		
	}
	
	
	/**
	 * Retorna o DDD a ser enviado para webservices
	 * @return
	 */
	private String getDDDToSend(){
		
		String ddd = mEditDDD.getText().toString();
		
		if(ddd != null){
			// Keeps the last two characters, so "021" becomes "21". The confirm button only
			// enables once the DDD has at least two characters.
			ddd = ddd.substring(ddd.length() - 2, ddd.length());
		}else{
			ddd = "";
		}
		return ddd;
	}
	
	
	
}
