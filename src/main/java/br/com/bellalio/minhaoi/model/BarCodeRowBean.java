/*
 * Represents a payment bar-code row with copy, share and optional pay actions. The JSON
 * constructor reads the nested "barCodeRow" object, and the caller supplies the analytics names.
 * getView stores its Context in a field and attaches two listeners that read that field later.
 * Because of this, the listeners need getView to have run with a non-null Context first. Each
 * listener logs an analytics event before it acts, and the pay button is shown only when a PDF URL
 * is present.
 */
package br.com.bellalio.minhaoi.model;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeRowBean extends RowBean {
	
	private static final long serialVersionUID = -3319914844207594725L;

	public String code;
	public String body;
	public String subject;
	public String pdfUrl;

	/**
	 * Set only in getView. Both listeners read it to reach system services, show a toast and start
	 * activities.
	 */
	private Context context;
	private String copyEventName;
	private String sendEventName;
	private String encodedCpf;
	private String clickEventLabel;

	/**
	 * Leaves body, subject and pdfUrl null, so getView hides the pay container.
	 */
	public BarCodeRowBean(String code) {
		this.code = code;
	}

	public BarCodeRowBean(JSONObject jsonRow, String screenName, String copyEventName, String sendEventName,
						  String encodedCpf, String clickEventLabel)
            throws JSONException {
		// A missing "barCodeRow" key throws JSONException before any field is set.
		super(jsonRow.getJSONObject("barCodeRow"));

		// screenName is inherited. It is passed twice to AnalyticsWrapper.event by both listeners.
		this.screenName = screenName;
		this.copyEventName = copyEventName;
		this.sendEventName = sendEventName;
		this.encodedCpf = encodedCpf;
		this.clickEventLabel = clickEventLabel;
		
		JSONObject jBarCode	= jsonRow.getJSONObject("barCodeRow");
		
		if (jBarCode.has("code")) this.code    = jBarCode.getString("code");
		// Carriage returns become newlines, so a "\r\n" pair turns into two newlines.
		if (jBarCode.has("body")) this.body    = jBarCode.getString("body").replace("\r", "\n");
		if (jBarCode.has("subject")) this.subject    = jBarCode.getString("subject");
		if (jBarCode.has("pdfUrl")) this.pdfUrl = jBarCode.getString("pdfUrl");
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	View.OnClickListener copyListener	= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			// Returns without logging analytics when there is no code to copy.
			if (BarCodeRowBean.this.code == null) return;

			//Analytics
			AnalyticsWrapper.event(context, screenName, screenName, copyEventName,
					clickEventLabel, encodedCpf);

			// Spaces and hyphens are removed before copying. For example "1234 5678-9" becomes
			// "123456789".
			String codeCopied	= BarCodeRowBean.this.code.replace(" ", "").replace("-", "");
			
			// Below API 11 only the older text ClipboardManager is available. Later versions put a
			// labelled ClipData on the primary clip.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(codeCopied);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Código de Barra", codeCopied);
				clipboard.setPrimaryClip(clip);
			}
			
			Toast.makeText(context, R.string.msg_copiado_area_transferencia, Toast.LENGTH_SHORT).show();
		}
	};
	
	View.OnClickListener sendListener	= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//Analytics
			AnalyticsWrapper.event(context, screenName, screenName, sendEventName,
					clickEventLabel, encodedCpf);

			// Builds a plain-text send intent from body and subject and wraps it in a chooser
			// whose title comes from a string resource.
			Intent mIntent	= new Intent();
			mIntent.setAction(Intent.ACTION_SEND);
			mIntent.putExtra(Intent.EXTRA_TEXT, BarCodeRowBean.this.body);
			mIntent.putExtra(Intent.EXTRA_SUBJECT, BarCodeRowBean.this.subject);
			mIntent.setType("text/plain");
			context.startActivity(Intent.createChooser(mIntent, context.getResources().getText(R.string.enviar_via)));
		}
	};

	@Override
	public View getView(Context context) {
		View view = null;

		if (context != null) {
			// Kept for the listeners, which run later when a button is clicked.
			this.context	= context;

			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.comp_row_bar_code, null);

			TextView mTextCode	= (TextView) view.findViewById(R.id.compBarCodeRow_codeTextView);
			if (mTextCode != null) mTextCode.setText(this.code);
			
			LinearLayout mLayoutButtonCopy	= (LinearLayout) view.findViewById(R.id.compBarCodeRow_buttonCopyLinearLayout);
			// Both button containers are used without null checks, so the layout must contain both
			// ids.
			mLayoutButtonCopy.setOnClickListener(copyListener);
			
			LinearLayout mLayoutButtonSend	= (LinearLayout) view.findViewById(R.id.compBarCodeRow_buttonSendLinearLayout);
			mLayoutButtonSend.setOnClickListener(sendListener);

			LinearLayout payContainer = (LinearLayout)view.findViewById(R.id
					.barcode_row_pay_container);

			// TextUtils.isEmpty treats null and "" alike, so either value hides the pay container.
			if (!TextUtils.isEmpty(pdfUrl)) {
				Button payBtn = (Button) view.findViewById(R.id.barcode_row_pay_btn);

				// Only the pay button, not the whole row, goes through the inherited click
				// handling.
				setClick(payBtn, context);

				payContainer.setVisibility(View.VISIBLE);
			} else {
				payContainer.setVisibility(View.GONE);
			}
		}

		return view;
	}


}
