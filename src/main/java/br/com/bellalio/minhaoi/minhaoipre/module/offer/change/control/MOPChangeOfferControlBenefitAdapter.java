/*
 * Shows a list of benefit strings in a RecyclerView, one text row per string. The constructor
 * copies the given list, onCreateViewHolder inflates a row layout and binds its text view through
 * Butter Knife, and onBindViewHolder passes the string at each position to the holder, which only
 * sets it as the row text.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class MOPChangeOfferControlBenefitAdapter extends RecyclerView.Adapter<MOPChangeOfferControlBenefitAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mBenefits;

    public MOPChangeOfferControlBenefitAdapter(Context context, ArrayList<String> benefits) {
        this.mContext = context;
        // Copies the list, so later changes to the caller's list do not alter the shown rows or
        // the count from getItemCount; a null list throws here.
        this.mBenefits = new ArrayList<>(benefits);
    }

    @Override
    public int getItemCount() {
        return mBenefits.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mBenefits.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mop_list_row_control_benefits, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mop_control_benefit_row_text) TextView title;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(final String text, final int position) {
            // The position argument is not used; only the text is shown.
            title.setText(text);
        }
    }
}
