/*
 * Shows one list row per MOIDataDistributionFranchise, each with a colour swatch, the trimmed line
 * number and the formatted amount with its unit. onCreateViewHolder inflates the row layout and
 * ButterKnife binds its views. onBindViewHolder passes the franchise and its position to
 * ViewHolder.bind. bind picks the row colour by position, so it lines up with the segment colours
 * of the activity's division bar.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIDataDistributionFranchise;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class MOIDataDistributionAdapter extends RecyclerView.Adapter<MOIDataDistributionAdapter.ViewHolder> {

    public ArrayList<MOIDataDistributionFranchise> mFranchiseList;

    public Context mContext;

    public MOIDataDistributionAdapter(Context context, ArrayList<MOIDataDistributionFranchise> franchiseList){
        this.mContext = context;
        this.mFranchiseList = franchiseList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.moi_data_distribution_list_item_color)
        ImageView mImgViewColor;
        @BindView(R.id.moi_data_distribution_list_item_phone)
        TextView mTxtPhone;
        @BindView(R.id.moi_data_distribution_list_item_gb)
        TextView mTxtGb;
        @BindView(R.id.moi_data_distribution_list_item_divider)
        View mDivider;

        public ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Colours the swatch by position, cycling through the theme colour array; with five
         * colours, position 7 gives index 7 % 5 = 2, while positions below the array length use
         * themselves.
         */
        public void bind(final MOIDataDistributionFranchise dataDistributionFranchise, final OnClickListener listener, boolean divider, int position){

            // The swatch's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable bgShape = (GradientDrawable) mImgViewColor.getBackground();
            String[] colors = mImgViewColor.getResources().getStringArray(R.array.moi_theme_cingapura_data_division_colors);

            int indexColor;
            if(position >= colors.length){
                indexColor = position % colors.length;
            }else{
                indexColor =  position;
            }

            bgShape.setColor(Color.parseColor(colors[indexColor]));

            mTxtPhone.setText(dataDistributionFranchise.getMsisdn().trim());
            mTxtGb.setText(FloatUnitUtils.floatToString2DecimalsNoFloor(Float.valueOf(dataDistributionFranchise.getAmount())) +" "+ dataDistributionFranchise.getAmountUnit());

            // divider is false only for the last row, so no line is drawn under the final item.
            if(divider){
                mDivider.setVisibility(View.VISIBLE);
            }else{
                mDivider.setVisibility(View.GONE);
            }

            if(listener != null){
                InstrumentationCallbacks.setOnClickListenerCalled(itemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        throw null;
                    }
                });
            }

        }
    }

    public interface OnClickListener{

    }

    @Override
    public MOIDataDistributionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_data_distribution_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MOIDataDistributionAdapter.ViewHolder holder, int position) {

        // Passes a null listener, so bind() attaches no click handler. The divider flag is true
        // for every position except size() - 1; with three items, rows 0 and 1 show it and row 2
        // hides it.
        holder.bind(mFranchiseList.get(position), null, mFranchiseList.size() -1 != position, position);

    }

    @Override
    public int getItemCount() {
        return mFranchiseList.size();
    }
}
