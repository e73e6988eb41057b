/*
 * On each tap, flips the checked flag of the one NotificationConf this listener was made for; the
 * CheckBox toggles its own display, and the next bind reads the flag back.
 */
package br.com.bellalio.minhaoi.adapter;

import android.view.View;

import br.com.bellalio.minhaoi.model.NotificationConf;

class NotificationConfClickListener implements android.view.View.OnClickListener {
	final NotificationConfAdapter mNotificationAdpater;
	private final NotificationConf notificationConf;

	NotificationConfClickListener(NotificationConfAdapter notificationConfAdapter,
			NotificationConf notification) {

		mNotificationAdpater = notificationConfAdapter;
		this.notificationConf = notification;
	}

	@Override
	public void onClick(View v) {
		boolean bool = !notificationConf.isChecked();
		
		notificationConf.setChecked(bool);
	}
}
