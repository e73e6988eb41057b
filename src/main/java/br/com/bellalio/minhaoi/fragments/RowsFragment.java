/*
 * A screen or tab that loads a JSON description of rows from the server, builds RowBean objects
 * from it and draws them into a pull-to-refresh list. onCreateView chooses the source: saved
 * state, a fixed home target, a URL or a ready HttpData. It then starts the request with a
 * LoadDataStatusListener, whose success path calls ensureUI, which parses configs and rows and
 * then calls drawComponents. Loaded configs enable the shake detector and the recharge broadcast
 * receiver, which both call callLoadRechargeHome. The LoadRechargeHomeStatusListener created there
 * calls back into this class's dialog and activity-launch helpers. The receiver is registered in
 * onResume and released in onPause and onDestroy, and onDestroy cancels both background tasks.
 */
package br.com.bellalio.minhaoi.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.activity.BillingFragmentAdapter;
import br.com.bellalio.minhaoi.activity.HomeActivity;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;
import br.com.bellalio.minhaoi.model.AccountProductRowBean;
import br.com.bellalio.minhaoi.model.AccountValueRowBean;
import br.com.bellalio.minhaoi.model.AlertInfoRowBean;
import br.com.bellalio.minhaoi.model.BannerInfoRowBean;
import br.com.bellalio.minhaoi.model.BarCodeRowBean;
import br.com.bellalio.minhaoi.model.BarRowBean;
import br.com.bellalio.minhaoi.model.ButtonRowBean;
import br.com.bellalio.minhaoi.model.ComboRowBean;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.ExtraInfoRowBean;
import br.com.bellalio.minhaoi.model.MessageRowBean;
import br.com.bellalio.minhaoi.model.PhoneNumberRowBean;
import br.com.bellalio.minhaoi.model.ProductOwnedRowBean;
import br.com.bellalio.minhaoi.model.RechargeTargetRowBean;
import br.com.bellalio.minhaoi.model.RowBean;
import br.com.bellalio.minhaoi.model.SeparatorRowBean;
import br.com.bellalio.minhaoi.model.SimpleTextRowBean;
import br.com.bellalio.minhaoi.model.TextAlertRowBean;
import br.com.bellalio.minhaoi.model.TextTargetRowBean;
import br.com.bellalio.minhaoi.model.TextValueRowBean;
import br.com.bellalio.minhaoi.model.TitleRowBean;
import br.com.bellalio.minhaoi.model.UserInfoBean;
import br.com.bellalio.minhaoi.recharge.activity.MinhaOiRechargeActivity;
import br.com.bellalio.minhaoi.rows.listener.MinhaOiOnClickRowListener;
import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;
import br.com.bellalio.minhaoi.util.ProtocolUtil;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;

import androidx.fragment.app.Fragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.android.framework.async.cookie.CookieManager;
import br.com.bellalio.android.framework.http.HttpData;
import com.squareup.seismic.ShakeDetector;

public class RowsFragment extends Fragment {
	public final static String TAG = "RowsFragment";
 	/**
 	 * Static, so all instances share it. The first billings-tab resume in the process clears it
 	 * and skips the notification reload.
 	 */
 	private static boolean firstTimeLoading = true;
	/**
	 * Rows in the order drawComponents renders them. ensureUI and the error-row helpers replace
	 * the contents.
	 */
	private ArrayList<RowBean> mListRows = new ArrayList<RowBean>();	
	/**
	 * The last response passed to ensureUI. It is saved in instance state so the rows can be
	 * rebuilt by parsing it again.
	 */
	private HttpData mHttpData = null;	
	private View mView;
	Activity mActivity;
	MinhaOiDialog minhaOiDialog;
	/**
	 * One of the AppHttpFacade LOAD_HOME_* constants. It selects the initial request and is
	 * compared with HomeActivity.mIntFragmentSelected to decide whether this is the visible tab.
	 */
	private int mTarget;
	/**
	 * Taken from the configs' currentDate. An empty value suppresses the footer text.
	 */
	private String lastUpdated = "";
	/**
	 * Tab name handed to several row beans. RECARGA and AJUDA also suppress the footer.
	 */
	private String parentTab = "";
	/**
	 * Column chart from the response's landscapeInfo. It is saved as a string and parsed again in
	 * onCreateView.
	 */
	public JSONObject jsonChart = null;
	boolean mInternalViewPager = false;
	//in case of a generic error message
	boolean mGenericErrorMessage = false;
	public ViewPager mPager;
	public UnderlinePageIndicator mIndicator;
	public BillingFragmentAdapter mAdapter;
	/**
	 * Set when a response contains a chart. onResume then allows free rotation, while onPause
	 * always forces portrait.
	 */
	boolean hasLandscape = false;
	private ShakeDetector.Listener mShakeDetectorListener;
	private ShakeDetector mShakeDetector;
    // time to prevent cheating when the user shake a lot of times
    long mShakeLastTime = 0;
	/**
	 * Set by the refresh listener and cleared by LoadDataStatusListener.onSuccess after it ends
	 * the refresh animation.
	 */
	boolean isPullRefresh = false;
	
    /**
     * Task loading the data and its status listener
     */
    AsyncTask<HttpRequestBase, Void, HttpData> mLoadDataTask;
    LoadDataStatusListener mLoadDataStatusListener;
    
    /**
     * Task loading the recharge home and its status listener
     */
    AsyncTask<HttpRequestBase, Void, HttpData> mLoadRechargeTask;
    private LoadRechargeHomeStatusListener mLoadRechargeHomeStatusListener;
    // listener used to update the notification badge count
    private UpdateBadgeListener updateBadgeListener;
    /**
     * Configs from the last parsed response. The shake listener and the recharge receiver read its
     * userInfo.favoriteNumber.
     */
    ConfigsBean mConfigs;
    private BroadcastReceiver mRechargeActionReceiver;
	/**
	 * URL reused by pull-to-refresh, the retry button and the notification reload. When it is null
	 * or empty, refresh and retry are not offered.
	 */
	String mTargetUrl;
	/**
	 * Null until drawComponents first runs.
	 */
	PullToRefreshScrollView mPullRefreshScrollView;


	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment RowsFragment.
	 */
	public static RowsFragment newInstance() {
		return new RowsFragment();
	}
	/**
	 * Creates the status listener handling with the background request.
	 * @return
	 */
	private LoadDataStatusListener getLoadDataStatusListener() {
		LoadDataStatusListener loadDataStatusListener = null;
		mActivity = getActivity();
		if(mActivity != null) {
			loadDataStatusListener = new LoadDataStatusListener(this, mActivity, !isCurrentSelectedFragment());
		}
		return loadDataStatusListener;
	}
	/**
	 * 
	 * Method responsible for reading the json object and transforming into the 
	 * row object.
	 *  
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	private RowBean getRow(final JSONObject jsonObject)
			throws JSONException {
		RowBean row = null;
		
		if (jsonObject.has("productOwnedRow")) {
			row = new ProductOwnedRowBean(jsonObject, mView, parentTab);
		} else if (jsonObject.has("accountProductRow")) {
			row = new AccountProductRowBean(jsonObject, parentTab);
		} else if (jsonObject.has("barRow")) {
			row = new BarRowBean(jsonObject, mView);
		} else if (jsonObject.has("separatorRow")) {
			row = new SeparatorRowBean(jsonObject);
		} else if (jsonObject.has("textValueRow")) {
			row = new TextValueRowBean(jsonObject, parentTab);
		} else if (jsonObject.has("textTargetRow")) {
			row = new TextTargetRowBean(jsonObject, mTargetUrl, parentTab);
		} else if (jsonObject.has("accountValueRow")) {
			row = new AccountValueRowBean(jsonObject);
		} else if (jsonObject.has("barCodeRow")) {
			row = new BarCodeRowBean(jsonObject, parentTab, getString(R.string.analytics_events_row_barcode_copy),
					getString(R.string.analytics_events_row_barcode_send), AnalyticsWrapper.getEncodedCpf(), getString(R.string.analytics_event_label_click));
		} else if (jsonObject.has("phoneNumberRow")) {
			row = new PhoneNumberRowBean(jsonObject);
		} else if (jsonObject.has("comboRow")) {
			row = new ComboRowBean(jsonObject);
		} else if (jsonObject.has("messageRow")) {
			row = new MessageRowBean(jsonObject);
		} else if (jsonObject.has("titleRow")) {
			row = new TitleRowBean(jsonObject);
		} else if (jsonObject.has("extraInfoRow")) {
			row = new ExtraInfoRowBean(jsonObject);
		} else if (jsonObject.has("alertInfoRow")) {
			row = new AlertInfoRowBean(jsonObject);
		} else if (jsonObject.has("bannerInfoRow")) {
			row = new BannerInfoRowBean(jsonObject);
		} else if (jsonObject.has("textAlertRow")) {
			row = new TextAlertRowBean(jsonObject);
		} else if (jsonObject.has("simpleTextRow")) {
			row = new SimpleTextRowBean(jsonObject);
		} else if(jsonObject.has("rechargeTargetRow")){
			row = new RechargeTargetRowBean(jsonObject);
		} else if(jsonObject.has("buttonRow")) {
			row = new ButtonRowBean(jsonObject);
		}
		
		return row;
	}	
	/**
	 * Method responsible for reading the whole json and converting into the 
	 * respective list of rows.
	 * 
	 * @param result
	 */
	final void ensureUI(Object result) {
		final Activity activity = getActivity();
		if(result != null) {
			mHttpData = (HttpData)result;	
			if(mHttpData.data != null && mHttpData.data.length() > 0) {
				//initializing
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(mHttpData.data);
					// Old rows are dropped before parsing, so a JSONException later in the parse
					// leaves only the default error row.
					mListRows.clear();
					mListRows = new ArrayList<RowBean>();
					//adding configs
					if(jsonObject.has("configs")) {
		            	//reading configs
		            	JSONObject jsonObjectConfigs = jsonObject.getJSONObject("configs");
						mConfigs = new ConfigsBean(jsonObjectConfigs);
		            	
		            	if(jsonObjectConfigs.has("ussdTypeConfig")) {
							final JSONObject jsonUSSD = new JSONObject(
									jsonObjectConfigs
											.getString("ussdTypeConfig"));

							if (jsonUSSD.getBoolean("enable")) {
								String title = "Clica aqui e pegue uma promoção!";
								
								final String ussdCode = "promotional&"
										+ jsonObjectConfigs
												.getString("ussdTypeConfig");
								final BannerInfoRowBean rb = new BannerInfoRowBean(
										title, "native://" + ussdCode);

								rb.setRowClickListener(new MinhaOiOnClickRowListener(
										rb));

								mListRows.add(rb);
							}
						}
		            	
		            	if(jsonObjectConfigs.has("currentDate")) {
		            		lastUpdated = jsonObjectConfigs.getString("currentDate");
		            	}
		            	
		            	//updating the notification badge counter
		            	if(mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {
		            		if(jsonObjectConfigs.has("notificationBadge")) {
		            			//we post it back to the activity
		            			updateBadgeListener.updateBadge(jsonObjectConfigs.getInt("notificationBadge"));
		            		}
		            	}
		            	// The protocol handling, shake setup, header cell and orientation change
		            	// all need an attached activity.
		            	if(activity != null) {
		            		if(mConfigs != null) {
			            		//handling the protocol info of the response
			            		ProtocolUtil.handleProtocolInfo(activity.getApplicationContext(), mConfigs);
	            				//Shake to Recharge:
								configShakeDetector(mConfigs);
								//trying to simulate that enableRecharge is false
								mConfigs.enableRecharge = false;
	            				if(mConfigs.enableRecharge) {
			            			final View rechargeHeaderCellLayout = activity.findViewById(R.id.headerCelCellLayout);
			            			if(rechargeHeaderCellLayout != null) {
			            				rechargeHeaderCellLayout.setVisibility(View.VISIBLE);
			            				rechargeHeaderCellLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												//checking if there is a cell
												if(mConfigs != null && mConfigs.userInfo != null && mConfigs.userInfo.favoriteNumber != null) {
													callLoadRechargeHome(mConfigs, false, false);
												}
											}
											
										});
			            			}
				            	}
		            		}
		            		// A column chart makes the screen landscape-capable: rotation is
		            		// unlocked now and again in onResume.
		            		if(jsonObject.has("landscapeInfo") && jsonObject.getJSONObject("landscapeInfo").has("columnChart")) {
		            			jsonChart = jsonObject.getJSONObject("landscapeInfo").getJSONObject("columnChart");
		            			hasLandscape = true;
		            			if(activity != null) {
		                			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		        				}
		            		}
		            	}
		            }
					// Each top-level entry may carry a listRow whose child rows are added before
					// the entry's own row. For example, [{listRow:{rows:[a,b]}, titleRow:…}]
					// yields a, b, then the title row.
					if(jsonObject.has("rows")) {
						final	JSONArray jsonArray = jsonObject.getJSONArray("rows");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jo = jsonArray.getJSONObject(i);
							if(jo.has("listRow")) {
								JSONObject jorows = jo.getJSONObject("listRow");
								if(jorows.has("rows")) {
									final JSONArray jArray = jorows.getJSONArray("rows");
									for (int j = 0; j < jArray.length(); j++) {
										final JSONObject jsonChildRows = jArray.getJSONObject(j);										
										// Child rows get the default headers plus a Cookie header
										// built from the stored cookies as name=value; pairs. For
										// example, cookies s=1 and t=2 give "s=1;t=2;". Parent
										// rows get no headers.
										final RowBean rowBean = getRow(jsonChildRows);
										//creating standard cookie
										Map<String, String> headers = new HashMap<String, String>();
		                                headers.putAll(ServerURLsUtil.defaultHeaders);									
		                                String cookies = "";								
		                                for (Cookie cookie : CookieManager.getCookies(mActivity)) {
		                                	cookies += cookie.getName() + "=" + cookie.getValue() + ";";
		                                }								
		                                headers.put("Cookie", cookies);	                                
	                                    if (rowBean != null) {	                                    	
	                                    	rowBean.setHeaders(headers);
	                                    	//setting row click behavior
	                                    	rowBean.setRowClickListener(new MinhaOiOnClickRowListener(rowBean));
	                                    	mListRows.add(rowBean);
	                                    }
									}
								}
							}
							//organizing the parent row
							final RowBean rowBean = getRow(jo);
							// Parent rows receive the fragment view in their click listener
							// whenever the view exists.
							if (rowBean != null) {
								if(mView != null) {
									//setting row click behavior
	                            	rowBean.setRowClickListener(new MinhaOiOnClickRowListener(rowBean, mView));
								} else {
									//setting row click behavior
	                            	rowBean.setRowClickListener(new MinhaOiOnClickRowListener(rowBean));
								}                            	
                            	mListRows.add(rowBean);
                            }
						}
					} else {
						// A response without rows shows a single default message row.
						mListRows.add(new MessageRowBean());
					}
					drawComponents();
				} catch (JSONException e) {
					e.printStackTrace();
					showMessageErrorRow("");
				}
			}
			// Runs whether parsing succeeded or fell back to the error row.
			hideProgress();
		}
	}
	public RowsFragment() {
		// Required empty public constructor
	}
	/**
	 * The host must implement UpdateBadgeListener. Otherwise attaching fails at once with a
	 * ClassCastException naming the activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {        
			updateBadgeListener = (UpdateBadgeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " deve implementar a interface UpdateBadgeListener");
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
	/**
	 * Inflates the view and chooses the data source. Saved state takes priority over arguments,
	 * and nothing here checks whether a request is already running.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.debug(TAG, "onCreateView ");
		mView = inflater.inflate(R.layout.fragment_rows, container, false);	
		mActivity = getActivity();
		
		// The restore order is: the saved response rebuilt through ensureUI, then a saved row
		// list, then the error row when the saved flag is true, and otherwise a fresh load of
		// mTargetUrl.
		if(savedInstanceState != null) {
			LogUtil.debug(TAG, "saveInstanceState != null ");
			if(savedInstanceState.containsKey("jsonChart")) {
				LogUtil.debug(TAG, "jsonChart ");
				try {
					jsonChart = new JSONObject(savedInstanceState.getString("jsonChart"));
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
			if(savedInstanceState.containsKey("targetUrl")) {
				LogUtil.debug(TAG, "targetUrl ");
				mTargetUrl = savedInstanceState.getString("targetUrl");
			}
			if(savedInstanceState.containsKey("parentTab")) {
				LogUtil.debug(TAG, "parentTab ");
				parentTab = savedInstanceState.getString("parentTab");
			}
			if(savedInstanceState.containsKey("target")) {
				LogUtil.debug(TAG, "target ");
				mTarget =  savedInstanceState.getInt("target");
			}
			// Created before any branch so that the reload, the retry button and pull-to-refresh
			// all have a listener.
			mLoadDataStatusListener = getLoadDataStatusListener();
			if(savedInstanceState.containsKey("httpData")) {
				LogUtil.debug(TAG, "httpData ");
				mHttpData = (HttpData) savedInstanceState.getSerializable("httpData");
				ensureUI(mHttpData);
			} else if(savedInstanceState.containsKey("listRows")) {
				LogUtil.debug(TAG, "listRows ");
				mListRows = (ArrayList<RowBean>) savedInstanceState.getSerializable("listRows");
				drawComponents();
			} else if(savedInstanceState.getBoolean("genericErrorMessage")) {
				mGenericErrorMessage = savedInstanceState.getBoolean("genericErrorMessage");
				if(mGenericErrorMessage) {
					showMessageErrorRow("");
				}
			} else {
				//Loading Data
	        	//showing message that data is being loaded 
				new AppHttpFacade(mLoadDataStatusListener, mActivity).loadInternalScreenData(mTargetUrl);
				showProgress();
			}			
		} else {
			LogUtil.debug(TAG, "saveInstanceState == null ");
			// On first creation the arguments choose one of three sources. A target constant loads
			// the matching home data and records its URL for refresh. targetUrl loads that URL.
			// dataObject renders without any request.
			if (getArguments() != null) {
				if(getArguments().containsKey("parentTab")) {
					LogUtil.debug(TAG, "parentTab ");
					parentTab = getArguments().getString("parentTab");
				}
				if(getArguments().containsKey("target")) {
					mTarget = getArguments().getInt("target");
					mLoadDataStatusListener = getLoadDataStatusListener();
					if(mTarget == AppHttpFacade.LOAD_HOME_PRODUCTS) {
						new AppHttpFacade(mLoadDataStatusListener, mActivity).loadHomeData();
						mTargetUrl = ServerURLsUtil.getHomeURL(mActivity);
					} else if(mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {
						new AppHttpFacade(mLoadDataStatusListener, mActivity).loadBillingsData();
						mTargetUrl = ServerURLsUtil.getBillingsURL(mActivity);
					} else if(mTarget == AppHttpFacade.LOAD_HOME_HELP) {
						new AppHttpFacade(mLoadDataStatusListener, mActivity).loadHelpData();
						mTargetUrl = ServerURLsUtil.getHelpURL(mActivity);
					} else if(mTarget == AppHttpFacade.LOAD_HOME_RECHARGE) {
						new AppHttpFacade(mLoadDataStatusListener, mActivity).loadRechargeData();
						mTargetUrl = ServerURLsUtil.getRechargeURL(mActivity);
					}
		        	//showing message that data is being loaded 		        	
					showProgress();
				} else if(getArguments().containsKey("targetUrl")) {
					mTargetUrl = getArguments().getString("targetUrl");	
					mLoadDataStatusListener = getLoadDataStatusListener();
					new AppHttpFacade(mLoadDataStatusListener, mActivity).loadInternalScreenData(mTargetUrl);
					//showing message that data is being loaded 		        	
					showProgress();
				} else if(getArguments().containsKey("dataObject")) {
					mHttpData = (HttpData) getArguments().getSerializable("dataObject");
					ensureUI(mHttpData);
				}
			}
		}
		/**
		 * Receiver of the recharge actions
		 */
		mRechargeActionReceiver = new BroadcastReceiver() {
			
			public void onReceive(Context context, Intent intent) {
				if(mActivity != null && mActivity.getString(R.string.recharge_home_receiver).equals(intent.getAction()) && isCurrentSelectedFragment()
						&& mConfigs != null && mConfigs.userInfo != null) {
	        		if(intent.hasExtra("recharge_value")) {
	        			if(intent.hasExtra("end_card_value") && intent.hasExtra("card_label")) {
	        				callLoadRechargeHome(mConfigs, false, false, 
	        						intent.getStringExtra("recharge_value"),
	        						intent.getStringExtra("end_card_value"),
	        						intent.getStringExtra("card_label"), 
	        						intent.getStringExtra("msisdn"));
	        			} else {
	        				callLoadRechargeHome(mConfigs, false, false, intent.getStringExtra("recharge_value"));
	        			}
	        		} else {
	        			callLoadRechargeHome(mConfigs, false, false);
	        		}
	        	}
	        }
		};
		
		return mView;
	}
	/**
	 * Cancels both tasks. The receiver may already have been unregistered in onPause, so the
	 * IllegalArgumentException from a second unregister is only logged.
	 */
	@Override
	public void onDestroy() {
		if(mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
			mLoadDataTask.cancel(true);
		}
		if(mLoadRechargeTask != null && !mLoadRechargeTask.isCancelled()) {
			mLoadRechargeTask.cancel(true);
		}
		if(mActivity != null) {
			try {  
				mActivity.unregisterReceiver(mRechargeActionReceiver);
            } catch (IllegalArgumentException e) {  
            	LogUtil.debug(TAG, "Trying to unregister a non registered receiver");
            }  
		}
		super.onDestroy();
	}

	/**
	 * Forces portrait, stops the shake detector and unregisters the receiver. onResume undoes each
	 * of these.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// TaskControl
		if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
			mLoadDataTask.isCancelled();
		}
		if (mLoadRechargeTask != null && !mLoadRechargeTask.isCancelled()) {
			mLoadRechargeTask.isCancelled();
		}
		mActivity = getActivity();
		if(mActivity != null) {
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		unregisterShakeDetector();
		if(mActivity != null) {
			try {
				mActivity.unregisterReceiver(mRechargeActionReceiver);
			} catch (IllegalArgumentException e) {
				LogUtil.debug(TAG, "Trying to unregister a non registered receiver");
			}
		}
	}
	/**
	 * Registration uses mActivity, which onCreateView sets, so onResume relies on the view having
	 * been created first.
	 */
	@Override
	public void onResume() {
		/*
		 * registering the receiver of the recharge actions
		 */
		final IntentFilter rechargeIntentFilter = new IntentFilter(mActivity.getString(R.string.recharge_home_receiver));		
		// From Android 13 (TIRAMISU) the receiver is registered as not exported, so broadcasts
		// from other apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mActivity.registerReceiver(mRechargeActionReceiver, rechargeIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mActivity.registerReceiver(mRechargeActionReceiver, rechargeIntentFilter);
		}
		/*
		 * reloading the bills when there are notifications
		 */
		if(mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {
			if(!firstTimeLoading) {
				// After the first resume, a positive notification counter triggers a reload of
				// mTargetUrl. The list is hidden and progress is shown until
				// LoadDataStatusListener makes the list visible again.
				boolean notificationWasRead = (BaseActivity.notificationCounter > 0 );
				if(notificationWasRead) {
					final Intent myIntent = new Intent();
			        myIntent.setAction("br.com.ixlanix.push.notification");
					myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					myIntent.putExtra("message", "notification");
					
					if(mPullRefreshScrollView != null) {
						mPullRefreshScrollView.setVisibility(View.INVISIBLE);
					}

					showProgress();
					new AppHttpFacade(mLoadDataStatusListener, getActivity().getApplicationContext()).loadGenericData(mTargetUrl);
				}
			} else {
				firstTimeLoading = false;
	        }
			
		}
		//handling the screen orientation
        if(hasLandscape) {
        	mActivity = getActivity();
        	if(mActivity != null) {
            	mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			}            	
        }
        //restarting shake detector
        if(mShakeDetectorListener != null) {
        	registerShakeDetector(mShakeDetectorListener);
		}
    	super.onResume();
	}
	/**
	 * The keys mirror those read in onCreateView. genericErrorMessage, target and parentTab are
	 * always written, while the response, URL and chart are written only when present.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtil.debug(TAG, "onSaveInstanceState ");
		if(mHttpData != null) {
			LogUtil.debug(TAG, "onSaveInstanceState mHttpData");
			outState.putSerializable("httpData", mHttpData);
		}
		outState.putBoolean("genericErrorMessage", mGenericErrorMessage);
		if(mTargetUrl != null){
			outState.putString("targetUrl", mTargetUrl);
		}		
		outState.putInt("target", mTarget);
		outState.putString("parentTab", parentTab);
		if(jsonChart != null) {
			outState.putString("jsonChart", jsonChart.toString());
		}
		super.onSaveInstanceState(outState);
	}	
	/**
	 * Disables every descendant of the scroll view and shows the loading overlay. Does nothing
	 * before the view is inflated.
	 */
	final void showProgress() {
		if (mView != null) {
			final ViewGroup mainView = (ViewGroup)mView.findViewById(R.id.pull_refresh_scroll_view_recharge);
			enableDisableViewGroup(mainView, false);
			final LinearLayout loadingView = (LinearLayout)mView.findViewById(R.id.loading_view);
			if(loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}
	}	
	final void hideProgress(){		
		if (mView != null) {
			final ViewGroup mainView = (ViewGroup)mView.findViewById(R.id.pull_refresh_scroll_view_recharge);
			enableDisableViewGroup(mainView, true);
			final LinearLayout loadingView = (LinearLayout)mView.findViewById(R.id.loading_view);
			if(loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Outside HomeActivity, including when mActivity is null, the fragment always counts as
	 * selected.
	 */
	final boolean isCurrentSelectedFragment() {
		if(mActivity instanceof HomeActivity) {
			return ((HomeActivity)mActivity).mIntFragmentSelected == mTarget;
		} else {
			return true;
		}
	}
	/**
	 * Walks the tree depth-first and changes only the descendants, not the group passed in.
	 */
	private void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		final int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enabled);
			}
		}
	}
	/**
	 * Needs rows, an inflated view and an attached activity. The refresh listener is installed
	 * again on each draw and reloads mTargetUrl with isPullRefresh set.
	 */
	public void drawComponents() {
		FragmentActivity context = getActivity();
		if (mListRows != null && mView != null && context != null) {
			
			mPullRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pull_refresh_scroll_view_recharge);
			mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView> () {

	            @Override
	            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
	                if(mTargetUrl != null && !StringUtils.isEmpty(mTargetUrl)) {
	                	isPullRefresh = true;
	                	new AppHttpFacade(mLoadDataStatusListener, getActivity().getApplicationContext()).loadGenericData(mTargetUrl);
	                }                
	            }
	        });
			
			final LinearLayout llRows = (LinearLayout)mView.findViewById(R.id.llRows);
			
			if (llRows != null) {
				// Views are rebuilt from scratch on every draw, in mListRows order, and rows that
				// return no view are skipped.
				llRows.removeAllViews();
				for (RowBean row : mListRows) {
					final View viewRow = row.getView(context);
					if (viewRow != null) {
						// Message rows take the current size of the tab header (tab_title_include,
						// or headerTitleRecharge when that is missing).
						if(row instanceof MessageRowBean) {
							final LinearLayout.LayoutParams layoutParams = 
									new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
							View headerTitle = getActivity().findViewById(R.id.tab_title_include);
							if(headerTitle == null) {
								headerTitle = getActivity().findViewById(R.id.headerTitleRecharge);
							}
							layoutParams.height = headerTitle.getHeight();
							layoutParams.width = headerTitle.getWidth();
							viewRow.setLayoutParams(layoutParams);
						}
						
						llRows.addView(viewRow);
					}
				}
				
				// Appends the "Informações atualizadas em" footer when lastUpdated is non-empty,
				// except on the RECARGA and AJUDA tabs. The margins of 20 above and 40 below are
				// in pixels.
				if(!"RECARGA".equalsIgnoreCase(parentTab) && !"AJUDA".equalsIgnoreCase(parentTab)) {
					final LinearLayout.LayoutParams layoutParams = 
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
					if(lastUpdated != null && !"".equals(lastUpdated)) {
						layoutParams.setMargins(0, 20, 0, 40);
						View headerTitle = getActivity().findViewById(R.id.tab_title_include);
						if(headerTitle == null) {
							headerTitle = getActivity().findViewById(R.id.headerTitleRecharge);
						}
						
						TextView textView = new TextView(mActivity);				
						textView.setTextColor(getResources().getColor(R.color.color_orange));
						textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						
						textView.setText("Informações atualizadas em "+lastUpdated);
				
						textView.setLayoutParams(layoutParams);
						llRows.addView(textView);
					}
				}
			}			
		}
	}

	/*
	 * Shake detector methods******************************************************************
	 */
	private void configShakeDetector(ConfigsBean configs) {
		mActivity = getActivity();
		mShakeDetectorListener = new MyShakeDetectorListener(this, configs);
		registerShakeDetector(mShakeDetectorListener);
	}
	/**
	 * Any running detector is stopped before a new one is created, so each fragment has at most
	 * one detector active.
	 */
	private void registerShakeDetector(ShakeDetector.Listener shakeDetectorListener) {
		if(mActivity != null) {
			LogUtil.debug(TAG, "registerShakeDetector: registrou o shake detector ");
			final SensorManager sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
			unregisterShakeDetector();
			mShakeDetector = new ShakeDetector(shakeDetectorListener);
			mShakeDetector.start(sensorManager);
		}
	}
	private void unregisterShakeDetector() {
		if(mShakeDetector != null) {
			LogUtil.debug(TAG, "registerShakeDetector: desregistrou o shake detector ");
			mShakeDetector.stop();
		}		
	}

	public void showRechargeDialogError() {
		showMinhaOiDialog(false, getString(R.string.title_alert_error), getString(R.string.alert_recharge_error), getString(R.string.alert_button_ok));
	}

	/**
	 * The favorite number from configs.userInfo is used as the recharge token, so callers must
	 * ensure userInfo is non-null. The receiver and the shake listener check this. Each call
	 * replaces the previous recharge listener.
	 */
	final void callLoadRechargeHome(final ConfigsBean configs, boolean isShakeReq, boolean canShowJump) {
		mActivity = getActivity();
		if(mActivity != null) {
			mLoadRechargeHomeStatusListener = new LoadRechargeHomeStatusListener(this, mActivity, configs, isShakeReq);
			mLoadRechargeHomeStatusListener.executeAction(canShowJump, configs.userInfo.favoriteNumber);
		}
	}
	final void callLoadRechargeHome(final ConfigsBean configs, boolean isShakeReq, boolean canShowJump, String rechargeValue) {
		mActivity = getActivity();
		if(mActivity != null) {
			mLoadRechargeHomeStatusListener = new LoadRechargeHomeStatusListener(this, mActivity, configs, isShakeReq, rechargeValue);
			mLoadRechargeHomeStatusListener.executeAction(canShowJump, configs.userInfo.favoriteNumber);
		}
	}
	final void callLoadRechargeHome(final ConfigsBean configs, boolean isShakeReq, boolean canShowJump, String rechargeValue, String endCard, String cardLabel, String msisdn) {
		mActivity = getActivity();
		if(mActivity != null) {
			mLoadRechargeHomeStatusListener = new LoadRechargeHomeStatusListener(this, mActivity, configs, isShakeReq, rechargeValue, endCard, cardLabel, msisdn);
			mLoadRechargeHomeStatusListener.executeAction(canShowJump, configs.userInfo.favoriteNumber);
		}
	}
	final void callMinhaOiRechargeActivity(Activity activity, UserInfoBean userInfoBean) {
		// Passing null means the value extra is omitted.
		callMinhaOiRechargeActivity(activity, userInfoBean, null);
	}
	final void callMinhaOiRechargeActivity(Activity activity, UserInfoBean userInfoBean, String value) {
		if(activity != null && userInfoBean != null) {
			Intent intent = new Intent(activity, MinhaOiRechargeActivity.class);
			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF", userInfoBean.cpf);
			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE", userInfoBean.birthDate);
			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", true);
			// The value extra is added only for a non-empty value.
			if (value != null && value.length() > 0) {
				intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_VALUE", value);
			}
			activity.startActivity(intent);
 		}
	}
	/**
	 * Packs the amount, the card label, the card's final digits and msisdn (as prePaid) into a
	 * RechargeBean extra. The activity is started for a result with REQUEST_CODE_SELF_RECHARGE.
	 */
	final void callMinhaOiCVVActivity(Activity activity, UserInfoBean userInfoBean, String value, String cardNumber, String cardLabel, String msisdn) {
		if(activity != null && userInfoBean != null) {
			Intent intent = new Intent(activity, MinhaOiRechargeActivity.class);
			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF", userInfoBean.cpf);
			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE", userInfoBean.birthDate);
			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", true);

			CreditCardBean ccbean = new CreditCardBean();
			ccbean.cardLabel = cardLabel;
			ccbean.endCardNumber = cardNumber;

			RechargeBean bean = new RechargeBean();
			bean.amountValue = value;
			bean.creditCard = ccbean;
			bean.prePaid = msisdn;

			intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_EXTRA", bean);

			if (value != null && value.length() > 0) {
				intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_VALUE", value);
			}
			activity.startActivityForResult(intent, MinhaOiRechargeActivity.REQUEST_CODE_SELF_RECHARGE);
		}
	}
	/**
	 * An empty string keeps the MessageRowBean default text. A retry button that shows progress
	 * and reloads mTargetUrl is added only when that URL is non-empty.
	 */
	final void showMessageErrorRow(final String messageError) {
		final MessageRowBean messageRowBean = new MessageRowBean();
		if(!"".equals(messageError)) {
			//overriding message
			messageRowBean.message = messageError;
		}
		if(mTargetUrl != null && !StringUtils.isEmpty(mTargetUrl)) {
			//configuring refresh button		
			messageRowBean.configActionButtonListener(new View.OnClickListener() {
				public void onClick(View v) {
					showProgress();			
					new AppHttpFacade(mLoadDataStatusListener, mActivity.getApplicationContext()).loadGenericData(mTargetUrl);
				}
			});
		}
		mListRows.clear();
		mListRows.add(messageRowBean);
		drawComponents();
	}
	
	/**
	 * Shows a dialog with the given title and message.
	 */
	final void showMinhaOiDialog(boolean cancelable, String title, String message, String positiveButtonTitle) {
		final FragmentActivity activity = this.getActivity();
		final boolean isCurrentSelectedFragment = isCurrentSelectedFragment();
		if(activity != null && isCurrentSelectedFragment){
			minhaOiDialog = new MinhaOiDialog(activity, title, message);			
			minhaOiDialog.setPositiveButton(positiveButtonTitle, new View.OnClickListener() {
				 public void onClick(View view) {
					 if(minhaOiDialog != null) {
						 minhaOiDialog.cancel();
					 }
				 }
			});
			minhaOiDialog.setCancelable(cancelable);
			minhaOiDialog.show();
			 
		}
	}
	/**
	 * we show this message when the request was made by a notification.
	 * 
	 * @param messageError
	 */
	final void showNotificationMessageErrorRow(final String messageError) {
		final MessageRowBean messageRowBean = new MessageRowBean();
		if(!"".equals(messageError)) {
			//overriding message
			messageRowBean.message = messageError;
		}
		messageRowBean.configActionButtonListener(null);
		mListRows.clear();
		mListRows.add(messageRowBean);
		drawComponents();
	}
}
