/*
 * Shows the user's notification settings as a list of entries with a checked flag. onCreateView
 * puts a LoadNotificationConfDataListener into an AppHttpFacade and calls loadContent, and the
 * listener's callbacks post to confDidLoadHandler or confDidntLoadHandler, which parse the JSON
 * into list and refresh the adapter and the ViewSwitcher. When the view is destroyed, the id and
 * checked state of each entry in list are posted back, so list is the state shared between loading
 * and saving.
 */
package br.com.bellalio.minhaoi.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.adapter.NotificationConfAdapter;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;
import br.com.bellalio.minhaoi.model.NotificationConf;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.android.framework.http.HttpData;

public class NotificationConfFragment extends Fragment {
	private final String TAG = "====NotificationPoolConfFragment====";

	AppHttpFacade facade;

	ListView listView;

	NotificationConfAdapter adapter;

	/**
	 * Holds the instance newInstance hands out, so repeated calls return the same fragment.
	 */
	static NotificationConfFragment fragment;
	
	ViewSwitcher switcher;

	public static NotificationConfFragment newInstance() {
		if (fragment == null) {
			fragment = new NotificationConfFragment();
		}
		return fragment;
	}

	List<NotificationConf> list;
	View loader;
	private ProgressDialog mProgressDialogLogin;

	/**
	 * A no-argument Handler runs on the Looper of the thread that built the fragment; msg.obj must
	 * be an HttpData whose data field holds the response JSON.
	 */
	public Handler confDidLoadHandler = new Handler() {
		public void handleMessage(Message msg) {

			HttpData rd = (HttpData) msg.obj;
			String json = rd.data;
			NotificationConfFragment.this.list = getNotificationConfList(json);
			adapter.setData(NotificationConfFragment.this.list);
			adapter.notifyDataSetChanged();
			
			// addRule with anchor 0 removes ALIGN_PARENT_TOP, changing where the switcher sits
			// once data arrives.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switcher.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			switcher.setLayoutParams(params);
			// list is null only when the body is not JSON or has no configurations array, and then
			// the switcher moves to its next child.
			if(NotificationConfFragment.this.list == null) {
				switcher.showNext();
			}
		}
	};

	public Handler confDidntLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			adapter.setData(null);
			adapter.notifyDataSetChanged();
			dismissProgress();
			// Child index 1 is treated as the error view; checking first keeps a repeated failure
			// from stepping the switcher past it.
			if(switcher.getDisplayedChild() != 1){
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switcher.getLayoutParams();
				params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
				switcher.setLayoutParams(params);
				switcher.showNext();
			}
		}
	};

	public void loadContent() {
		String url = getActivity().getString(R.string.nao_passar_base_app)
				+ getActivity().getString(R.string.box_configuration);
		facade.loadNotificationConfData(url);
		// The loader is shown after the request is handed to the facade; the listener hides it
		// again on success or error.
		showProgressLoad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.notifications_conf, container,
				false);

		LoadNotificationConfDataListener rows = new LoadNotificationConfDataListener(
				NotificationConfFragment.this, getActivity());

		facade = new AppHttpFacade(rows, getActivity());

		this.loader = v.findViewById(R.id.loader);
		this.switcher = (ViewSwitcher) v.findViewById(R.id.switcher);

		View reload = v.findViewById(R.id.error_text);
		reload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadContent();
				
			}
		});
		

		listView = (ListView) v.findViewById(R.id.list);
		listView.setSelector(R.drawable.list_btn_green);
		adapter = new NotificationConfAdapter(getActivity(),
				R.layout.notifications_conf_row);
		listView.setAdapter(adapter);
		listView.setDivider(null);

		// loadContent uses facade, so it has to run after facade is assigned above.
		loadContent();
		return v;
	}

	public void dismissProgress() {
		if (loader != null) {
			loader.setVisibility(View.GONE);
		}
	}

	public void showProgressLoad() {
		if (loader != null) {
			loader.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A malformed entry, such as one without "title", ends the loop and returns the entries parsed
	 * before it. null comes back only when the body or its configurations array cannot be read,
	 * and "configurations": [] gives an empty list.
	 */
	public List<NotificationConf> getNotificationConfList(String json) {
		JSONObject respObject = null;
		JSONArray array = null;
		List<NotificationConf> notifications = null;
		try {
			respObject = new JSONObject(json);
			array = respObject.getJSONArray("configurations");
			notifications = new ArrayList<NotificationConf>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				NotificationConf n = new NotificationConf();

				n.setId(jsonObject.getLong("id"));
				n.setCategoryType(jsonObject.getString("categoryType"));
				n.setChecked(jsonObject.getBoolean("checked"));
				n.setMessage(jsonObject.getString("message"));
				n.setTitle(jsonObject.getString("title"));

				notifications.add(n);
			}
		} catch (JSONException e) {
			LogUtil.error(TAG, "Erro ao fazer o parse do getNotificationList()!");
		}
		return notifications;
	}

	@Override
	public void onDestroyView() {
		// Settings are saved on every view teardown as {"configurations":[{"id":…,"checked":…}]};
		// with list null an empty array is still posted.
		super.onDestroyView();
		JSONObject mainObject;
		try {
			mainObject = new JSONObject();
			JSONArray array = new JSONArray();

			if (this.list != null) {
				for (NotificationConf n : this.list) {
					JSONObject c = new JSONObject();
					c.put("id", n.getId());
					c.put("checked", n.isChecked());
					array.put(c);
				}
			}

			mainObject.put("configurations", array);

			facade.postDataNotificationConf(mainObject.toString());
		} catch (JSONException e) {
			LogUtil.error(TAG, "Erro ao fazer o parse do getNotificationList()!");
		}

	}

}
