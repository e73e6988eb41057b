package br.com.bellalio.oi.recarga.activity.util;

import android.app.Activity;
import android.content.Intent;

import br.com.bellalio.oi.recarga.activity.AboutActivity;
import br.com.bellalio.oi.recarga.activity.AddCreditCardActivity;
import br.com.bellalio.oi.recarga.activity.AddReceiverActivity;
import br.com.bellalio.oi.recarga.activity.BuyRechargeActivity;
import br.com.bellalio.oi.recarga.activity.BuyRechargeServicesActivity;
import br.com.bellalio.oi.recarga.activity.CVVActivity;
import br.com.bellalio.oi.recarga.activity.EditCreditCardActivity;
import br.com.bellalio.oi.recarga.activity.EditQuickRechargeActivity;
import br.com.bellalio.oi.recarga.activity.HomeActivity;
import br.com.bellalio.oi.recarga.activity.LogoutActivity;
import br.com.bellalio.oi.recarga.activity.RechargeActivity;
import br.com.bellalio.oi.recarga.activity.RechargeResultActivity;
import br.com.bellalio.oi.recarga.activity.SignInCodeActivity;
import br.com.bellalio.oi.recarga.activity.SignInSmsActivity;
import br.com.bellalio.oi.recarga.activity.SignUpActivity;
import br.com.bellalio.oi.recarga.activity.TermsActivity;
import br.com.bellalio.oi.recarga.activity.error.AppBlockedActivity;
import br.com.bellalio.oi.recarga.activity.error.NoConnectionActivity;
import br.com.bellalio.oi.recarga.activity.error.OutServiceActivity;
import br.com.bellalio.oi.recarga.activity.error.UnauthorizedActivity;
import br.com.bellalio.oi.recarga.api.BaseActivity;

import java.util.Map;

/**
 * Classe para chamar Activities.
 *
 *
 */
public class ActivityActionsUtils {

    /**
     * @param fromActivity Activity que chama outra Activity
     * @param toActivity   Activity chamada
     */
    private static void startActivity(final Activity fromActivity, final Class<?> toActivity) {
        // initialize
        final Intent intent = new Intent(fromActivity, toActivity);

        // start new activity
        fromActivity.startActivity(intent);
    }

    /**
     * Map keys are only labels. Each value is added as an Intent flag, so values must not be null.
     * A null map starts the activity with no extra flags. No method here finishes fromActivity;
     * callers decide that.
     */
    private static void startActivity(final Activity fromActivity, final Class<?> toActivity, Map<String, Integer> activityFlags) {
        // initialize
        final Intent intent = new Intent(fromActivity, toActivity);

        if (activityFlags != null) {
            for (String key : activityFlags.keySet()) {
                intent.addFlags(activityFlags.get(key));
            }
        }
        // start new activity
        fromActivity.startActivity(intent);
    }

    /**
     * Inicia a BuyRechargeServicesActivity ou BuyRechargeActvity de acordo com o pacote do aplicativo
     *
     * @param fromActivity
     */
    public static void startBuyRechargeActivity(final Activity fromActivity) {
        // A null fromActivity turns every start method into a silent no-op. The same guard repeats
        // in each method below.
        if (fromActivity != null) {
            // The app running as MINHAOI_PKG_NAME gets BuyRechargeActivity, and any other package
            // gets BuyRechargeServicesActivity. Keep this choice in step with the overload below.
            if (BaseActivity.MINHAOI_PKG_NAME.equals(fromActivity.getApplicationInfo().packageName)) {
                startActivity(fromActivity, BuyRechargeActivity.class);
            } else {
                startActivity(fromActivity, BuyRechargeServicesActivity.class);
            }
        }
    }

    /**
     * Inicia a BuyRechargeServicesActivity ou BuyRechargeActvity de acordo com o pacote do aplicativo
     *
     * @param fromActivity
     */
    public static void startBuyRechargeActivity(final Activity fromActivity, Map<String, Integer> activityFlags) {
        // Same package rule as above, with the caller's flags applied.
        if (fromActivity != null) {
            if (BaseActivity.MINHAOI_PKG_NAME.equals(fromActivity.getApplicationInfo().packageName)) {
                startActivity(fromActivity, BuyRechargeActivity.class, activityFlags);
            } else {
                startActivity(fromActivity, BuyRechargeServicesActivity.class, activityFlags);
            }
        }
    }


    /**
     * Inicia a HomeActivity
     *
     * @param fromActivity
     */
    public static void startHomeActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, HomeActivity.class);
        }

    }

    /**
     * Inicia a HomeActivity
     *
     * @param fromActivity
     */
    public static void startHomeActivity(final Activity fromActivity, Map<String, Integer> activityFlags) {
        if (fromActivity != null) {
            startActivity(fromActivity, HomeActivity.class, activityFlags);
        }

    }

    /**
     * Inicia a SignUpActivity
     *
     * @param fromActivity
     */
    public static void startSignUpActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, SignUpActivity.class);
        }
    }

    /**
     * Inicia a SignInActivity
     *
     * @param fromActivity Activity que chama a SignInActivity.
     */
    public static void startSignInActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            // Starts SignInSmsActivity, the same target as startSignInSmsActivity.
            startActivity(fromActivity, SignInSmsActivity.class);
        }
    }

    /**
     * Inicia a Activity de Recarga do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startRechargeActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, RechargeActivity.class);
        }
    }

    /**
     * Inicia a Activity de Recarga do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startRechargeActivity(final Activity fromActivity, Map<String, Integer> activityFlags) {
        if (fromActivity != null) {
            startActivity(fromActivity, RechargeActivity.class, activityFlags);
        }
    }

    /**
     * Inicia a Activity de Adicionar Cartão de Crédito do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startAddCreditCardActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, AddCreditCardActivity.class);
        }
    }

    /**
     * Inicia a Activity de Edicao Cartão de Crédito do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startEditCreditCardActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, EditCreditCardActivity.class);
        }
    }

    /**
     * Inicia a Activity de Resultado da Recarga do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startRechargeResultActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, RechargeResultActivity.class);
        }
    }

    /**
     * Inicia a Activity EditQuickRecharge do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startQuickRechargeActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, EditQuickRechargeActivity.class);
        }
    }

    /**
     * Inicia a Activity AddReceiver do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startAddReceiverActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, AddReceiverActivity.class);
        }
    }

    /**
     * Inicia a Activity CVV do Oi Recarga
     *
     * @param fromActivity
     */
    public static void startCVVActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, CVVActivity.class);
        }
    }

    /**
     * Inicia a AppBlockedActivity
     *
     * @param fromActivity
     */
    public static void startAppBlockedActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, AppBlockedActivity.class);
        }
    }

    /**
     * Inicia a NoConnectionActivity
     *
     * @param fromActivity
     */
    public static void startNoConnectionActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, NoConnectionActivity.class);

        }
    }

    /**
     * Inicia a OutServiceActivity
     *
     * @param fromActivity
     */
    public static void startOutServiceActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, OutServiceActivity.class);

        }
    }

    /**
     * Inicia a UnauthorizedActivity
     *
     * @param fromActivity
     */
    public static void startUnauthorizedActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, UnauthorizedActivity.class);

        }
    }

    /**
     * Inicia a TermsActivity
     *
     * @param fromActivity
     */
    public static void startTermsActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, TermsActivity.class);

        }
    }

    /**
     * Inicia a AboutActivity
     *
     * @param fromActivity
     */
    public static void startAboutActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, AboutActivity.class);

        }
    }

    /**
     * Inicia a SignInSmsActivity
     *
     * @param fromActivity
     */
    public static void startSignInSmsActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, SignInSmsActivity.class);

        }
    }

    /**
     * Inicia a SignInCodeActivity
     *
     * @param fromActivity
     */
    public static void startSignInCodeActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, SignInCodeActivity.class);

        }
    }

    /**
     * Inicia a LogoutActivity
     *
     * @param fromActivity
     */
    public static void startLogOutActivity(final Activity fromActivity) {
        if (fromActivity != null) {
            startActivity(fromActivity, LogoutActivity.class);

        }
    }
}
