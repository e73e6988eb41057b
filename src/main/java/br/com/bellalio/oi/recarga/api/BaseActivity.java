package br.com.bellalio.oi.recarga.api;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.AddCreditCardActivity;
import br.com.bellalio.oi.recarga.activity.AddReceiverActivity;
import br.com.bellalio.oi.recarga.activity.CVVActivity;
import br.com.bellalio.oi.recarga.activity.EditQuickRechargeActivity;
import br.com.bellalio.oi.recarga.activity.SignInSmsActivity;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Classe que implementa métodos para tratamento de exceções de requisições HTTP
 * e controle do ActionBar padrão.
 *
 *
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Compared with getApplicationInfo().packageName to choose the menu, the logo and the
     * buy-recharge screen for this host app.
     */
    public static final String MINHAOI_PKG_NAME = "br.com.bellalio.minhaoi";
    /**
     * Bundle keys. onSaveInstanceState writes them and onCreate reads them, so both must use the
     * same keys.
     */
    private static String HOME_BEAN_DATA = "homeBean";
    private static String RECHARGE_BEAN_DATA = "rechargeBean";
    /**
     * Holds the most recent dialog from onError. Each click listener reads this field at click
     * time, so it acts on whichever dialog was shown last.
     */
    AlertDialog myDialog;
    protected Context mContext;
    protected ActionBar mActionBar;

    /**
     * Subclasses call this overload with their layout. The static beans are restored from the
     * bundle before anything reads them.
     */
    protected void onCreate(Bundle savedInstanceState, int resource) {
        super.onCreate(savedInstanceState);
        setContentView(resource);

        if (savedInstanceState != null) {

            // A key is missing when its bean was null at save time; the static value is then left
            // as it is.
            if (savedInstanceState.containsKey(HOME_BEAN_DATA)) {
                HomeBeanDataUtil.homeBean = (HomeBean) savedInstanceState.getSerializable(HOME_BEAN_DATA);
            }

            if (savedInstanceState.containsKey(RECHARGE_BEAN_DATA)) {
                RechargeBeanDataUtil.setRechargeBean((RechargeBean) savedInstanceState.getSerializable(RECHARGE_BEAN_DATA));
            }

        }

        // initialize
        mContext = this;
        // mContext and mActionBar must be set before resolveAppLogo, which uses both.
        mActionBar = getSupportActionBar();
        resolveAppLogo();
    }

    /**
     * Consulta o activityName da Activity e impoe o R.drawable.minhaoi_logo_actionbar como
     * logo e removemos o titulo do ActionBar
     */
    private void resolveAppLogo() {
        // Only the MINHAOI_PKG_NAME host changes the action bar.
        if (MINHAOI_PKG_NAME.equals(mContext.getApplicationInfo().packageName)) {
            String activityName = "";
            try {
                // A labelRes of 0 means the activity declares no label of its own; that case
                // counts as "Recarga".
                int labelRes = mContext.getPackageManager().getActivityInfo(getComponentName(), 0).labelRes;
                if (labelRes != 0) {
                    activityName = getResources().getString(labelRes);
                } else {
                    activityName = "Recarga";
                }
            } catch (PackageManager.NameNotFoundException e) {

            }

            // If the activity info lookup failed, activityName is still empty and the action bar
            // is left unchanged.
            if (MINHAOI_PKG_NAME.equals(mContext.getApplicationInfo().packageName) && "Recarga".equals(activityName)) {
                // mudar a logo
                mActionBar.setTitle(null);
                // The title is cleared so only the logo shows.
                mActionBar.setLogo(R.drawable.minhaoi_logo_actionbar);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The host package gets oirecharge_menu; any other package gets
        // oirecharge_standalone_menu.
        if (MINHAOI_PKG_NAME.equals(getApplicationInfo().packageName)) {
            getMenuInflater().inflate(R.menu.oirecharge_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.oirecharge_standalone_menu, menu);
        }
        return true;
    }

    /**
     * Intercepta erros decorrentes de chamadas de serviço http, e executa a acao
     * corespondente ao tipo do erro.
     * Os tipos de erro sao: erro de conexão, erro de autorização, erros do servidor e erro do cliente.
     *
     * @param result Retorno referente ao error code da chamada http.
     */
    public void onError(final Object result) {
        // Delegates with no callback and finish set to false.
        onError(result, false);
    }

    /**
     * Intercepta erros decorrentes de chamadas de serviço http, e executa a acao
     * corespondente ao tipo do erro.
     * Os tipos de erro sao: erro de conexão, erro de autorização, erros do servidor e erro do cliente.
     *
     * @param result Retorno referente ao error code da chamada http.
     */
    public void onError(final Object result, final boolean finish) {
        ErrorCallbackInterface callback = null;
        // A null callback is allowed; every listener checks it before calling.
        onError(callback, result, finish);
    }

    /**
     * Intercepta erros decorrentes de chamadas de serviço http, e executa a acao
     * corespondente ao tipo do erro.
     * Os tipos de erro sao: erro de conexão, erro de autorização, erros do servidor e erro do cliente.
     *
     * @param result Retorno referente ao error code da chamada http.
     */
    public void onError(final ErrorCallbackInterface callback, final Object result, final boolean finish) {
        // result must be an HttpData or null. Any other type throws ClassCastException.
        HttpData httpData = (HttpData) result;
        if (httpData != null) {
            int errorStatus = httpData.statusCode;
            switch (errorStatus) {
                // 400, 500, the default branch and a null result all show the out-of-service
                // message. Only -1001 shows the no-connection text.
                case 400:
                    myDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_msg_dialogOutServiceError), getString(R.string.OiRecharge_outService_labelButtonConfirm), true, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The callback runs first. When finish is true the dialog is also
                            // dismissed; the activity itself is not finished in this listener.
                            if (callback != null) {
                                callback.callback();
                            }
                            if (finish) {
                                myDialog.dismiss();
                            }
                        }
                    });
                    break;

                case 401:
                    // With a challenge header, the header value goes to SMS sign-in as
                    // EXTRA_REQUEST_SMS_AUTH_URL. Without it, the unauthorized screen opens.
                    if (httpData.headers.containsKey("X-MIP-Challenge")) {
                        String challenge = httpData.headers.get("X-MIP-Challenge");
                        Intent verificationCodeIntent = new Intent(getApplicationContext(), SignInSmsActivity.class);
                        verificationCodeIntent.putExtra("EXTRA_REQUEST_SMS_AUTH_URL", challenge);
                        startActivity(verificationCodeIntent);
                    } else {
                        ActivityActionsUtils.startUnauthorizedActivity(this);
                        // Zero animations, so the error screen replaces this one with no
                        // transition.
                        overridePendingTransition(0, 0);
                    }
                    // Both 401 paths finish this activity, and the callback is never called.
                    finish();
                    break;

                case 500:
                    myDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_msg_dialogOutServiceError), getString(R.string.OiRecharge_outService_labelButtonConfirm), true, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.callback();
                            }
                            if (finish) {
                                myDialog.dismiss();
                            }
                        }
                    });
                    break;

                case -1001:
                    myDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_msg_dialogNoConnection), getString(R.string.OiRecharge_outService_labelButtonConfirm), true, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.callback();
                            }
                            if (finish) {
                                myDialog.dismiss();
                            }

                        }
                    });
                    break;
                default:
                    myDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_msg_dialogOutServiceError), getString(R.string.OiRecharge_outService_labelButtonConfirm), true, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.callback();
                            }
                            if (finish) {
                                myDialog.dismiss();
                            }
                        }
                    });
            }
        } else {
            myDialog = DialogUtil.showAlertDialog(this, getString(R.string.OiRecharge_dialog_label_atention), getString(R.string.OiRecharge_msg_dialogOutServiceError), getString(R.string.OiRecharge_outService_labelButtonConfirm), true, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.callback();
                    }
                    if (finish) {
                        myDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Only non-null beans are saved. onCreate restores whatever it finds under the same keys.
        if (HomeBeanDataUtil.homeBean != null) {
            outState.putSerializable(HOME_BEAN_DATA, HomeBeanDataUtil.homeBean);
        }

        if (RechargeBeanDataUtil.getRechargeBean() != null) {
            outState.putSerializable(RECHARGE_BEAN_DATA, RechargeBeanDataUtil.getRechargeBean());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
     */
    public void configActionBar() {
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Needs onCreate to have run first, because mActionBar is set there.
     */
    public void configActionBar(String title) {
        configActionBar();
        mActionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Telas internas apenas fecham; as demais voltam para a tela de compra de recarga
        if (item.getItemId() == android.R.id.home) {
            if (isInternalActivity()) {
                finish();
            } else {
                // The map key is only a label. CLEAR_TOP brings back an existing buy-recharge
                // screen and closes the screens above it.
                Map<String, Integer> activityflags = new HashMap<>();
                activityflags.put("FLAG_ACTIVITY_CLEAR_TOP", Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityActionsUtils.startBuyRechargeActivity(this,activityflags);
            }
        } else if (item.getItemId() == R.id.menu_terms) {
            ActivityActionsUtils.startTermsActivity(this);
        } else if (item.getItemId() == R.id.menu_about) {
            ActivityActionsUtils.startAboutActivity(this);
        } 
        // super still runs for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sub-screens of the recharge flow; up on them only finishes. A new sub-screen must be added
     * here, or up will jump to the buy-recharge screen.
     */
    public boolean isInternalActivity() {
        return this instanceof AddReceiverActivity || this instanceof AddCreditCardActivity
                || this instanceof CVVActivity || this instanceof EditQuickRechargeActivity;
    }

    /**
     * Recebe o id da {@link TextView} da tela correspondente a Activity e retorna a referencia para o view
     *
     * @param id a ser pesquisado
     * @return TextView
     */
    protected TextView findTextViewById(final int id) {
        // Unchecked cast: a view of another type throws ClassCastException, and an unknown id
        // returns null. The same holds for the finders below.
        return (TextView) findViewById(id);
    }

    /**
     * Recebe o id da {@link EditText} da tela correspondente a Activity e retorna a referencia para o view
     *
     * @param id id a ser pesquisado
     * @return EditText
     */
    protected EditText findEditTextById(final int id) {
        return (EditText) findViewById(id);
    }

    /**
     * Recebe o id do {@link Button} da tela correspondente a Activity e retorna a referencia para o view
     *
     * @param id a ser pesquisado
     * @return Button
     */
    protected Button findButtonById(final int id) {
        return (Button) findViewById(id);
    }

    /**
     * Recebe o id do {@link LinearLayout} da tela correspondente a Activity e retorna a referencia para o LinearLayout
     *
     * @param id a ser pesquisado
     * @return LinearLayout
     */
    protected LinearLayout findLinearLayoutById(final int id) {
        return (LinearLayout) findViewById(id);
    }

    /**
     * Recebe o id do {@link RelativeLayout} da tela correspondente a Activity e retorna a referencia para o RelativeLayout
     *
     * @param id a ser pesquisado
     * @return RelativeLayout
     */
    protected RelativeLayout findRelativeLayoutById(final int id) {
        return (RelativeLayout) findViewById(id);
    }

    /**
     * Recebe o id do {@link ViewGroup} da tela correspondente a Activity e retorna a referencia para o ViewGroup
     *
     * @param id a ser pesquisado
     * @return ViewGroup
     */
    protected ViewGroup findViewGroupById(final int id) {
        return (ViewGroup) findViewById(id);
    }

    /**
     * Recebe o id do {@link Spinner} da tela correspondente a Activity e retorna a referencia para o Spinner
     *
     * @param id a ser pesquisado
     * @return Spinner
     */
    protected Spinner findSpinnerById(final int id) {
        return (Spinner) findViewById(id);
    }

    /**
     * Recebe o id do {@link ScrollView} da tela correspondente a Activity e retorna a referencia para o ScrollView
     *
     * @param id a ser pesquisado
     * @return ScrollView
     */
    protected ScrollView findScrollViewById(final int id) {
        return (ScrollView) findViewById(id);
    }

}
