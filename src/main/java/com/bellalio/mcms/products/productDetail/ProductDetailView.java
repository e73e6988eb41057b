/*
 * Renders the product detail layout and turns user actions into events for the presenter. The base
 * class inflates the layout from getLayoutResource; loadViews must find the widgets before
 * setViewListeners or any setter uses them. The buy button fires BUY_PRODUCT_BUTTON_CLICKED with
 * the checkbox state. The "termos de uso" phrase in the terms text becomes a clickable span that
 * fires TERMS_LINK_CLICKED. Most setters parse their text as HTML.
 */
package com.bellalio.mcms.products.productDetail;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.R;

public class ProductDetailView extends BaseAbstractView{
	
	public ProductDetailView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.frag_product_detail;
	}

	TextView mTxtPhone;
	TextView mTxtDescription;
	TextView mTxtValue;
	TextView mTxtAgreement;
	TextView mTermsAgreement;
	
	CheckBox mChkTerms;
	
	Button mButton;
	
	@Override
	protected void loadViews(View parentView) {
		//This is where the findViewById(...) go
		
		mTxtPhone = (TextView) parentView.findViewById(R.id.txt_phone);
		mTxtDescription = (TextView) parentView.findViewById(R.id.txt_product_description);
		mTxtValue = (TextView) parentView.findViewById(R.id.txt_product_value);
		mTxtAgreement = (TextView) parentView.findViewById(R.id.txt_product_msisdn_agreement);
		mTermsAgreement = (TextView) parentView.findViewById(R.id.txt_product_terms_agreement);		
		
		mChkTerms = (CheckBox) parentView.findViewById(R.id.chk_accept_terms);
		
		mButton = (Button) parentView.findViewById(R.id.btn_action);
	}

	@Override
	protected void setViewListeners() {
		//here is where we set the click listener for the buy button
		
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The checkbox is read at click time, so the model always gets its current state.
				fireListenerWithValue(ListenerTypes.BUY_PRODUCT_BUTTON_CLICKED, getCheckTermsStatus());
			}
		});
	}
	
	public void setPhoneText(String phone) {
		// Html.fromHtml interprets tags and entities, so "<b>10</b>" shows a bold 10; the button
		// text is set as plain text.
		mTxtPhone.setText(Html.fromHtml(phone));
	}
	
	public void setProductDescription(String description) {
		mTxtDescription.setText(Html.fromHtml(description));
	}
	
	public void setProductValue(String value) {
		mTxtValue.setText(Html.fromHtml(value));
	}
	
	public void setProductTextAgreement(String text) {
		mTxtAgreement.setText(Html.fromHtml(text));
	}
	
	public void setButtonText(String buttonText) {
		mButton.setText(buttonText);
	}
	
	public boolean getCheckTermsStatus() {
		return mChkTerms.isChecked();
	}
	
	public void setTermsText(String text) {
		SpannableString ss = new SpannableString(text);
		
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View textView) {
				fireListener(ListenerTypes.TERMS_LINK_CLICKED);
			}

		};
		
		
		
		// The span covers the first occurrence of termsText. In "Concordo com os termos de uso do
		// serviço." it runs from 16 to 29. The text must contain the phrase: otherwise indexOf
		// returns -1 and setSpan rejects the range.
		ss.setSpan(clickableSpan, text.indexOf(ProductDetailModel.termsText), text.indexOf(ProductDetailModel.termsText) + ProductDetailModel.termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTermsAgreement.setText(ss);
		// LinkMovementMethod routes taps on the text to the ClickableSpan; without it onClick is
		// never called.
		mTermsAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}	
	
	public static enum ListenerTypes{
		BUY_PRODUCT_BUTTON_CLICKED,
		TERMS_LINK_CLICKED
	}

}
