/*
 * Builds a message row holding a text, an optional drawable icon and an optional action listener,
 * read from plain values or from the "messageRow" object of a JSON row. getView inflates the
 * message layout and fills the text and icon only when they are non-empty. It shows the reload
 * button only when configActionButtonListener has set a listener. With a null context it returns
 * whatever the parent getView returns.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRowBean extends RowBean implements Serializable{

	private static final long serialVersionUID = -8949049317755639618L;
	public String message;
	public String icon;
	
	/**
	 * Null until configActionButtonListener is called; it must be set before getView for the
	 * reload button to appear and respond.
	 */
	private View.OnClickListener mListener;

	public MessageRowBean(String message) {
		this.message = message;
	}
	
	public MessageRowBean() {
	}

	/**
	 * Construtor com JSONObject
	 * 
	 * @param jsonRow
	 * @throws JSONException
	 */
	public MessageRowBean(JSONObject jsonRow) throws JSONException {

		// Only message and icon are read from the JSON; the inner object is not handed to a parent
		// constructor.
		JSONObject jMessageRow = jsonRow.getJSONObject("messageRow");

		if (jMessageRow.has("message")) {
			this.message = jMessageRow.getString("message");
		}

		if (jMessageRow.has("icon")) {
			this.icon = jMessageRow.getString("icon");
			
			// torna padrao icones internos
			if (icon!=null && icon.length()>0) {
				// Strips the extension and lowercases so the name matches a drawable; "Alert.jpg"
				// becomes "alert".
				icon = icon.replace(".png", "")
						.replace(".jpg", "")
						.replace(".jpeg", "");
				icon = icon.toLowerCase();
			}
		}
	}

	public void configActionButtonListener(View.OnClickListener listener) {
		mListener = listener;
	}
	
	@Override
	public View getView(Context context) {

		View view;
		
		if (context != null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.comp_row_msg, null);
			
			// mensagem
			if (message!=null && message.length()>0) {
				TextView mTextMessage = (TextView) view.findViewById(R.id.compMsg_messageTextView);

				if (mTextMessage!=null) {
					mTextMessage.setText(message);
				}
			}
			
			// icone
			if (icon!=null && icon.length()>0) {
				Resources res = context.getResources();
				int intIcon = res.getIdentifier(
						icon, "drawable", context.getPackageName());

				// A 0 id means no drawable has that name, and the layout's own image is then left
				// in place.
				if (intIcon!=0) {
					ImageView mImageView = (ImageView) view.findViewById(R.id.compMsg_iconMessage);
					
					if (mImageView!=null) {
						mImageView.setImageResource(intIcon);
					}
				}
			}
			
			Button buttonReload = (Button) view.findViewById(R.id.compMsg_buttonReload);
			// The button is made visible and wired only when a listener exists, and is removed
			// from the layout otherwise.
			if(mListener != null){
				buttonReload.setVisibility(View.VISIBLE);
				buttonReload.setOnClickListener(mListener);
			} else {
				buttonReload.setVisibility(View.GONE);
			}
		} else {
			view = super.getView(context);
		}

		return view;
	}
}
