/*
 * Holds the child views of one notification-settings row; NotificationConfAdapter stores it as the
 * row's tag so recycled rows skip view lookups.
 */
package br.com.bellalio.minhaoi.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class NotificationConfItemHolder {
	
	public TextView title;
	
	public TextView message;
	
	public CheckBox checked;

	// Ícone do tipo de notificação
	public ImageView categoryType;

	final NotificationConfAdapter adapter;
	NotificationConfItemHolder(NotificationConfAdapter notificationConfAdapter) {
		adapter = notificationConfAdapter;
	}
}
