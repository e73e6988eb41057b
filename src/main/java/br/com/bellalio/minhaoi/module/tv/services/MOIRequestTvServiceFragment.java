/*
 * Loads and submits one of two TV service requests, an unlock or a signal improvement, picked by
 * the prefix of the "target" argument. onViewCreated reads "guid" and "target" and starts a load
 * through AppHttpFacade with a LoadDataStatusListener. That listener parses the reply into
 * mTvServiceBean and either fills the plan, contract and description views or shows an info or
 * error view. The confirm button posts the request through a PostDataStatusListener behind a
 * progress dialog, and the reply's JSON decides which MinhaOiDialog appears. mTarget and mGuid are
 * set once in onViewCreated and read by every click handler and callback afterwards.
 */
package br.com.bellalio.minhaoi.module.tv.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.TvServiceBean;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class MOIRequestTvServiceFragment extends Fragment {

  private View mRootView;
  private LinearLayout mContentRoot;
  private TextView mTitle;
  private TextView mPlanName;
  private TextView mContractNumber;
  private TextView mServiceDescription;
  private LinearLayout mServiceAlertContainer;
  private TextView mServiceAlert;
  private TextView mServiceInfo;
  private Button mBtnConfirm;
  private String mTarget;
  /**
   * Passed unchanged to every load and post call made by this fragment.
   */
  private String mGuid;
  /**
   * Assigned only by PostDataStatusListener.setTask, so only the post request can be cancelled
   * from the progress dialog; the load request is never stored.
   */
  private AsyncTask<HttpRequestBase, Void, HttpData> mRequestServiceTask;
  private ProgressDialog mProgressDialogRequestService;
  /**
   * Created in onViewCreated and reused by the reload button, so a reload reports through the same
   * listener as the first load.
   */
  LoadDataStatusListener mLoadDataStatusListener;
  private Activity mActivity;
  private MinhaOiDialog mMinhaOiDialog;
  /**
   * Filled by LoadDataStatusListener.onSuccess and read by ensureUi; it stays null until a load
   * reply has been parsed.
   */
  private TvServiceBean mTvServiceBean;
  /**
   * Inflated without a parent and attached to mMainContainer only on demand; the show and hide
   * methods compare its parent so it is never added twice.
   */
  private View mErrorView;
  private FrameLayout mMainContainer;
  private Button mBtnReload;
  private FrameLayout mInfoContainer;
  private LinearLayout mInfoContentRoot;
  private TextView mInfoMessage;
  /**
   * Attached to mInfoContainer on demand, the same way mErrorView is attached to mMainContainer.
   */
  private View mInfoView;

  /**
   * The extras are expected to carry String values under "guid" and "target"; onViewCreated reads
   * nothing else from them.
   */
  public static MOIRequestTvServiceFragment newInstance(Bundle extras) {
    MOIRequestTvServiceFragment fragment = new MOIRequestTvServiceFragment();
    fragment.setArguments(extras);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Closes the request dialog if it is still showing, so it is not left open once the fragment
    // is destroyed.
    if (mProgressDialogRequestService != null && mProgressDialogRequestService.isShowing()) {
      mProgressDialogRequestService.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mRootView =
        inflater.inflate(R.layout.fragment_request_service, container, false);
    mTitle = (TextView) mRootView
        .findViewById(R.id.fragRequestService_title);
    mPlanName = (TextView) mRootView
        .findViewById(R.id.fragRequestService_planName);
    mContractNumber = (TextView) mRootView
        .findViewById(R.id.fragRequestService_contractNumber);
    mServiceDescription = (TextView) mRootView
        .findViewById(R.id.fragRequestService_serviceDescription);

    mServiceAlertContainer = (LinearLayout) mRootView
        .findViewById(R.id.fragRequestService_serviceAlertContainer);
    mServiceAlert = (TextView) mRootView
        .findViewById(R.id.fragRequestService_serviceAlert);

    mServiceInfo = (TextView) mRootView
        .findViewById(R.id.fragRequestService_serviceInfo);


    mBtnConfirm = (Button) mRootView.findViewById(R.id.fragRequestService_btnConfirm);

    mMainContainer = (FrameLayout) mRootView.findViewById(R.id.mainContainer);

    mInfoContainer = (FrameLayout) mRootView.findViewById(R.id.fragRequestService_infoContainer);

    mContentRoot = (LinearLayout) mRootView
        .findViewById(R.id.fragRequestService_contentRoot);


    mInfoContentRoot = (LinearLayout) mRootView
        .findViewById(R.id.fragRequestService_infoContentRoot);

    // Passing a null parent keeps this view detached until showErrorView or showCustomErrorView
    // adds it.
    mErrorView =
        getActivity().getLayoutInflater().inflate(R.layout.comp_alert_reload, null);

    mBtnReload = (Button) mErrorView.findViewById(R.id.buttonReload);

    mInfoView =
        getActivity().getLayoutInflater().inflate(R.layout.comp_alert_info, null);

    mInfoMessage = (TextView) mInfoView.findViewById(R.id.messageTextView);


    // Cached because the listeners use it long after this method returns, when the HTTP replies
    // arrive.
    mActivity = getActivity();

    return mRootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both keys must be present; without them no load starts and the loading layout is never
    // shown.
    if (getArguments() != null && getArguments().get("guid") != null
        && getArguments().get("target") != null) {

      // The casts require String values, otherwise a ClassCastException is thrown here.
      mGuid = (String) getArguments().get("guid");
      mTarget = (String) getArguments().get("target");

      mLoadDataStatusListener = new LoadDataStatusListener(mActivity, true);

      // The host activity is cast to MOIRequestTvServiceActivity in both branches, so the fragment
      // only works inside that activity.
      if (mTarget.startsWith("native://unlockTv")) {
        ((MOIRequestTvServiceActivity) mActivity)
            .setTitle(getString(R.string.confidence_unlocking_title));

        mTitle.setText(getString(R.string.confidence_unlocking_title));

        mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icodesbloqueio, 0, 0, 0);


        AppHttpFacade mAppHttpFacade = new AppHttpFacade(mLoadDataStatusListener, mActivity);
        mAppHttpFacade.loadConfidenceUnlockingData(mGuid);

      } else if (mTarget.startsWith("native://improvementTvSignal")) {
        mTitle.setText(getString(R.string.signal_improvement_title));
        mTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icosinal, 0, 0, 0);
        ((MOIRequestTvServiceActivity) mActivity)
            .setTitle(getString(R.string.signal_improvement_title));

        AppHttpFacade mAppHttpFacade = new AppHttpFacade(mLoadDataStatusListener, mActivity);
        mAppHttpFacade.loadSignalImprovementData(mGuid);
      }

      // The content stays hidden until a load callback calls hideProgress.
      showProgress();
    }

    // Runs even when the arguments were missing, so the buttons get handlers in every case.
    loadListeners();
  }

  /**
   * Needs mTvServiceBean to be non-null and mTarget to be set. The alert text and the info line
   * are made visible only for signal improvement; for unlock they keep the visibility set in the
   * layout.
   */
  private void ensureUi() {

    mPlanName.setText(mTvServiceBean.getPlanNameTv());

    mContractNumber.setText(mTvServiceBean.getContractTv());

    mServiceDescription.setText(mTvServiceBean.getText());


    if (mTarget.startsWith("native://improvementTvSignal")) {
      mServiceAlert.setText(mTvServiceBean.getAlertText());
      mServiceAlertContainer.setVisibility(View.VISIBLE);
      mServiceInfo.setVisibility(View.VISIBLE);
    }
  }

  private void loadListeners() {
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Each tap creates a new listener and a new cancelable progress dialog, and posts the
        // request for the current target.
        PostDataStatusListener mPostDataStatusListener =
            new PostDataStatusListener(mActivity, true);
        showProgressDialog(true);
        if (mTarget.startsWith("native://unlockTv")) {
          new AppHttpFacade(mPostDataStatusListener, mActivity).postUnlockTvRequest("",
              mGuid);
        } else if (mTarget.startsWith("native://improvementTvSignal")) {
          new AppHttpFacade(mPostDataStatusListener, mActivity).postSignalImprovementRequest(
              "", mGuid);
        }
      }
    });

    // Reload repeats the initial load for the same target. hideErrorView shows the content again
    // and showProgress then hides it behind the loading layout until the new reply arrives.
    mBtnReload.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mTarget.startsWith("native://unlockTv")) {
          AppHttpFacade mAppHttpFacade =
              new AppHttpFacade(mLoadDataStatusListener, mActivity);
          mAppHttpFacade.loadConfidenceUnlockingData(mGuid);

        } else if (mTarget.startsWith("native://improvementTvSignal")) {
          AppHttpFacade mAppHttpFacade =
              new AppHttpFacade(mLoadDataStatusListener, mActivity);
          mAppHttpFacade.loadSignalImprovementData(mGuid);

        }
        hideErrorView();
        showProgress();
      }
    });
  }

  /**
   * Replaces the stored dialog reference, so hideMinhaOiDialog only reaches the most recent
   * dialog. The positive button is added only when its label is non-null.
   */
  private void showMinhaOiDialog(boolean isCancelable,
      String title, String message, String buttonPositive,
      View.OnClickListener onClickPositiveButtonListener) {

    mMinhaOiDialog =
        new MinhaOiDialog(mActivity, title, message);

    if (buttonPositive != null)
      mMinhaOiDialog.setPositiveButton(buttonPositive,
          onClickPositiveButtonListener);

    mMinhaOiDialog.setCancelable(isCancelable);

    mMinhaOiDialog.show();
  }

  private void hideMinhaOiDialog() {
    if (mMinhaOiDialog != null)
      mMinhaOiDialog.dismiss();
  }

  /**
   * Looks the loading layout up on every call; if the inflated layout has no view with that id,
   * the visibility of the content is left unchanged.
   */
  private void showProgress() {
    final LinearLayout mLayoutLoading =
        (LinearLayout) mRootView
            .findViewById(R.id.fragRequestService_Loading);

    if (mLayoutLoading != null) {
      mContentRoot.setVisibility(View.GONE);
      mLayoutLoading.setVisibility(View.VISIBLE);
    }
  }

  private void hideProgress() {
    final LinearLayout mLayoutLoading =
        (LinearLayout) mRootView
            .findViewById(R.id.fragRequestService_Loading);

    if (mLayoutLoading != null) {
      mContentRoot.setVisibility(View.VISIBLE);
      mLayoutLoading.setVisibility(View.GONE);
    }
  }

  /**
   * Acts only while the error view is attached, so repeated calls do nothing.
   */
  public void hideErrorView() {
    if (mErrorView.getParent() == mMainContainer) {
      mMainContainer.removeView(mErrorView);
      mContentRoot.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The message is set only when the view is being attached; if the error view is already showing,
   * the new message is ignored until hideErrorView removes it.
   */
  public void showCustomErrorView(String message) {
    if (mErrorView.getParent() != mMainContainer) {
      mMainContainer.addView(mErrorView);
      TextView errorMessageView = (TextView) mErrorView.findViewById(R.id.messageTextView);
      errorMessageView.setText(message);
      mContentRoot.setVisibility(View.GONE);
    }
  }

  public void showErrorView() {
    if (mErrorView.getParent() != mMainContainer) {
      mMainContainer.addView(mErrorView);
      mContentRoot.setVisibility(View.GONE);
    }
  }

  /**
   * Hides mInfoContentRoot behind the message. Nothing in this class removes the info view again,
   * so it stays until the view hierarchy is rebuilt.
   */
  private void showInfoView(String message) {
    if (mInfoView.getParent() != mInfoContainer) {
      mInfoMessage.setText(message);
      mInfoContainer.addView(mInfoView);
      mInfoContentRoot.setVisibility(View.GONE);
    }
  }

  /**
   * A new dialog is built on every call. Touching outside cannot cancel it, but a back press can
   * when isCancelable is true, and that cancels the stored post task.
   */
  private void showProgressDialog(boolean isCancelable) {
    mProgressDialogRequestService = new ProgressDialog(getActivity());
    mProgressDialogRequestService.setMessage(getString(R.string.dialog_requesting_service));
    mProgressDialogRequestService.setCanceledOnTouchOutside(false);
    mProgressDialogRequestService.setCancelable(isCancelable);
    mProgressDialogRequestService.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (mRequestServiceTask != null)
          mRequestServiceTask.cancel(true);
      }
    });
    mProgressDialogRequestService.show();
  }

  /**
   * Uses cancel() rather than dismiss(), so the OnCancelListener also runs and calls cancel(true)
   * on mRequestServiceTask.
   */
  private void dismissProgressDialog() {
    if (mProgressDialogRequestService != null && mProgressDialogRequestService.isShowing()) {
      mProgressDialogRequestService.cancel();
    }
  }

  /**
   * Handles the reply to the post made from the confirm button and shows the outcome in a
   * non-cancelable dialog.
   */
  private class PostDataStatusListener extends DefaultStatusListenerHandler implements
      SimpleHttpResponseStatusListener {
    public PostDataStatusListener(Activity activity,
        boolean selectedFragment) {
      super(activity, selectedFragment);
    }

    @Override
    public void onSuccess(final Object data) {
      // Both dialogs close before parsing. If the body is not JSON, the exception is printed
      // and a generic error dialog appears.
      hideMinhaOiDialog();
      dismissProgressDialog();

      HttpData httpData = (HttpData) data;

      String dados = httpData.data;

      String message = null;
      String title = null;
      String type = null;

      try {
        JSONObject jResponse = new JSONObject(dados);

        // Each key is optional; a missing key leaves its value null, and the dialog is then built
        // with a null title or message.
        if (jResponse.has("text")) {
          message = jResponse.getString("text");
        }

        if (jResponse.has("title")) {
          title = jResponse.getString("title");
        }

        if (jResponse.has("type")) {
          type = jResponse.getString("type");
        }

        View.OnClickListener positiveButtonOnClickListener = null;

        // A type containing "SUCCESS" gets an OK button that finishes the activity, and one
        // containing "ERROR" gets a button that only closes the dialog. The match is by substring
        // and SUCCESS is checked first, so a type containing both words counts as success. Any
        // other type leaves the listener null.
        if (type != null) {
          if (type.contains("SUCCESS")) {
            positiveButtonOnClickListener = new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // The result is set before finish so the calling activity receives 200 as the
                // result code.
                mActivity.setResult(200);
                if (mMinhaOiDialog != null) {
                  mMinhaOiDialog.dismiss();
                }

                mActivity.finish();
              }
            };
          } else if (type.contains("ERROR")) {
            positiveButtonOnClickListener = new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                hideMinhaOiDialog();
              }
            };
          }

          showMinhaOiDialog(false, title, message,
              getString(R.string.MinhaOi_buttonOk), positiveButtonOnClickListener);

          // The status code is saved only when the reply carried a type. The branch with no type
          // and the parse failure below save nothing.
          PreferencesUtils.savePreference(mActivity, "statusCode",
              httpData.statusCode);
        } else {

          // A reply that parses but has no "type" is treated like a failure and shows the generic
          // request error.
          View.OnClickListener dismissDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              hideMinhaOiDialog();
            }
          };

          showMinhaOiDialog(false, "Atenção", getString(R.string.generic_request_service_error),
              getString(R.string.MinhaOi_buttonOk), dismissDialogListener);
        }

      } catch (JSONException e) {
        e.printStackTrace();
        showMinhaOiDialog(false, "Atenção", getString(R.string.generic_request_service_error),
            getString(R.string.MinhaOi_buttonOk), new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                hideMinhaOiDialog();
              }
            });
      }
    }

    @Override
    public void onGenericError(Object data) {
      // Replies not recognised by isAnAppResponse go to the base handler and also show the error
      // view. App replies with 401 or 504 go only to the base handler, and any other code shows
      // the error view alone. The status code is saved in every case.
      hideProgress();
      dismissProgressDialog();
      HttpData httpData = (HttpData) data;
      if (!isAnAppResponse(httpData)) {
        super.handleOnGenericError(this, data);
        handleMessageError(httpData);
      } else {
        int statusCode = httpData.statusCode;
        if (statusCode == 401) {
          super.handleOnGenericError(this, data);
        } else if (statusCode == 504) {
          super.handleOnGenericError(this, data);
        } else {
          handleMessageError(httpData);
        }
      }

      PreferencesUtils.savePreference(mActivity, "statusCode",
          httpData.statusCode);
    }

    // Kept so that cancelling the progress dialog also cancels the request.
    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
      mRequestServiceTask = task;
    }

    /**
     * Two outcomes only: -1001 shows the connection message, and every other code, 500 and up
     * included, shows the generic request error. For example, 503 gives the generic text and -1001
     * gives conexao_indisponivel.
     */
    private void handleMessageError(HttpData httpData) {
      hideProgress();
      if (httpData.statusCode >= 500) {
        showCustomErrorView(mActivity.getResources().getString(
            R.string.generic_request_service_error));
      } else if (httpData.statusCode == -1001) {
        showCustomErrorView(mActivity.getResources().getString(R.string.conexao_indisponivel));
      } else {
        showCustomErrorView(mActivity.getResources().getString(
            R.string.generic_request_service_error));
      }
    }
  }

  /**
   * Handles the initial load and every reload. setTask is left empty, so a load in progress cannot
   * be cancelled from this fragment.
   */
  private class LoadDataStatusListener extends DefaultStatusListenerHandler implements
      SimpleHttpResponseStatusListener {
    public LoadDataStatusListener(Activity activity,
        boolean selectedFragment) {
      super(activity, selectedFragment);
    }

    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {

    }

    @Override
    public void onSuccess(Object data) {
      // Runs first, so the content becomes visible whatever the parse outcome turns out to be.
      hideProgress();
      HttpData httpData = (HttpData) data;
      String tvServiceBeanJson = httpData.data;

      Gson gson = new Gson();

      try {
        // The body is parsed twice: Gson fills the bean, and a JSONObject checks for an "error"
        // key. When an "error" key is present it wins, even if the bean has data.
        mTvServiceBean = gson.fromJson(tvServiceBeanJson, TvServiceBean.class);
        JSONObject jResponse = new JSONObject(tvServiceBeanJson);

        if (jResponse.has("error")) {
          JSONObject jErrorObject = jResponse.getJSONObject("error");

          if (jErrorObject.has("text")) {
            String text = jErrorObject.getString("text");

            showInfoView(text);
          }

        } else if (mTvServiceBean != null && mTvServiceBean.getContractTv() != null
            || mTvServiceBean != null && mTvServiceBean.getPlanNameTv() != null) {
          hideErrorView();
          ensureUi();
        }

      } catch (JSONException | JsonSyntaxException e) {
        // Malformed JSON is reported with the status code of a reply that otherwise arrived; for
        // example, a 200 body that fails to parse shows MinhaOi_dialogMsgGenericError.
        e.printStackTrace();
        handleMessageError(httpData);
      }

    }

    @Override
    public void onGenericError(Object data) {
      hideProgress();

      HttpData httpData = (HttpData) data;

      // Only signal improvement uses the same 401/504 split as the post listener. Unlock always
      // shows the info view with the generic request error whatever the code, and any other target
      // gets only hideProgress.
      if (mTarget.startsWith("native://improvementTvSignal")) {
        if (!isAnAppResponse(httpData)) {
          super.handleOnGenericError(this, data);
          handleMessageError(httpData);
        } else {
          int statusCode = httpData.statusCode;
          if (statusCode == 401) {
            super.handleOnGenericError(this, data);
          } else if (statusCode == 504) {
            super.handleOnGenericError(this, data);
          } else {
            handleMessageError(httpData);
          }
        }
      } else if (mTarget.startsWith("native://unlockTv")) {
        showInfoView(mActivity.getResources().getString(
            R.string.generic_request_service_error));
      }
    }

    /**
     * Same status code split as the post listener, but 500 and up show conteudo_indisponivel and
     * other codes show MinhaOi_dialogMsgGenericError; for example, 502 gives
     * conteudo_indisponivel.
     */
    private void handleMessageError(HttpData httpData) {
      hideProgress();
      if (httpData.statusCode >= 500) {
        showCustomErrorView(mActivity.getResources().getString(
            R.string.conteudo_indisponivel));
      } else if (httpData.statusCode == -1001) {
        showCustomErrorView(mActivity.getResources().getString(R.string.conexao_indisponivel));
      } else {
        showCustomErrorView(mActivity.getResources().getString(
            R.string.MinhaOi_dialogMsgGenericError));
      }
    }
  }

}
