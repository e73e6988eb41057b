/*
 * Lists the user's notifications: onCreateView builds an AppHttpFacade around a
 * LoadNotificationDataListener and calls loadContent, which requests the pool URL and shows the
 * loader. On failure the listener posts to poolDidntLoadHandler, which empties the adapter, hides
 * the loader and switches to the error child. getNotificationList turns a response body into
 * Notification objects and keeps only complete entries.
 */
package br.com.bellalio.minhaoi.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.adapter.NotificationAdapter;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;
import br.com.bellalio.minhaoi.model.Notification;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.minhaoi.util.LogUtil;

public class NotificationPoolFragment extends Fragment {
	private final String TAG = "====NotificationPoolFragment====";

	AppHttpFacade facade;

	ListView listView;

	NotificationAdapter adapter;

	/**
	 * Cached by newInstance so every call returns the same fragment.
	 */
	static NotificationPoolFragment fragment;
	
	ViewSwitcher switcher, errorSwitcher;

	public static NotificationPoolFragment newInstance() {
		if (fragment == null) {
			fragment = new NotificationPoolFragment();
		}
		return fragment;
	}

	List<Notification> list;
	View loader;

	/**
	 * Bound to the Looper of the thread creating the fragment; msg.obj is not read here.
	 */
	public Handler poolDidntLoadHandler = new Handler() {
		public void handleMessage(Message msg) {
			adapter.setData(null);
			adapter.notifyDataSetChanged();
			dismissProgress();
			// Index 1 is the error child; checking first keeps a second failure from stepping away
			// from it, since showNext moves from the last child back to the first.
			if(switcher.getDisplayedChild() != 1) {
				switcher.showNext();
			}
		}
	};
	
	public void loadContent() {
		String url = getActivity().getString(R.string.nao_passar_base_app)
				+ getActivity().getString(R.string.box_notifications);
		facade.loadNotificationPoolData(url);
		showProgressLoad();
	}

	public void displayErrorMsg() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.notifications, container, false);
    	
		LoadNotificationDataListener rows = new LoadNotificationDataListener(NotificationPoolFragment.this, getActivity());
		
    	facade = new AppHttpFacade(rows, getActivity());
    	
		this.loader = v.findViewById(R.id.loader);
		this.switcher = (ViewSwitcher) v.findViewById(R.id.switcher);
		this.errorSwitcher = (ViewSwitcher) v.findViewById(R.id.error_switcher);
	
		listView = (ListView) v.findViewById(R.id.list);
		// Registering lets a long press on a row open the fragment's context menu.
		registerForContextMenu(listView);
		listView.setDrawSelectorOnTop(false);
		listView.setSelector(R.drawable.list_btn_green);
		adapter = new NotificationAdapter(getActivity(),
				R.layout.notifications_row);
		listView.setAdapter(adapter);
		listView.setDivider(null);

		// loadContent uses facade and loader, so it runs only after both are assigned.
		loadContent();
		return v;
	}
	
	public void dismissProgress() {
		if(loader != null) {			
			loader.setVisibility(View.GONE);
		}
	}

	public void showProgressLoad() {
		if(loader != null) {			
			loader.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns null only when the body is not JSON or lacks a "notifications" array; otherwise it
	 * returns the entries parsed before any error.
	 */
	public List<Notification> getNotificationList(String json) {
		JSONObject respObject = null;
		JSONArray array = null;
		List<Notification> notifications = null;
		try{
			respObject = new JSONObject(json);
			array = respObject.getJSONArray("notifications");
			notifications = new ArrayList<Notification>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				Notification n = new Notification();
				// An entry missing any of these eight keys is skipped rather than failing the
				// parse, so the result can be shorter than the array; a present key of the wrong
				// type, such as "read": 5, still throws and ends the loop.
				if (jsonObject.has("message") && jsonObject.has("date") && jsonObject.has("target")
						&& jsonObject.has("category") && jsonObject.has("read")
						&& jsonObject.has("id") && jsonObject.has("nextScreenTitle")
						&& jsonObject.has("type")) {
					n.setTexto(jsonObject.getString("message"));
					n.setSubTexto(jsonObject.getString("date"));
					n.setActionUrl(jsonObject.getString("target"));
					n.setCategoria(jsonObject.getString("category"));
					n.setLida(jsonObject.getBoolean("read"));
					n.setNotification_id(jsonObject.getString("id"));
					n.setDetail_title(jsonObject.getString("nextScreenTitle"));
					n.setType(jsonObject.getString("type"));
					notifications.add(n);
				}
			}
		}catch (JSONException e) {
			LogUtil.error(TAG, "Erro ao fazer o parse do getNotificationList()!");
		}
		return notifications;
	}
}
