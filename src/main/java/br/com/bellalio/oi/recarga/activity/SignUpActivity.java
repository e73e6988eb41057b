/*
 * Collects a CPF, an optional birth date and acceptance of the terms, then writes the CPF and
 * birth date into the shared customer bean from HomeBeanDataUtil and opens the recharge screen.
 * The activity is its own watcher for both text fields and for the checkbox, and each change
 * recomputes whether confirm is enabled. Touching the birth-date field opens a DatePickerDialog
 * through showDialog(0) and onCreateDialog. onDateSet then fills both the visible text and the
 * compact value saved on confirm. For registered users, ensureUi hides the birth-date field, which
 * makes the birth-date check pass without a date.
 */
package br.com.bellalio.oi.recarga.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.android.framework.util.DateUtil;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.filter.FilterCPF;
import br.com.bellalio.oi.recarga.util.CPFValidator;

import java.util.Calendar;

public class SignUpActivity extends BaseActivity implements IActivity, DatePickerDialog.OnDateSetListener, TextWatcher, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "SignUpActivity";

    private EditText mEditCPF;
    private EditText mEditBirthDate;
    private TextView mTextLayout;
    private TextView mTextTerms;
    private CheckBox mCheckBox;
    private Button mButtonConfirm;

    /**
     * Created on the first date selection and reused for every later pick.
     */
    private Calendar mBirthDate;
    /**
     * Holds the picked date in "ddMMyy" form; it stays null until a date is chosen, and null is
     * what gets stored when the field is hidden.
     */
    private String mTempBirthDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_sign_up);
        configActionBar();
        loadComponents();
        loadListeners();
        // Must run after loadComponents, because it reads the birth-date field and the layout text
        // view.
        ensureUi();
    }

    /**
     * (non-Javadoc)
     *
     * @see IActivity#loadComponents()
     */
    @Override
    public void loadComponents() {
        // EditTexts
        mEditCPF = (EditText) findViewById(R.id.screenSignUp_editCpf);
        mEditBirthDate = (EditText) findViewById(R.id.screenSignUp_editBirthDate);

        mButtonConfirm = (Button) findViewById(R.id.screenSignUp_buttonConfirm);

        mTextLayout = findTextViewById(R.id.screenSignUp_textLayout);
        mCheckBox = (CheckBox) findViewById(R.id.screenSignUp_checkTerms);
        mTextTerms = findTextViewById(R.id.screenSignUp_textTerms);
    }

    /**
     * (non-Javadoc)
     *
     * @see IActivity#loadListeners()
     */
    @Override
    public void loadListeners() {
        // Edit Texts
        mEditBirthDate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Activity.showDialog reuses the dialog after its first creation under id 0, so
                // onCreateDialog runs only once. Returning false lets the touch still reach the
                // EditText.
                showDialog(0);
                return false;
            }
        });

        // Button Confirm
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Dots and dashes are removed before validation, so "123.456.789-09" is
                    // checked and stored as "12345678909".
                    String cpf = mEditCPF.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "");
                    if (CPFValidator.validate(cpf) == false) {
                        DialogUtil.showAlertDialog(SignUpActivity.this,
                                getString(R.string.OiRecharge_dialog_label_atention),
                                getString(R.string.OiRecharge_signUp_msg_invalidCPF),
                                getString(android.R.string.ok),
                                true,
                                null);
                    } else {


                        // If getCustomerBean throws HomeDataNotFoundException, the stack trace is
                        // printed and the user stays on this screen without feedback.
                        HomeBeanDataUtil.getCustomerBean().CPF = cpf;
                        HomeBeanDataUtil.getCustomerBean().birthDate = mTempBirthDate;

                        ActivityActionsUtils.startRechargeActivity(SignUpActivity.this);
                        finish();
                    }
                } catch (HomeDataNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        mTextTerms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityActionsUtils.startTermsActivity(SignUpActivity.this);
            }
        });

        // CheckBox
        mCheckBox.setOnCheckedChangeListener(this);

        // EditText Listeners
        mEditCPF.addTextChangedListener(this);
        // setFilters replaces the whole filter array, so FilterCPF becomes the only input filter
        // on this field.
        mEditCPF.setFilters(new InputFilter[]{new FilterCPF()});

        mEditBirthDate.addTextChangedListener(this);

    }

    public void ensureUi() {
        if (HomeBeanDataUtil.isRegisteredUser()) {
            mEditBirthDate.setVisibility(View.GONE);
            mTextLayout.setText(R.string.OiRecharge_signUp_textWithoutBirthDate);
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see DatePickerDialog.OnDateSetListener#onDateSet(DatePicker, int, int, int)
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The picker's month is zero-based, hence the +1; choosing 5 March 1990 displays
        // "5/3/1990".
        mEditBirthDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
        if (mBirthDate == null) {
            mBirthDate = Calendar.getInstance();
        }
        mBirthDate.set(year, monthOfYear, dayOfMonth);
        // The same date is stored as "050390".
        mTempBirthDate = DateUtil.getFormatDate(mBirthDate.getTimeInMillis(), "ddMMyy");
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The picker opens on the current date; onCreateDialog ignores the id it receives.
        Calendar c = Calendar.getInstance();
        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH);
        int cday = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(SignUpActivity.this,
                SignUpActivity.this, cyear, cmonth, cday);
        dpd.setTitle(R.string.OiRecharge_signUp_label_birthDay);

        return dpd;
    }

    /**
     * (non-Javadoc)
     *
     * @see TextWatcher#afterTextChanged(Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * (non-Javadoc)
     *
     * @see TextWatcher#beforeTextChanged(CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * (non-Javadoc)
     *
     * @see TextWatcher#onTextChanged(CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        mButtonConfirm.setEnabled(enableConfirmButton());
    }

    /**
     * (non-Javadoc)
     *
     * @see CompoundButton.OnCheckedChangeListener#onCheckedChanged(CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mButtonConfirm.setEnabled(enableConfirmButton());
    }

    private boolean enableConfirmButton() {
        return editCPFIsValid() && editBirthDateIsValid() && mCheckBox.isChecked();
    }

    private boolean editCPFIsValid() {
        // A length of 14 matches a formatted CPF such as "123.456.789-09": 11 digits plus 3
        // separators.
        return !TextUtils.isEmpty(mEditCPF.getText()) && mEditCPF.length() == 14;
    }

    private boolean editBirthDateIsValid() {
        // When ensureUi has hidden the field (GONE), the birth date counts as valid even though it
        // is empty.
        return mEditBirthDate.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(mEditBirthDate.getText());
    }

}
