/*
 * Binds Notification items to notification rows, each showing a category icon, the item text and
 * an elapsed-time label that getSubText builds from the item's millisecond string. Unread items
 * get a highlight background that fades in. Every bind attaches a NotificationClickListener
 * holding the item and its row, which runs the item's action and sets the row background back.
 * setData replaces the whole content.
 */
package br.com.bellalio.minhaoi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Notification;

import java.util.List;

public class NotificationAdapter extends ArrayAdapter<Notification> {

	private final LayoutInflater inflater;

	/**
	 * Package-visible so NotificationClickListener can start activities and send broadcasts from
	 * it.
	 */
	Activity mActivity;

	public NotificationAdapter(final Activity context, final int textViewResourceId) {
		super(context, textViewResourceId);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mActivity = context;
	}

	/**
	 * Maps a category code to its icon; unknown codes and null fall back to the default icon,
	 * because equals is called on the literal.
	 */
	private int getCategoryIcon(String categoryType){
		int idres = 0;
        if("CONSUMO".equals(categoryType)){
        	idres = R.drawable.nte_ic_consumo;
        } else if("RECARGA".equals(categoryType)){
        	idres = R.drawable.nte_ic_recarga;
        } else if("ATUALIZACOES".equals(categoryType)){
        	idres = R.drawable.nte_ic_atualizacoes;
        } else if("PROMOCIONAIS".equals(categoryType)){
        	idres = R.drawable.nte_ic_promocionais;
        } else if("OIPONTOS".equals(categoryType)){
        	idres = R.drawable.nte_ic_oipontos;
        } else if("DEBITO_AUTO".equals(categoryType)){
        	idres = R.drawable.nte_ic_debito_auto;
        } else if("CONTA_ONLINE".equals(categoryType)){
        	idres = R.drawable.nte_ic_conta_online;
        } else {
        	idres = R.drawable.nte_ic_default;
        }
        return idres;
	}
	
	/**
	 * Turns an elapsed time in milliseconds into a Portuguese relative label, truncating at each
	 * unit: 7,200,000 ms is 120 minutes, which is 2 hours, giving "2 horas atrás". A month counts
	 * as 4 weeks, so 90 days gives 12 weeks and then 3 months; from 16 weeks on the label is
	 * "meses atrás". Text that is not a number makes Long.parseLong throw NumberFormatException.
	 */
	public String getSubText(String time){
		String text = "";
		
		long timeLong = Long.parseLong(time);
		long timeMin = (timeLong/1000)/60;

		if(timeMin > 59){
			long timeHour = timeMin/60;
			if(timeHour == 1){
				text = "1 hora atrás";
			} else if(timeHour < 24){
				text = String.valueOf(timeHour) + " horas atrás";
			} else {
				long timeDay = timeHour/24;
				if(timeDay == 1){
					text = "1 dia atrás";
				} else if(timeDay < 7){
					text = String.valueOf(timeDay) + " dias atrás";
				} else {
					long timeWeek = timeDay/7;
					if(timeWeek == 1){
						text = "1 semana atrás";
					} else if(timeWeek < 4){
						text = String.valueOf(timeWeek) + " semanas atrás";
					} else {
						long timeMonth = timeWeek/4;
						if(timeMonth == 1){
							text = "1 mês atrás";
						} else if(timeMonth < 4){
							text = String.valueOf(timeMonth) + " meses atrás";
						} else {
							text = "meses atrás";
						}
					}
				}
			}
		} else if(timeMin < 1){
			text = "menos de 1 minuto atrás.";
		} else if(timeMin == 1){
			text = "1 minuto atrás";
		} else {
			text = String.valueOf(timeMin) + " minutos atrás";
		}
		return text;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Read items are view type 0 and unread items type 1, matching the count of 2 above.
		return getItem(position).isLida() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Notification comp = getItem(position);
		NotificationItemHolder itemHolder;
		
		// Read and unread rows are separate view types, so a recycled view is only reused for a
		// row of the same kind; the unread highlight is applied on every bind of an unread row.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.row_notification, parent, false);
			itemHolder = new NotificationItemHolder(this);
			
			itemHolder.compCategoryImage = (ImageView) convertView
					.findViewById(R.id.notification_icon);
			itemHolder.text = (TextView) convertView
					.findViewById(R.id.notification_title);
			
			itemHolder.subText = (TextView) convertView
					.findViewById(R.id.notification_time);
			convertView.setTag(itemHolder);
		}
		
		// Background
		if(!comp.isLida()){
			
			convertView.setBackgroundResource(R.drawable.ntf_bg_item_not_read);
			// The cast needs this drawable to be a TransitionDrawable; the transition runs from
			// its first layer to its second over 2500 ms.
			TransitionDrawable trans = (TransitionDrawable) convertView.getBackground();
			trans.startTransition(2500);
		}
		
		itemHolder = (NotificationItemHolder) convertView.getTag();
		
		itemHolder.text.setText(comp.getTexto());
		itemHolder.subText.setText(getSubText(comp.getSubTexto()));
		
		// Ícone da categoria de notificação
		itemHolder.compCategoryImage.setImageResource(
				getCategoryIcon(comp.getCategoria()));
			
		// A new listener is set on each bind, so a recycled row acts for the item it now shows.
		convertView.setOnClickListener(new NotificationClickListener(this, comp, convertView));
		return convertView;
	}

	/**
	 * Clears first, so a null list leaves the adapter empty.
	 */
	public void setData(List<Notification> list) {
		clear();
		if (list != null) {
			for (Notification appointment : list) {
				add(appointment);
			}
		}
	}
}
