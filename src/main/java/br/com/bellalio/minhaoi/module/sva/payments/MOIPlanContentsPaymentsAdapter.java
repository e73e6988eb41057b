/*
 * Supplies a list of SVA content payments to a RecyclerView, one row per payment showing its date,
 * name and value. onCreateViewHolder inflates the row layout, and ViewHolder binds its three
 * TextViews with ButterKnife. onBindViewHolder passes the payment at each position to
 * ViewHolder.bind. The row count comes straight from the list's size.
 */
package br.com.bellalio.minhaoi.module.sva.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOISVAContentPayment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOIPlanContentsPaymentsAdapter extends RecyclerView.Adapter<MOIPlanContentsPaymentsAdapter.ViewHolder> {

  public Context mContext;
  /**
   * The list reference is stored as given. A null list gives zero rows through getItemCount, so
   * onBindViewHolder is never asked for an item.
   */
  public ArrayList<MOISVAContentPayment> mSvaPayments;

  public MOIPlanContentsPaymentsAdapter(Context context, ArrayList<MOISVAContentPayment> svaPayments) {
    mContext = context;
    mSvaPayments = svaPayments;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with attachToRoot false lets the RecyclerView add the row itself while parent
    // still supplies the layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_fragment_plan_contents_payment_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(mSvaPayments.get(position), position);
  }

  @Override
  public int getItemCount() {
    return mSvaPayments != null ? mSvaPayments.size() : 0;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.moi_activity_plan_contents_payment_item_name)
    TextView name;

    @BindView(R.id.moi_activity_plan_contents_payment_item_date)
    TextView date;

    @BindView(R.id.moi_activity_plan_contents_payment_item_value)
    TextView value;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Each call sets all three texts, so a recycled row keeps nothing from the payment it showed
     * before.
     */
    public void bind(MOISVAContentPayment payment, int position) {
      date.setText(payment.getDate());
      name.setText(payment.getName());
      value.setText(payment.getValue());
    }
  }
}
