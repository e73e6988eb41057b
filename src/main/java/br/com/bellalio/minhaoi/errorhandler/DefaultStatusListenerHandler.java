/*
 * Turns failed HTTP responses into dialogs, single retries or a forced logout for an Activity.
 * handleOnGenericError treats the error object as HttpData and dispatches by status code only when
 * the X-MIP-VALIDATE header equals "1". Any other response shows either a no-connection dialog for
 * status -1001 or a generic error. A 401 with saved credentials and a 504 each replay the
 * requested URL once through AppHttpFacade, tracked by two per-instance flags, so the retry count
 * only holds while the same instance handles the repeated failure. Every dialog passes through the
 * minhaOiDialog field, which the default close listeners cancel.
 */
package br.com.bellalio.minhaoi.errorhandler;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.util.ActivityActionsUtils;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;

public class DefaultStatusListenerHandler {

    /**
     * Application context used for preferences and for the retry facades. It stays null when a
     * constructor receives a null activity.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * The most recently built dialog. Close listeners read this field when clicked, so they cancel
     * whichever dialog it points to at that moment.
     */
    private MinhaOiDialog minhaOiDialog;
    /**
     * Set after the first 401 replay. A later 401 reaching this instance clears it and logs out
     * instead of retrying again.
     */
    private boolean mFlagRetryForSessionExpired;
    /**
     * Set after the first 504 replay. A later 504 clears it and shows the generic error.
     */
    private boolean mFlagRetryForGatewayTimeout;
    /**
     * When true, dialogs are still built and configured but not shown. The logout paths reset it
     * to false so the session-expired dialog is not suppressed.
     */
    private boolean  mDisableShowDialog = false;

    public DefaultStatusListenerHandler(Activity activity) {
        this.mActivity = activity;
        if (activity != null) {
            this.mContext = activity.getApplicationContext();
        }
    }

    /**
     * Same as the one-argument constructor, except that dialog display can be suppressed from the
     * start.
     */
    public DefaultStatusListenerHandler(Activity activity, boolean disableShowDialog) {
        this.mActivity = activity;
        if (activity != null) {
            this.mContext = activity.getApplicationContext();
        }
        this.mDisableShowDialog = disableShowDialog;
    }


    /**
     * Obtêm do sharePreferences o username salvo
     * */
    public static String getUsernameFromPreferences(Context context){
        return PreferencesUtils.getStringPreference(context, R.string.minhaOi_pref_username, "");
    }

    /**
     * Obtêm do sharePreferences o password salvo
     *
     * */
    public static String getPasswordFromPreferences(Context context){
        return PreferencesUtils.getStringPreference(context, R.string.minhaOi_pref_password, "");
    }

    /**
     * Example: an HttpData with status 503 but no X-MIP-VALIDATE header gets the generic error,
     * not the 503 message, because only validated responses reach handleHttpError.
     */
    public void handleOnGenericError(SimpleHttpResponseStatusListener listener, Object o) {

        Object returnValue = getHttpData(o);

        if (isAnAppResponse(returnValue)) {

            // are http errors
            handleHttpError((HttpData) returnValue, listener);

        } else if (returnValue == null) {

            // A null error object carries no status, so only the generic error can be shown.
            handleHttpGenericStatus();

        } else if (((HttpData) returnValue).statusCode == -1001) {

            // sem conexão
            handleNoConnection();

        } else {

            // unknown http erros :(
            handleHttpGenericStatus();
        }
    }


    /**
     * Status 401 and 504 may replay the request, while the other codes only show dialogs. Status
     * 400 goes to handleHttp404, which shows the generic error text.
     */
    private void handleHttpError(HttpData httpData, SimpleHttpResponseStatusListener listener) {
        switch (httpData.statusCode) {
            case -1001:
                //sem conexão
                handleNoConnection();
                break;
            case 401:
                //erro 401
                handleHttp401(listener, httpData);
                break;
            case 409:
                //erro 409
                handleHttp409();
                break;
            case 503:
                //erro 503
                handleHttp503();
                break;
            case 504:
                //erro 504
                handleHttp504(listener, httpData);
                break;
            case 400:
                //erro 400
                handleHttp404(httpData);
                break;
            default:
                //Erro generico
                handleHttpGenericStatus();
                break;
        }
    }

    /**
     * Passing null makes showAlertDialog supply a listener that cancels the current minhaOiDialog.
     */
    private void handleNoConnection() {
        showAlertDialog(
                mActivity.getString(R.string.MinhaOi_dialogTitleAttention),
                mActivity.getString(R.string.MinhaOi_dialogMsgNoInternetConection), null);
        return;
    }

    /**
     * Shows the generic error title and message with a button that cancels the current dialog.
     */
    private void handleHttp404(HttpData httpData) {

        final Resources res = mActivity.getResources();

        final String title = res.getString(R.string.MinhaOi_dialogTitleError);
        final String message = res.getString(R.string.MinhaOi_dialogMsgGenericError);


        OnClickListener dialogListener = new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (minhaOiDialog != null) {
                    minhaOiDialog.cancel();
                }
            }
        };

        showAlertDialog(title, message, dialogListener);

        return;
    }

    private void handleHttpGenericStatus() {

        final Resources res = mActivity.getResources();

        final String title = res.getString(R.string.MinhaOi_dialogTitleError);
        final String message = res.getString(R.string.MinhaOi_dialogMsgGenericError);


        OnClickListener dialogListener = new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (minhaOiDialog != null) {
                    minhaOiDialog.cancel();
                }
            }
        };

        showAlertDialog(title, message, dialogListener);

        return;
    }

    /**
     * Without a saved username or password, it logs out at once. Otherwise the first 401 replays
     * requestedUrl with login headers and sets the flag. Example: 401 → replay, flag true → 401
     * again → flag false and session-expired dialog. A null requestedUrl cannot be replayed, so it
     * also logs out.
     */
    private void handleHttp401(SimpleHttpResponseStatusListener listener, HttpData httpData) {
        String username = getUsernameFromPreferences(mContext);
        String password = getPasswordFromPreferences(mContext);

        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
            //caso não exista usuario(username ou password) salvo no sharePreferences, será feito faz realizado o logoff
            mFlagRetryForSessionExpired = false;
            // Clearing suppression here ensures a handler created with dialogs disabled still
            // shows the session-expired prompt.
            mDisableShowDialog = false;
            //logoff
            tryLogout(mActivity);
        }else{
            String requestedUrl = httpData.requestedUrl;

            if (requestedUrl != null) {

                if (!mFlagRetryForSessionExpired) {
                    //realizando uma tentativa de retentativa de uso da sessão atual
                    final AppHttpFacade facade = new AppHttpFacade(listener,mContext);
                    // The replay is handed the caller's listener and the application context.
                    facade.loadGenericDataWithLoginHeaders(requestedUrl);
                    //seta flag de retentativa
                    mFlagRetryForSessionExpired = true;
                } else {
                    //reseta flag de retentativa
                    mFlagRetryForSessionExpired = false;
                    mDisableShowDialog = false;
                    tryLogout(mActivity);
                }
            }else{
                //reseta flag de retentativa
                mFlagRetryForSessionExpired = false;
                mDisableShowDialog = false;
                tryLogout(mActivity);
            }
        }
        return;
    }

    /**
     * Status 409 uses its own attention title and blocked-access message rather than the generic
     * error.
     */
    private void handleHttp409() {

        final Resources res = mActivity.getResources();

        final String title = res.getString(R.string.atencao);
        final String message = res.getString(R.string.erro_http_blocked);

        OnClickListener dialogListener = new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (minhaOiDialog != null) {
                    minhaOiDialog.cancel();
                }
            }
        };

        showAlertDialog(title, message, dialogListener);

        return;
    }

    private void handleHttp503() {
        showAlertDialog(
                mActivity.getString(R.string.MinhaOi_dialogTitleAttention),
                mActivity.getString(R.string.MinhaOi_dialogMsg503), null);

        return;
    }

    /**
     * Unlike the 401 path, the replay uses loadGenericData without login headers, and using up the
     * retry shows the generic error instead of logging out.
     */
    private void handleHttp504(SimpleHttpResponseStatusListener listener, HttpData httpData) {

        String requestedUrl = httpData.requestedUrl;

        if (requestedUrl != null) {

            // A 504 gets one retry. A second 504 resets the flag and shows the generic error.
            if (!mFlagRetryForGatewayTimeout) {
                AppHttpFacade facade = new AppHttpFacade(listener, mContext);
                facade.loadGenericData(requestedUrl);
                mFlagRetryForGatewayTimeout = true;
            } else {
                mFlagRetryForGatewayTimeout = false;
                showAlertDialog(
                        mActivity
                                .getString(R.string.MinhaOi_dialogTitleAttention),
                        mActivity
                                .getString(R.string.MinhaOi_dialogMsgGenericError),
                        null);
            }

        } else {
            // Without a URL there is nothing to replay, so the flag is cleared and the error is
            // shown directly.
            mFlagRetryForGatewayTimeout = false;
            showAlertDialog(
                    mActivity
                            .getString(R.string.MinhaOi_dialogTitleAttention),
                    mActivity
                            .getString(R.string.MinhaOi_dialogMsgGenericError),
                    null);

        }

        return;
    }

    /**
     * Stores the built dialog in minhaOiDialog so that close listeners created elsewhere cancel
     * it. The field becomes null when mActivity is null.
     */
    public void showAlertDialog(String title, String message,
                                String button, OnClickListener dialogListener) {
        minhaOiDialog = showAlertDialog(mActivity, title, message, button, dialogListener);
    }

    /**
     * When no listener is given, it supplies one that cancels minhaOiDialog at click time, and it
     * labels the button with the localized close text.
     */
    public void showAlertDialog(String title, String message,
                                   OnClickListener dialogListener) {

        if (dialogListener == null) {
            dialogListener = new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (minhaOiDialog != null) {
                        minhaOiDialog.cancel();
                    }

                }
            };
        }

        showAlertDialog(title, message,
                mActivity.getString(R.string.MinhaOi_buttonClose),
                dialogListener);
    }

    /**
     * Shows the session-expired dialog, and only its button starts the logout, after cancelling
     * the dialog. The click passes the field mActivity, not the activity argument. A null activity
     * shows nothing.
     */
    public void tryLogout(final Activity activity) {

        if (activity != null) {
            OnClickListener dialogListener = new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // The logout runs only when minhaOiDialog is set, which happens once
                    // showAlertDialog has built a dialog for a non-null mActivity.
                    if (minhaOiDialog != null) {
                        minhaOiDialog.cancel();
                        ActivityActionsUtils.startLoginActivityToLogout(mActivity);
                    }

                }
            };

            showAlertDialog(
                    activity.getString(R.string.MinhaOi_dialogTitleSessionExpired),
                    activity.getString(R.string.MinhaOi_dialogMsgSessionExpired),
                    dialogListener);
        }

    }

    /**
     * Casts without an instanceof check: null gives null, an HttpData is returned as is, and any
     * other type throws ClassCastException.
     */
    public HttpData getHttpData(Object o) {
        HttpData returnValue = null;
        if (o != null) {
            returnValue = (HttpData) o;
        }
        return returnValue;
    }

    /**
     * The mActivity parameter hides the field of the same name. The method returns the configured
     * dialog, or null for a null activity.
     */
    public MinhaOiDialog showAlertDialog(Activity mActivity, String title, String message,
                                   String buttonText, OnClickListener dialogListener) {

        MinhaOiDialog minhaOiDialog;

        if (mActivity != null) {
            minhaOiDialog = new MinhaOiDialog(mActivity);

            // A missing or empty buttonText falls back to "OK"; otherwise buttonText is used.
            if (buttonText == null || buttonText.equals("")) {

                buttonText = "OK";
            }

            if (dialogListener == null) {
                // This fallback captures the local dialog instead of the field, so it cancels
                // exactly the dialog it was built for.
                final MinhaOiDialog finalMinhaOiDialog = minhaOiDialog;
                dialogListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalMinhaOiDialog != null) finalMinhaOiDialog.cancel();
                    }
                };
            }

            minhaOiDialog.setPositiveButton(buttonText, dialogListener);
            minhaOiDialog.setTitle(title);
            minhaOiDialog.setMessage(message);
            minhaOiDialog.setCancelable(true);
            // Showing is skipped while the activity is finishing, because a window cannot be
            // attached to an activity that is going away, and also while dialogs are disabled. The
            // dialog is still returned either way.
            if (!mActivity.isFinishing() && !mDisableShowDialog) {
                minhaOiDialog.show();
            }
        } else {
            minhaOiDialog = null;
        }
        return minhaOiDialog;
    }

    /**
     * A response counts as the app's own only if its headers map has X-MIP-VALIDATE equal to
     * exactly "1". A value such as "true", a missing header, null headers or a null response all
     * return false.
     */
    public boolean isAnAppResponse(Object response) {
        HttpData data = getHttpData(response);

        if (data != null && data.headers != null) {

            String validationHeader = data.headers.get("X-MIP-VALIDATE");

            if (validationHeader != null && validationHeader.equals("1")) {
                return true;
            }
        }
        return false;
    }
}
