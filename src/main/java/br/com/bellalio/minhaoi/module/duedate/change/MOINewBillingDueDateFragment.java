/*
 * Shows plan data for a product and lets the user pick a new billing due day before moving on to a
 * confirmation screen. onViewCreated starts a load through AppHttpFacade when a productId argument
 * is present. LoadDataStatusListener receives the reply, parses it with Gson into mDueDateBean,
 * and either fills the screen in ensureUi or shows an info or error panel. The spinner's first
 * entry is a prompt, and each later entry matches, at index minus one, a key list built from the
 * current-month map followed by the next-month map. Both the spinner listener and the continue
 * button rely on that order.
 */
package br.com.bellalio.minhaoi.module.duedate.change;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.DueDateBean;
import br.com.bellalio.minhaoi.module.duedate.change.confirm.MOIConfirmBillingDueDateActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class MOINewBillingDueDateFragment extends Fragment {

	private TextView mPlanName;
	private TextView mPlanTerminal;
	private TextView mCpfDescription;
	private TextView mCurrentDueDateDescription;
	private EditText mClosureDate;
	private Spinner mNewDueDateSpinner;
	private Button mBtnContinue;
    private LinearLayout mContentRoot;
    private TextView mTitle;
    /**
     * Keys are the offered due days and values are the closure date shown for each day; they are
     * assigned only when the response supplies a map.
     */
    private Map<Integer, Integer> mPossibleCombinationsOfDueDateCurrentMonth,
            mPossibleCombinationsOfDueDateNextMonth;

	private Button mBtnReload;
	private FrameLayout mMainContainer;
	private FrameLayout mInfoContainer;
	private LinearLayout mInfoContentRoot;
	private View mErrorView;
    private View mInfoView;
	private Activity mActivity;
	private DueDateBean mDueDateBean;
	private String mProductId;
	private View mRootView;

	/**
	 * Shared by the first load and by every reload triggered from the error panel.
	 */
	LoadDataStatusListener mLoadDataStatusListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.fragment_billing_due_date,
				container, false);

        mTitle = (TextView) mRootView.findViewById(R.id.fragNewBillingDueDate_title);
		mPlanName = (TextView) mRootView.findViewById(R.id.fragNewBillingDueDate_planName);
		mPlanTerminal = (TextView) mRootView.findViewById(R.id.fragNewBillingDueDate_planTerminal);
		mCpfDescription = (TextView) mRootView.findViewById(R.id.fragNewBillingDueDate_cpfDescription);
		mCurrentDueDateDescription = (TextView) mRootView.findViewById(R.id.fragNewBillingDueDate_currentDueDateDescription);
		mNewDueDateSpinner = (Spinner) mRootView.findViewById(R.id.fragNewBillingDueDate_newDateSpinner);
        mClosureDate = (EditText) mRootView.findViewById(R.id.fragNewBillingDueDate_closureDate);
		mBtnContinue = (Button) mRootView.findViewById(R.id.fragNewBillingDueDate_btnContinue);
		mContentRoot = (LinearLayout) mRootView.findViewById(R.id.fragNewBillingDueDate_contentRoot);
		mMainContainer = (FrameLayout) mRootView.findViewById(R.id.mainContainer);
        mInfoContainer = (FrameLayout) mRootView.findViewById(R.id.fragNewBillingDueDate_infoContainer);
        mInfoContentRoot = (LinearLayout) mRootView.findViewById(R.id.fragNewBillingDueDate_infoContentRoot);
        // Inflated with no parent so it can be attached to and detached from mMainContainer
        // repeatedly; mInfoView is inflated the same way for mInfoContainer.
        mErrorView = getActivity().getLayoutInflater().inflate(R.layout.comp_alert_reload, null);
        mBtnReload = (Button) mErrorView.findViewById(R.id.buttonReload);

        mInfoView = getActivity().getLayoutInflater().inflate(R.layout.comp_alert_info, null);

        mActivity = getActivity();

		return mRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        // Without a productId no request is sent and the screen is never filled, but the button
        // listeners are still attached below.
        if (getArguments() != null && getArguments().get("productId") != null) {

            mProductId = (String) getArguments().get("productId");

			mLoadDataStatusListener = new LoadDataStatusListener(mActivity, true);

            new AppHttpFacade(mLoadDataStatusListener, mActivity).loadDueDateData(mProductId);

			// The progress layout stays visible until the listener calls hideProgress on success
			// or error.
			showProgress();
        }

		loadListeners();
	}

	private void ensureUi() {
		
		if (mDueDateBean != null) {

            mTitle.setText(mDueDateBean.getTitle());
			mPlanName.setText(mDueDateBean.getPlanName());
			mPlanTerminal.setText(mDueDateBean.getFormattedTerminal());
			// Only the CPF value is bolded, by wrapping it in b tags and parsing it with
			// Html.fromHtml; String.valueOf turns a null label into the text null.
			mCpfDescription.setText(TextUtils.concat(String.valueOf(mDueDateBean.getCpfDescription()), Html.fromHtml("<b>" + mDueDateBean.getCpf() + "</b>")));
			mCurrentDueDateDescription.setText(TextUtils.concat(String.valueOf(mDueDateBean.getCurrentDueDateDescription()), Html.fromHtml("<b>" + mDueDateBean.getCurrentDueDate() + "</b>")));
			mClosureDate.setHint(mDueDateBean.getFinalDateDescription());
			// The closure field is display-only, and continue stays disabled until a real day is
			// chosen in the spinner.
			mClosureDate.setEnabled(false);
			mBtnContinue.setEnabled(false);

            final ArrayList<Integer> integerArray = new ArrayList<>();
            ArrayList<String> stringSpinnerArray = new ArrayList<>();

            // This prompt occupies spinner position 0, which is why every lookup below subtracts
            // one.
            stringSpinnerArray.add(mDueDateBean.getComboDueDateDescription());

			if (mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth() != null) {

				mPossibleCombinationsOfDueDateCurrentMonth = mDueDateBean.getPossibleCombinationsOfDueDateCurrentMonth();
                // Keys are appended in the same keySet order as the labels, so the label at
                // position p pairs with integerArray at p - 1. Example: current-month keys 5 and
                // 10 plus next-month key 15 give labels at positions 1, 2 and 3 and integerArray
                // [5, 10, 15]; choosing position 3 reads index 2, which is day 15.
                integerArray.addAll(mPossibleCombinationsOfDueDateCurrentMonth.keySet());

                for (Integer key : mPossibleCombinationsOfDueDateCurrentMonth.keySet()) {
                    stringSpinnerArray.add("Nova data de vencimento: " + key.toString());
                }
            }

            if (mDueDateBean.getPossibleCombinationsOfDueDateNextMonth() != null) {

                mPossibleCombinationsOfDueDateNextMonth = mDueDateBean.getPossibleCombinationsOfDueDateNextMonth();
                integerArray.addAll(mPossibleCombinationsOfDueDateNextMonth.keySet());

                for (Integer key : mPossibleCombinationsOfDueDateNextMonth.keySet()) {
                    stringSpinnerArray.add("Nova data de vencimento: " + key.toString());
                }


            }

            final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, stringSpinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mNewDueDateSpinner.setAdapter(spinnerArrayAdapter);
            mNewDueDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (position != 0) {

                        int pos = position -1;

                        // The current-month map is checked first, so a day present in both maps
                        // shows the current-month closure date.
                        if (mPossibleCombinationsOfDueDateCurrentMonth != null && mPossibleCombinationsOfDueDateCurrentMonth.containsKey(integerArray.get(pos))) {
                            mClosureDate.setText("Nova data de fechamento: " + mPossibleCombinationsOfDueDateCurrentMonth.get(integerArray.get(pos)));
                        } else if (mPossibleCombinationsOfDueDateNextMonth.containsKey(integerArray.get(pos))) {
                            mClosureDate.setText("Nova data de fechamento: " + mPossibleCombinationsOfDueDateNextMonth.get(integerArray.get(pos)));
                        }

                        mBtnContinue.setEnabled(true);
                    } else {
                        // Returning to the prompt disables continue again and clears the closure
                        // text.
                        mBtnContinue.setEnabled(false);
                        mClosureDate.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
	}

	private void loadListeners() {
		
		mBtnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // Continue is enabled only for positions above 0, so position - 1 below is a valid
                // index.
                int position = mNewDueDateSpinner.getSelectedItemPosition();

                // Rebuilt from the same two maps in the same order as the spinner labels, so the
                // index matches the selection as long as the maps are unchanged since ensureUi
                // ran.
                ArrayList<Integer> tempArray = new ArrayList<>();

                if (mPossibleCombinationsOfDueDateCurrentMonth != null) {
                    tempArray.addAll(mPossibleCombinationsOfDueDateCurrentMonth.keySet());
                }

                if (mPossibleCombinationsOfDueDateNextMonth != null) {
                    tempArray.addAll(mPossibleCombinationsOfDueDateNextMonth.keySet());
                }

                int selectedDate = tempArray.get(position-1);

				Bundle bundle = new Bundle();
				bundle.putSerializable("dueDateBean", mDueDateBean);
                bundle.putInt("selectedDate", selectedDate);
				bundle.putString("productId", mProductId);

				final Intent intent = new Intent(getActivity(), MOIConfirmBillingDueDateActivity.class);
				intent.putExtras(bundle);
				// Started from the host activity, so the result for request code 1000 is delivered
				// to the activity's onActivityResult rather than to this fragment.
				getActivity().startActivityForResult(intent, 1000);
			}
		});

		mBtnReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the same request, then removes the error panel so the content root can
				// be swapped for the progress layout.
				new AppHttpFacade(mLoadDataStatusListener, mActivity).loadDueDateData(mProductId);
				hideErrorView();
				showProgress();
			}
		});
	}

	private void showProgress() {

		// Looked up on every call; if the layout has no view with this id, neither the content nor
		// the loading view changes.
		LinearLayout mLayoutLoading = (LinearLayout) mRootView.findViewById(R.id.fragNewBillingDueDate_Loading);

		if (mLayoutLoading != null) {
			mContentRoot.setVisibility(View.GONE);
			mLayoutLoading.setVisibility(View.VISIBLE);
		}
	}

	private void hideProgress() {

		LinearLayout mLayoutLoading = (LinearLayout) mRootView.findViewById(R.id.fragNewBillingDueDate_Loading);
		
		if (mLayoutLoading != null) {
			mContentRoot.setVisibility(View.VISIBLE);
			mLayoutLoading.setVisibility(View.GONE);
		}
	}

	public void hideErrorView() {

		// The parent check makes this a no-op when the error view is not attached.
		if (mErrorView.getParent() == mMainContainer) {
			mMainContainer.removeView(mErrorView);
			mContentRoot.setVisibility(View.VISIBLE);
		}
	}

	public void showCustomErrorView(String message) {
		// Adding a view that already has a parent throws, so the check guards repeated calls; if
		// the panel is already shown, the new message is not applied.
		if (mErrorView.getParent() != mMainContainer) {
			mMainContainer.addView(mErrorView);
			TextView errorMessageView = (TextView) mErrorView.findViewById(R.id.messageTextView);
			errorMessageView.setText(message);
			mContentRoot.setVisibility(View.GONE);
		}
	}

	public void showErrorView() {
		if (mErrorView.getParent() != mMainContainer ) {
			mMainContainer.addView(mErrorView);
			mContentRoot.setVisibility(View.GONE);
		}
	}

    private void showInfoView(String text) {
        // No method here removes the info view, so once shown it stays in place while the
        // fragment's view exists.
        if ( mInfoView.getParent() != mInfoContainer ) {
            TextView infoMessageView = (TextView) mInfoView.findViewById(R.id.messageTextView);
            infoMessageView.setText(text);
            mInfoContainer.addView(mInfoView);
            mInfoContentRoot.setVisibility(View.GONE);
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		((MOIChangeDueDateActivity)getActivity()).setTitle(getString(R.string.new_due_date_screen_title));
	}

	private class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

		public LoadDataStatusListener(Activity activity,
				boolean isSelectedFragment) {
			super(activity, isSelectedFragment);
		}

		@Override
		public void onSuccess(Object object) {
			// Progress is hidden before the data is checked, so the content root becomes visible
			// even when the reply turns out to be an error.
			hideProgress();

			final HttpData httpData = (HttpData) object;
			final String json = httpData.data;
			Gson gson = new Gson();

			mDueDateBean = gson.fromJson(json, DueDateBean.class);

			// A parsed bean without a plan name counts as no data, and the raw JSON is then read
			// for error.text to show in the info panel. If that text is absent, hiding the
			// progress is the only visible change.
			if (mDueDateBean != null && mDueDateBean.getPlanName() != null) {
				hideErrorView();
				ensureUi();
			} else {

                try {
                    JSONObject jsonObject = new JSONObject(json);

                    if (jsonObject.has("error") ) {
                        JSONObject jErrorObject = jsonObject.getJSONObject("error");
                        if (jErrorObject.has("text") ) {
                            String text = jErrorObject.getString("text");
                            showInfoView(text);
                        }
                    }

                } catch (JSONException e) {
                    // A reply that is not a JSON object is only logged.
                    e.printStackTrace();
                }
			}
		}

		@Override
		public void onGenericError(Object object) {
			hideProgress();

			final HttpData httpData = (HttpData) object;

			// Replies that isAnAppResponse rejects get both the base handler and the inline error
			// panel. For app replies, 401 and 504 go only to the base handler, and every other
			// code goes only to the panel.
			if (!isAnAppResponse(httpData)) {
				super.handleOnGenericError(this, object);
				handleMessageError(httpData);
			} else {
				switch (httpData.statusCode) {
				case 401:
					super.handleOnGenericError(this, object);
					break;
				case 504:
					super.handleOnGenericError(this, object);
					break;
				default:
					handleMessageError(httpData);
				}
			}
		}

		private void handleMessageError(HttpData httpData) {
			hideProgress();
			// Example: 503 selects conteudo_indisponivel, -1001 selects conexao_indisponivel, and
			// 404 selects the generic message. The 500-or-above check runs first, so a 504 that
			// reaches here from a non-app reply also shows conteudo_indisponivel.
			if (httpData.statusCode >= 500) {
				showCustomErrorView(mActivity.getResources().getString(R.string.conteudo_indisponivel));
			} else if (httpData.statusCode == -1001) {
				showCustomErrorView(mActivity.getResources().getString(R.string.conexao_indisponivel));
			} else {
				showCustomErrorView(mActivity.getResources().getString(R.string.MinhaOi_dialogMsgGenericError));
			}
		}

		@Override
		public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) {
			
		}

	}
}
