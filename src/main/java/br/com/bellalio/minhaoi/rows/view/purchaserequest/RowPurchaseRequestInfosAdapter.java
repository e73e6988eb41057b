/*
 * Shows the key-value details of a purchase request in a RecyclerView and offers copy and share
 * actions for each entry. The RecyclerView sizes the list from getItemCount and inflates one
 * row_item_purchase_request_info item per holder in onCreateViewHolder. In onBindViewHolder it
 * passes the entry at each position to the holder's bind. bind fills label and value, shows the
 * button strip only when the entry has both texts, and wires the copy button to the clipboard and
 * the share button to a send chooser. The adapter keeps its own copy of the list and uses the
 * stored context for both actions.
 */
package br.com.bellalio.minhaoi.rows.view.purchaserequest;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowPurchaseRequestInfo;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class RowPurchaseRequestInfosAdapter extends RecyclerView.Adapter<RowPurchaseRequestInfosAdapter.RowPurchaseRequestInfoViewHolder> {

    private Context mContext;
    private ArrayList<RowPurchaseRequestInfo> purchaseInfos;

    /**
     * The buttons appear only when the entry exists and both getTextToCopy and getTextToShare are
     * non-null; an entry with just one of them hides both. Empty strings still count as present.
     */
    private void showButtonsContainer(RowPurchaseRequestInfo info, LinearLayout container) {
        if (info != null && info.getTextToCopy() != null && info.getTextToShare() != null) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public RowPurchaseRequestInfosAdapter(Context context, ArrayList<RowPurchaseRequestInfo> purchaseInfos) {
        this.mContext = context;
        // Copying means later changes to the caller's list are not shown; a null list throws from
        // the copy constructor.
        this.purchaseInfos = new ArrayList<>(purchaseInfos);
    }

    @Override
    public int getItemCount() {
        return purchaseInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RowPurchaseRequestInfoViewHolder holder, final int position) {
        holder.bind(purchaseInfos.get(position), position);
    }

    @NonNull
    @Override
    public RowPurchaseRequestInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_purchase_request_info, parent, false);
        return new RowPurchaseRequestInfoViewHolder(view);
    }

    public class RowPurchaseRequestInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_item_purchase_request_info_label)
        TextView label;
        @BindView(R.id.row_item_purchase_request_info_value)
        TextView value;

        @BindView(R.id.row_item_purchase_request_buttons_container)
        LinearLayout buttonsContainer;
        @BindView(R.id.row_item_purchase_request_copy_button)
        CardView copyButton;
        @BindView(R.id.row_item_purchase_request_share_button)
        CardView shareButton;


        public RowPurchaseRequestInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final RowPurchaseRequestInfo purchaseInfo, int position) {
            // A null entry leaves the recycled holder as it was, keeping the texts and listeners
            // of the entry it showed before.
            if (purchaseInfo != null) {
                RowViewsUtil.fillTextView(label, purchaseInfo.getKey());
                RowViewsUtil.fillTextView(value, purchaseInfo.getValue());

                showButtonsContainer(purchaseInfo, buttonsContainer);

                // Listeners are set again on every bind so a recycled holder acts on its current
                // entry. They capture purchaseInfo, which is why the parameter is final.
                InstrumentationCallbacks.setOnClickListenerCalled(copyButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Barcode is copied without its dash separators
                        String textToCopyWithoutDashes = purchaseInfo.getTextToCopy().replace("-", "");

                        // For example, "1234-5678" is placed on the clipboard as "12345678". The
                        // Snackbar then confirms the copy, shown from the tapped view.
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Código de Barra", textToCopyWithoutDashes);
                        clipboardManager.setPrimaryClip(clipData);
                        Snackbar.make(v, R.string.msg_copiado_area_transferencia, Snackbar.LENGTH_LONG).show();
                    }
                });

                InstrumentationCallbacks.setOnClickListenerCalled(shareButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds an ACTION_SEND intent carrying the share text as plain text, and
                        // wraps it in a chooser so the user picks the receiving app each time.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, purchaseInfo.getTextToShare());
                        sendIntent.setType("text/plain");
                        mContext.startActivity(Intent.createChooser(sendIntent, "Enviar para:"));
                    }
                });

            }
        }
    }
}
