/*
 * Binds NotificationConf items to settings rows that show a category icon, title, message and
 * checkbox. Each bind sets the checkbox from the item and attaches a NotificationConfClickListener
 * that flips the item's flag on tap, so the model follows the box. setData replaces the whole
 * content.
 */
package br.com.bellalio.minhaoi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.NotificationConf;

import java.util.List;

public class NotificationConfAdapter extends ArrayAdapter<NotificationConf> {

	private final LayoutInflater inflater;

	Activity mActivity;

	public NotificationConfAdapter(final Activity context, final int textViewResourceId) {
		super(context, textViewResourceId);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mActivity = context;
	}

	/**
	 * Same category mapping as in NotificationAdapter: unknown or null codes give the default
	 * icon.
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
	
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationConf comp = getItem(position);
		NotificationConfItemHolder itemHolder;
		
		// A new row inflates its layout and stores its four child views in a holder kept as the
		// view tag; recycled rows read the holder back.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.row_notification_conf, parent, false);
			itemHolder = new NotificationConfItemHolder(this);
			
			itemHolder.categoryType = (ImageView) convertView
					.findViewById(R.id.notification_conf_icon);
			itemHolder.title = (TextView) convertView
					.findViewById(R.id.notification_conf_title);
			
			itemHolder.checked = (CheckBox) convertView
					.findViewById(R.id.notification_conf_checkBox);
			
			itemHolder.message = (TextView) convertView
					.findViewById(R.id.notification_conf_message);
			convertView.setTag(itemHolder);
		}
		
		itemHolder = (NotificationConfItemHolder) convertView.getTag();
		
		itemHolder.title.setText(comp.getTitle());
		itemHolder.message.setText(comp.getMessage());
		// Setting the box from the item on each bind stops a recycled row from showing the
		// previous item's state.
		itemHolder.checked.setChecked(comp.isChecked());
		// The listener is replaced on each bind so it toggles the item now shown.
		itemHolder.checked.setOnClickListener(new NotificationConfClickListener(this, comp));
		
		// Ícone da categoria de notificação
		itemHolder.categoryType.setImageResource(
				getCategoryIcon(comp.getCategoryType()));
			
		return convertView;
	}

	/**
	 * Clears first, so a null list leaves the adapter empty.
	 */
	public void setData(List<NotificationConf> list) {
		clear();
		if (list != null) {
			for (NotificationConf appointment : list) {
				add(appointment);
			}
		}
	}
}
