package br.com.bellalio.minhaoi.adapter;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.InternalActivity;
import br.com.bellalio.minhaoi.model.Notification;
import br.com.bellalio.minhaoi.module.billing.online.BillingOnlineListActivity;
import br.com.bellalio.minhaoi.rows.listener.MinhaOiOnClickRowListener;

class NotificationClickListener implements android.view.View.OnClickListener {
	final NotificationAdapter mNotificationAdpater;
	private final Notification notification;
	private final View layout;

	NotificationClickListener(NotificationAdapter notificationAdapter,
			Notification notification, View itemView) {
		mNotificationAdpater = notificationAdapter;
		this.notification = notification;
		this.layout = itemView;
	}

	@Override
	public void onClick(View v) {
		if ("EXTERNAL_TYPE".equals(notification.getType())) {
			if (notification.getActionUrl().startsWith("http://")
					|| notification.getActionUrl().startsWith("https://")) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getActionUrl()));
				mNotificationAdpater.mActivity.startActivity(i);
			}
		} else if ("INTERNAL_TYPE".equals(notification.getType())) {
			if (notification.getActionUrl().startsWith("https://")) {
				Intent i = new Intent(mNotificationAdpater.mActivity, InternalActivity.class);
				i.putExtra("target", notification.getActionUrl());
				i.putExtra("title", notification.getDetail_title());
				i.putExtra("NOTIFICATION_EVENT", "NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU");
				mNotificationAdpater.mActivity.startActivity(i);
			} else if(notification.getActionUrl().startsWith("native://")) {
				
				// This bundle is passed on only for the automatic-debit route.
				Bundle bundle = new Bundle();
				bundle.putString("target", notification.getActionUrl());
				bundle.putString("title", notification.getDetail_title());
				bundle.putString("NOTIFICATION_EVENT", "NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU");
				
				String url = notification.getActionUrl();
				if(url.startsWith("native://contaonline")){
					BillingOnlineListActivity.startInstance(mNotificationAdpater.mActivity);
				} else if(url.startsWith("native://automaticdebit")){
					MinhaOiOnClickRowListener.startAutomaticDebitBeanActivity(mNotificationAdpater.mActivity, url, bundle);
				} else if(url.startsWith("native://recharge")){
					// The action name comes from a string resource; Activity.sendBroadcast sends
					// it system-wide rather than through LocalBroadcastManager.
					Intent intent = new Intent(mNotificationAdpater.mActivity.getResources().getString(R.string.broadcast_recharge_action));
					mNotificationAdpater.mActivity.sendBroadcast(intent);
				}
				
				
				
			}
		}

		// Runs on every tap, whatever the route: the row takes the ntf_bg_item background, which
		// must be a TransitionDrawable, with a 100 ms transition.
		layout.setBackgroundResource(R.drawable.ntf_bg_item);
		TransitionDrawable trans = (TransitionDrawable) layout.getBackground();
		trans.startTransition(100);
	}
}
