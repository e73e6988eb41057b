/*
 * Holds a notification row's icon, title and time views; NotificationAdapter keeps it as the row's
 * tag so rebinding skips view lookups.
 */
package br.com.bellalio.minhaoi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NotificationItemHolder {
	// Ícone do tipo de notificação
	public ImageView compCategoryImage;
	
	// Título
	public TextView text;
	
	// Subtítulo
	public TextView subText;

	
	final NotificationAdapter mNotificationAdapter;
	NotificationItemHolder(NotificationAdapter notificationAdapter) {
		mNotificationAdapter = notificationAdapter;
	}
}
