/*
 * Shows a summary of a chosen billing due day and, on confirmation, posts the change to the server
 * and reports the outcome in a dialog. onCreate reads the bean, selected day and product id from
 * the arguments. onViewCreated fills the screen and computes the closing day, which the confirm
 * button later reuses. The button writes the dates into the bean, serializes it and sends it
 * through AppHttpFacade. The inner listener turns the response or error into a success or error
 * dialog, and only the success dialog closes the host activity.
 */
package br.com.bellalio.minhaoi.module.duedate.change.confirm;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.DueDateBean;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;

import com.google.gson.GsonBuilder;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that confirms the new billing due date.
 */
public class MOIConfirmBillingDueDateFragment extends Fragment {

	private Button mBtnConfirm;
	private TextView mNewDueDate;
	private TextView mClosingDate;
	private TextView mExplanationText;
	private TextView mOctExplanationText;
	private TextView mOctObservationText;
	private LinearLayout mOctExplanationContainer;

	private Activity mActivity;
	private PostDataStatusListener mPostDataStatusListener;
	/**
	 * Read from the "dueDateBean" argument. The confirm click writes the chosen dates and month
	 * flag into it and sends it as the request body, and the success message reads its new due
	 * date back.
	 */
	DueDateBean mDueDateBean;
	private String mProductId;
	/**
	 * Read from the "selectedDate" argument; Bundle.getInt gives 0 when the key is absent.
	 */
	int mSelectedDate;
	/**
	 * Set in ensureUi from the selected day and sent again by the confirm click, so ensureUi must
	 * run before the click.
	 */
	int mClosureDate;

	public static MOIConfirmBillingDueDateFragment newInstance(Bundle bundle) {
		MOIConfirmBillingDueDateFragment fragment = new MOIConfirmBillingDueDateFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getArguments() != null) {
			mDueDateBean = (DueDateBean) getArguments().get("dueDateBean");
			mSelectedDate = getArguments().getInt("selectedDate");
			mProductId = getArguments().getString("productId");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState) {
		View mRootView = inflater.inflate(R.layout.fragment_confirm_billing_due_date, container,
				false);

		mNewDueDate = (TextView) mRootView.findViewById(R.id.screenConfirmDueDate_newDueDate);
		mClosingDate = (TextView) mRootView.findViewById(R.id.screenConfirmDueDate_closingDate);
		mExplanationText = (TextView) mRootView.findViewById(R.id.screenConfirmDueDate_explanation);
		mOctExplanationContainer = (LinearLayout) mRootView.findViewById(R.id.screenConfirmDueDate_octExplanationContainer);
		mOctExplanationText = (TextView) mRootView.findViewById(R.id.screenConfirmDueDate_octExplanation);
		mOctObservationText = (TextView) mRootView.findViewById(R.id.screenConfirmDueDate_octObservation);
		mBtnConfirm = (Button) mRootView.findViewById(R.id.screenConfirmDueDate_btnConfirm);

		mActivity = getActivity();

		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		// ensureUi runs before the listener is attached, so mClosureDate is already computed by
		// the time the button can be clicked.
		ensureUi();
		loadListeners();
	}

	private void loadListeners() {

		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDueDateBean.setNewDueDate(mSelectedDate + "");
				mDueDateBean.setClosingDate(mClosureDate + "");
				// Uses the same test as ensureUi: a day found in the current-month map marks the
				// change for this month, and any other day marks it for next month. For example,
				// day 10 with current map {10=3} gives closing day 3 and flag false.
				if(mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null
						&& mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth().containsKey(mSelectedDate)) {

					mDueDateBean.setNextMonthDueDate(false);
				} else {

					mDueDateBean.setNextMonthDueDate(true);
				}


				// A new listener is built on every click. The body contains only the bean's
				// @Expose-annotated fields and is posted for mProductId.
				mPostDataStatusListener =  new PostDataStatusListener(MOIConfirmBillingDueDateFragment.this.mActivity, true);
				new AppHttpFacade(mPostDataStatusListener, MOIConfirmBillingDueDateFragment.this.mActivity)
						.postNewBillingDueDate(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(mDueDateBean), MOIConfirmBillingDueDateFragment.this.mProductId);

			}
		});
	}

	private void ensureUi() {

		mNewDueDate.setText(getString(R.string.new_due_date, mSelectedDate));

		// The current-month map is preferred. The next-month map is used when the current map is
		// null or lacks the day; for example, day 10 with only {10=25} in the next-month map gives
		// closing day 25.
		if(mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null
				&& mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth().containsKey(mSelectedDate)) {

			mClosureDate = mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth().get(mSelectedDate);
		} else {

			mClosureDate = mDueDateBean.getPossibleCombinationsOfDueDateNextMonth().get(mSelectedDate);

		}

		mClosingDate.setText(getString(R.string.closure_due_date, mClosureDate));
		mExplanationText.setText(mDueDateBean.getExplanationText());

		// The OCT container and the observation text are always shown or hidden together.
		if (mDueDateBean.isOctProduct()) {

			mOctExplanationText.setText(mDueDateBean.getOctExplanationText());
			mOctObservationText.setText(mDueDateBean.getOctObsExplanationText());
			mOctExplanationContainer.setVisibility(View.VISIBLE);
			mOctObservationText.setVisibility(View.VISIBLE);
		} else {

			mOctExplanationContainer.setVisibility(View.GONE);
			mOctObservationText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		// The title is reset on every resume. The host must be MOIConfirmBillingDueDateActivity,
		// or the cast below fails.
		super.onResume();

		((MOIConfirmBillingDueDateActivity) getActivity()).setTitle(getString(R.string.confirm_due_date_screen_title));
	}

	/**
	 * Show MinhaOi dialog alert.
	 *
	 * @param cancelable  the cancelable
	 * @param title       the title
	 * @param msg         the msg
	 * @param aBtnLabel   the button label
	 * @param success     whether to close the screen with a success result on confirm
	 */
	private void showMinhaOiDialog(boolean cancelable, String title, String msg, String aBtnLabel, final boolean success) {

		// Every caller passes cancelable false, so the dialog closes only through its button. With
		// success true the button sets activity result 200 and finishes the activity; otherwise it
		// only dismisses the dialog.
		final MinhaOiDialog minhaOiDialog = new MinhaOiDialog(mActivity, title, msg);
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (minhaOiDialog != null) {
					if (success) {
						mActivity.setResult(200);
						minhaOiDialog.dismiss();
						mActivity.finish();
					} else {
						minhaOiDialog.dismiss();
					}
				}
			}
		};

		minhaOiDialog.setPositiveButton(aBtnLabel, listener);
		minhaOiDialog.setCancelable(cancelable);
		minhaOiDialog.show();
	}

	/**
	 * Receives the outcome of the due-date POST. Successes lead to the success or error dialog,
	 * and failures are split between the base handler and handleMessageError.
	 */
	private class PostDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

		/**
		 * Instantiates a new post data status listener.
		 *
		 * @param activity           the activity
		 * @param isSelectedFragment the is selected fragment
		 */
		public PostDataStatusListener(Activity activity, boolean isSelectedFragment) {

			super(activity, isSelectedFragment);
		}

		/**
		 * Left empty, so the task handle is not kept.
		 */
		@Override
		public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
		}

		@Override
		public void onSuccess(Object response) {

			HttpData serviceResponse = (HttpData) response;

			// A null response, or one with null data, shows no dialog at all.
			if(serviceResponse != null &&  serviceResponse.data != null) {

				String json = serviceResponse.data;

				String protocol = null;
				// A body that is not valid JSON, or that lacks "protocol", leaves protocol null
				// and leads to the error dialog below.
				try {
					JSONObject obj = new JSONObject(json);
					if (obj.has("protocol")) {
						protocol = obj.getString("protocol");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (protocol != null) {

					// The success message is filled with the bean's new due date and the returned
					// protocol.
					showMinhaOiDialog(false, getString(R.string.dialog_success_title),
							getString(R.string.dialog_success_message, mDueDateBean.getNewDueDate(), protocol),
							getString(R.string.MinhaOi_buttonOk), true);
				} else {
					showMinhaOiDialog(false, getString(R.string.dialog_error_title), getString(R.string.conteudo_indisponivel),
							getString(R.string.MinhaOi_buttonOk), false);
				}
			}
		}

		@Override
		public void onGenericError(Object error) {

			HttpData errorCode = (HttpData) error;

			// Non-app responses go to the base handler and then also get a dialog from
			// handleMessageError. App responses with 401 or 504 go only to the base handler, and
			// any other status goes only to handleMessageError. For example, an app response with
			// status 503 shows the conteudo_indisponivel dialog.
			if (!isAnAppResponse(errorCode)) {

				super.handleOnGenericError(this, error);
				handleMessageError(errorCode);

			} else {

				int statusCodeError = errorCode.statusCode;

				if (statusCodeError == 401) {

					super.handleOnGenericError(this, error);

				} else if (statusCodeError == 504) {

					super.handleOnGenericError(this, error);
				} else {

					handleMessageError(errorCode);
				}
			}
		}

		private void handleMessageError(HttpData errorCode) {

			// Statuses of 500 or more, exactly -1001, and all others each map to one message. All
			// three dialogs pass success false, so none of them closes the screen.
			if (errorCode.statusCode >= 500) {

				showMinhaOiDialog(false, getString(R.string.dialog_error_title), getString(R.string.conteudo_indisponivel),
						getString(R.string.MinhaOi_buttonOk), false);
			} else if(errorCode.statusCode == -1001 ) {

				showMinhaOiDialog(false, getString(R.string.dialog_error_title), getString(R.string.conexao_indisponivel),
						getString(R.string.MinhaOi_buttonOk), false);
			} else {

				showMinhaOiDialog(false, getString(R.string.dialog_error_title), getString(R.string.MinhaOi_dialogMsgGenericError),
						getString(R.string.MinhaOi_buttonOk), false);
			}
		}
	}
}
