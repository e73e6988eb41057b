/*
 * Feeds a RecyclerView with a list of barcode billings, framed by an optional header message and a
 * footer that is always present. getItemViewType maps positions to view types, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder subtracts one from the position
 * when a header exists before reading mProducts. Each billing row keeps its expanded flag on the
 * billing itself, so the state survives holder recycling, and offers Pix or barcode payment
 * buttons that start other activities. The footer shows messages, links, a dial shortcut and an
 * optional banner, all driven by fields set in the constructor.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIBarcodeBilling;
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation;
import br.com.bellalio.minhaoi.model.MOIQuickAccessBarcode;
import br.com.bellalio.minhaoi.module.barcode.BarcodeActivity;
import br.com.bellalio.minhaoi.module.pixCodePayment.PixCodeActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOILoginHelper;
import br.com.bellalio.minhaoi.util.NotificationTargetsConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

import timber.log.Timber;

public class MOIBarCodeProductDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * A new ArrayList holding the billings passed to the constructor, so later changes to the
	 * caller's list do not add or remove rows.
	 */
	public ArrayList<MOIBarcodeBilling> mProducts;
	public Context mContext;
	public boolean showAutomaticDebit = false;
	public boolean showLinks = false;
	public boolean showClickToCall = false;
	/**
	 * A non-empty headerMessage adds a header at position 0 and shifts every billing row down by
	 * one. TextUtils.isEmpty treats null and "" alike.
	 */
	public String headerMessage;
	public String footerMessage;
	public String emptyMessage;
	public RecyclerView recyclerView;
	/**
	 * Footer bind calls straight into this object, so it must be non-null by the time the footer
	 * is bound.
	 */
	public MOIQuickAccessAggregation quickAccessAggregation;
	public Activity mActivity;
	public final MOIQuickAccessBarcode moiQuickAccessBarcode;
	public final String mCpf;

	// View types
	private static final int HEADER = 1;
	private static final int ROW = 2;
	private static final int FOOTER = 3;

	/**
	 * Stores the activity as both mContext and mActivity and copies billings into a new list, so
	 * billings must not be null.
	 */
	public MOIBarCodeProductDataAdapter(Activity context,
										RecyclerView recyclerView,
										boolean showAutomaticDebit,
										boolean showClickToCall,
										boolean showLinks,
										String headerMessage,
										ArrayList<MOIBarcodeBilling> billings,
										String footerMessage,
										String emptyMessage,
										MOIQuickAccessAggregation quickAccessAggregation,
										MOIQuickAccessBarcode moiQuickAccessBarcode,
										String mCpf) {
		this.mContext = context;
		this.mActivity = context;
		this.recyclerView = recyclerView;
		this.mProducts = new ArrayList<>(billings);
		this.showAutomaticDebit = showAutomaticDebit;
		this.showClickToCall = showClickToCall;
		this.showLinks = showLinks;
		this.emptyMessage = emptyMessage;
		this.headerMessage = headerMessage;
		this.footerMessage = footerMessage;
		this.quickAccessAggregation = quickAccessAggregation;
		this.moiQuickAccessBarcode = moiQuickAccessBarcode;
		this.mCpf = mCpf;
	}

	@Override
	public int getItemViewType(int position) {
		// With a header and 3 billings, positions 0 is HEADER, 1 to 3 are ROW and 4 is FOOTER (3 +
		// 1 == 4). Without a header, 0 to 2 are ROW and 3 is FOOTER. With no billings and no
		// header, position 0 is the footer.
		if (position == 0 && !TextUtils.isEmpty(headerMessage)) {
			return HEADER;
		} else if (!TextUtils.isEmpty(headerMessage) && mProducts.size() + 1 == position) {
			return FOOTER;
		} else if (TextUtils.isEmpty(headerMessage) && mProducts.size() == position) {
			return FOOTER;
		} else {
			return ROW;
		}
	}

	@Override
	public int getItemCount() {
		// Starts at 1 for the footer, then adds one per billing and one for a header. A header
		// plus 3 billings gives 5; no header and no billings gives 1.
		int size = 1;
		if (this.mProducts != null && !this.mProducts.isEmpty()) {
			size = size + this.mProducts.size();
		}
		if (!TextUtils.isEmpty(headerMessage)) {
			size++;
		}
		return size;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof FooterHolder) {
			((FooterHolder) viewHolder).bind(position);
		} else if (viewHolder instanceof HeaderHolder) {
			((HeaderHolder) viewHolder).bind(position);
		} else {
			// The header occupies adapter position 0, so row position p maps to billing index p -
			// 1, and bind works with that index.
			if (!TextUtils.isEmpty(headerMessage)) {
				position = position - 1;
			}
			((ItemViewHolder) viewHolder).bind(mProducts.get(position), position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case HEADER:
				return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_row_barcode_product_header, parent, false));
			case FOOTER:
				return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_row_barcode_product_footer, parent, false));
			case ROW:
				return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_row_barcode_product, parent, false));
			default:
				return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_row_barcode_product, parent, false));
		}
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.moi_barcode_root_container)
		ConstraintLayout rootView;

		@BindView(R.id.moi_barcode_infos_container)
		RelativeLayout infosContainer;

		@BindView(R.id.moi_barcode_row_date)
		TextView date;
		@BindView(R.id.moi_barcode_row_value)
		TextView value;
		@BindView(R.id.moi_barcode_row_status)
		TextView status;
		@BindView(R.id.moi_barcode_arrow_image)
		ImageView arrow;
		@BindView(R.id.moi_barcode_details_container)
		ConstraintLayout expandableContainer;

		@BindView(R.id.moi_pix_payment_button_container)
		ConstraintLayout pixPaymentButtonContainer;
		@BindView(R.id.moi_barcode_payment_button_container)
		ConstraintLayout barcodePaymentButtonContainer;

		public ItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		/**
		 * position is the billing index, already shifted past the header. The click lambdas are
		 * created on each bind and capture this index and productData.
		 */
		@SuppressLint("TimberArgCount")
		public void bind(MOIBarcodeBilling productData, int position) {
			this.date.setText(productData.getDueDate());
			this.value.setText(productData.getValue());
			this.status.setText(productData.getStatus());

			// Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
			// otherwise. A null or empty color falls back to the black text color.
			if (!TextUtils.isEmpty(productData.getStatusColor())) {
				status.setTextColor(Color.parseColor(productData.getStatusColor()));
			} else {
				status.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_black_text));
			}

			// A tap flips the billing's expanded flag, and notifyDataSetChanged rebinds the rows
			// so the arrow and details follow the flag. The scroll target adds 1 back when a
			// header exists, turning the billing index into an adapter position: index 2 scrolls
			// to position 3.
			InstrumentationCallbacks.setOnClickListenerCalled(rootView, v -> {
				if (mProducts.get(position).isExpanded()) {
					expandableContainer.setVisibility(View.GONE);
					mProducts.get(position).setExpanded(false);
					notifyDataSetChanged();
					recyclerView.smoothScrollToPosition(TextUtils.isEmpty(headerMessage) ? position : position + 1);
				} else {
					expandableContainer.setVisibility(View.VISIBLE);
					mProducts.get(position).setExpanded(true);
					notifyDataSetChanged();
					recyclerView.smoothScrollToPosition(TextUtils.isEmpty(headerMessage) ? position : position + 1);
					// The automatic-debit dialog opens only when a row is being expanded, never
					// when it collapses.
					if (mProducts.get(position).isAutomaticDebit()) {

						DialogUtils.showDialog(
								mContext,
								mContext.getString(R.string.moi_barcode_dialog_automatic_debit_title),
								mContext.getString(R.string.moi_barcode_dialog_automatic_debit_text),
								mContext.getString(R.string.moi_barcode_dialog_automatic_debit_button),
								null,
								null,
								null,
								false);
					}
				}
			});


			// Expanded state is read from the billing, not the holder, so a recycled holder shows
			// the arrow and details for whichever billing it now displays.
			if (mProducts.get(position).isExpanded()) {
				arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moi_ic_collapse_arrow));
				expandableContainer.setVisibility(View.VISIBLE);
			} else {
				arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.moi_ic_expand_arrow));
				expandableContainer.setVisibility(View.GONE);
			}

			// Each payment button is shown only when the billing carries the matching row. Its
			// click handler reads that row again, and a GONE view receives no clicks.
			if (mProducts.get(position).getPixPaymentRow() == null) {
				pixPaymentButtonContainer.setVisibility(View.GONE);
			} else {
				pixPaymentButtonContainer.setVisibility(View.VISIBLE);
			}

			InstrumentationCallbacks.setOnClickListenerCalled(pixPaymentButtonContainer, v -> {

				// screenName from the Pix row is passed twice to AnalyticsWrapper.event, followed
				// by the button string and the click label, before the Pix screen starts.
				String screenName = productData.getPixPaymentRow().findValueByKey("screenName");

				AnalyticsWrapper.event(
						mContext,
						screenName,
						screenName,
						mContext.getString(R.string.moi_analytics_btn_pay_with_pix),
						mContext.getString(R.string.analytics_event_label_click));

				PixCodeActivity.startInstance(
					mContext,
					moiQuickAccessBarcode,
					productData.getPixPaymentRow(),
					mCpf,
					true);
			});

			if (mProducts.get(position).getBarcodeInvoiceRow() == null) {
				barcodePaymentButtonContainer.setVisibility(View.GONE);
			} else {
				barcodePaymentButtonContainer.setVisibility(View.VISIBLE);
			}

			InstrumentationCallbacks.setOnClickListenerCalled(barcodePaymentButtonContainer, v -> {
				String screenName = productData.getBarcodeInvoiceRow().findValueByKey("screenName");

				AnalyticsWrapper.event(mContext,
					screenName,
					screenName,
					mContext.getString(R.string.moi_analytics_btn_see_barcode),
					mContext.getString(R.string.analytics_event_label_click));

				// mProducts.size() is the number of billings in the list, not this row's index.
				BarcodeActivity.startInstance(mContext, productData.getBarcodeInvoiceRow(), mProducts.size(), true);
			});

			// This runs after both visibility decisions above, so it logs an error only when the
			// billing has neither a Pix row nor a barcode row.
			if (pixPaymentButtonContainer.getVisibility() == View.GONE && barcodePaymentButtonContainer.getVisibility() == View.GONE) {
				Timber.e("Acesso Rápido - botões de pagamento indisponíveis. CPF: %s", mCpf);
			}
		}
	}

	public class HeaderHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.moi_barcode_header_message_container)
		ConstraintLayout headerMessageContainer;

		@BindView(R.id.moi_barcode_header_message)
		TextView headerMessageTextView;

		public HeaderHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public void bind(int position) {
			if (!TextUtils.isEmpty(headerMessage)) {
				headerMessageContainer.setVisibility(View.VISIBLE);
				headerMessageTextView.setText(headerMessage);
			} else {
				headerMessageContainer.setVisibility(View.GONE);
			}
		}
	}

	public class FooterHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.moi_barcode_footer_banner_container)
		FrameLayout oiAdsBannerLayoutContainer;

		@BindView(R.id.moi_barcode_footer_simple_message_container)
		ConstraintLayout simpleMessageContainer;

		@BindView(R.id.moi_barcode_footer_message_container)
		ConstraintLayout footerMessageContainer;

		@BindView(R.id.moi_barcode_footer_automatic_debit_container)
		ConstraintLayout automaticDebitContainer;

		@BindView(R.id.moi_barcode_footer_links_container)
		ConstraintLayout linksContainer;
		@BindView(R.id.moi_barcode_footer_call_me_container)
		ConstraintLayout clickToCallContainer;

		@BindView(R.id.moi_barcode_footer_simple_message)
		TextView simpleMessageText;
		@BindView(R.id.moi_barcode_footer_message)
		TextView footerMessageText;

		@BindView(R.id.moi_barcode_footer_call_me_button)
		TextView clickToCall;
		@BindView(R.id.moi_barcode_footer_call_internet_text)
		TextView clickToCallInternetInfo;

		@BindView(R.id.moi_barcode_footer_links_billing)
		TextView newBillingTextLink;
		@BindView(R.id.moi_barcode_footer_links_automatic_debit)
		TextView automaticDebitTextLink;
		@BindView(R.id.moi_barcode_footer_links_digital_invoice)
		TextView digitalInvoiceTextLink;

		public FooterHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public void bind(int position) {

			// Each footer block is shown or hidden by its own field. Visibility is set in both
			// directions because a holder may be rebound.
			if (!TextUtils.isEmpty(emptyMessage)) {
				simpleMessageContainer.setVisibility(View.VISIBLE);
				simpleMessageText.setText(emptyMessage);
			} else {
				simpleMessageContainer.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(footerMessage)) {
				footerMessageContainer.setVisibility(View.VISIBLE);
				footerMessageText.setText(footerMessage);
			} else {
				footerMessageContainer.setVisibility(View.GONE);
			}

			if (showLinks) {
				linksContainer.setVisibility(View.VISIBLE);
			} else {
				linksContainer.setVisibility(View.GONE);
			}

			if (showClickToCall) {
				clickToCallContainer.setVisibility(View.VISIBLE);
				// ACTION_DIAL only opens the dialer with the number filled in, without placing the
				// call. The listener is attached only while the block is visible.
				InstrumentationCallbacks.setOnClickListenerCalled(clickToCall, v -> {
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:" + "*144"));
					mContext.startActivity(callIntent);
				});
			} else {
				clickToCallContainer.setVisibility(View.GONE);
			}

			// The automaticDebit flag switches between two spots. When it is true the container
			// shows and the link in the links block hides; when it is false, the reverse.
			if (showAutomaticDebit) {
				automaticDebitContainer.setVisibility(View.VISIBLE);
				automaticDebitTextLink.setVisibility(View.GONE);
			} else {
				automaticDebitContainer.setVisibility(View.GONE);
				automaticDebitTextLink.setVisibility(View.VISIBLE);
			}

			// The banner is added only when the ads id is non-empty and a banner row exists.
			// removeAllViews first keeps rebinds from stacking copies. When the condition fails,
			// the container's visibility is left as it was.
			if (quickAccessAggregation.getOiAdsId() != null && !quickAccessAggregation.getOiAdsId().isEmpty() && quickAccessAggregation.getOiAdsBannerRow() != null) {
				oiAdsBannerLayoutContainer.setVisibility(View.VISIBLE);
				oiAdsBannerLayoutContainer.removeAllViews();
				oiAdsBannerLayoutContainer.addView(quickAccessAggregation.getOiAdsBannerRow().getView(mContext, null));
			}

			// Two six-character substrings of the string resource are found with indexOf, and each
			// is given black color and 1.2x size. The + 6 is the length of the searched text, so
			// the resource must contain both exact substrings.
			String clickToCallInternet = mContext.getString(R.string.moi_barcode_clck_to_call_internet_text);
			SpannableStringBuilder str = new SpannableStringBuilder(clickToCallInternet);
			str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mop_color_black_text)), clickToCallInternet.indexOf("103 14"), clickToCallInternet.indexOf("103 14") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			str.setSpan(new RelativeSizeSpan(1.2f), clickToCallInternet.indexOf("103 14"), clickToCallInternet.indexOf("103 14") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mop_color_black_text)), clickToCallInternet.indexOf("103 31"), clickToCallInternet.indexOf("103 31") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			str.setSpan(new RelativeSizeSpan(1.2f), clickToCallInternet.indexOf("103 31"), clickToCallInternet.indexOf("103 31") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			clickToCallInternetInfo.setText(str);

			// One listener serves all three links. It starts login with the billings target in the
			// extras, and setAnalytics tells the links apart by comparing the clicked view.
			View.OnClickListener onClickListener = view -> {
				Bundle extras = new Bundle();
				extras.putString("target", NotificationTargetsConstants.MOI_BILLINGS_URI);
				MOILoginHelper.doLogin(mContext, extras);

				setAnalytics(view);
			};

			InstrumentationCallbacks.setOnClickListenerCalled(newBillingTextLink, onClickListener);
			InstrumentationCallbacks.setOnClickListenerCalled(automaticDebitTextLink, onClickListener);
			InstrumentationCallbacks.setOnClickListenerCalled(digitalInvoiceTextLink, onClickListener);

		}

		public final void setAnalytics(View view) {

			String categoria;
			// The category string embeds the billing count when there are billings; otherwise the
			// plain category is used.
			if (mProducts != null && !mProducts.isEmpty()) {
				categoria = mContext.getString(R.string.analytics_moi_quick_access_barcode_result, mProducts.size());
			} else {
				categoria = mContext.getString(R.string.analytics_moi_quick_access_barcode);
			}

			// action stays empty if the view matches none of the three links.
			String action = "";
			if (view == newBillingTextLink) {
				action = mContext.getString(R.string.analytics_quick_access_action_solicitar_2avia);
			} else if (view == automaticDebitTextLink) {
				action = mContext.getString(R.string.analytics_quick_access_action_cadastrar_debito_automatico);
			} else if (view == digitalInvoiceTextLink) {
				action = mContext.getString(R.string.analytics_quick_access_action_cadastrar_conta_digital);
			}

			AnalyticsWrapper.event(mContext, categoria, categoria, action, mContext.getString(R.string.analytics_event_label_click));
		}
	}
}
