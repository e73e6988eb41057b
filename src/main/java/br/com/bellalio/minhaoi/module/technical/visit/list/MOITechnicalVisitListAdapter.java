/*
 * Adapts a list of technical visits to RecyclerView rows with cancel, reschedule and schedule
 * buttons. The constructor copies the given list, and a null list gives zero rows. Each row is
 * inflated from moi_technical_visit_list_item and filled by ViewHolder.bind, which picks the
 * scheduled or unscheduled layout from whether the visit has an id. Button taps go to the
 * OnItemClick that setOnItemClick stores, so the owner sets it before rows are tapped.
 */
package br.com.bellalio.minhaoi.module.technical.visit.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOITechnicalVisit;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class MOITechnicalVisitListAdapter extends RecyclerView.Adapter<MOITechnicalVisitListAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Copy of the visits, or null when the constructor got null; both readers below check for
     * null.
     */
    public ArrayList<MOITechnicalVisit> mTechnicalVisits;
    /**
     * Called from every row's button listeners without a null check there, so it must be set
     * before any tap.
     */
    public OnItemClick mItemClick;

    public MOITechnicalVisitListAdapter(Context context, ArrayList<MOITechnicalVisit> technicalVisits) {
        this.mContext = context;
        if (technicalVisits != null) {
            // Copying means later changes to the caller's list don't show up in the rows.
            this.mTechnicalVisits = new ArrayList<>(technicalVisits);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks onBindViewHolder for an
        // item.
        return mTechnicalVisits != null ? mTechnicalVisits.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mTechnicalVisits != null) {
            holder.bind(mTechnicalVisits.get(position), position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moi_technical_visit_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    /**
     * One callback per row button, each passed the visit the row was bound with.
     */
    public interface OnItemClick {
        void onDeleteBtnClick(MOITechnicalVisit technicalVisit);

        void onRescheduleBtnClick(MOITechnicalVisit technicalVisit);

        void onScheduleBtnClick(MOITechnicalVisit technicalVisit);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.moi_technical_visit_list_edit_container)
        LinearLayout mButtonsEditContainer;

        @BindView(R.id.moi_technical_visit_scheduled_fields_container)
        LinearLayout mScheduledFieldsContainer;

        @BindView(R.id.moi_technical_visit_list_label)
        TextView mHintLabel;

        @BindView(R.id.moi_technical_visit_list_item_product_name)
        TextView productName;

        @BindView(R.id.moi_technical_visit_list_item_product_number)
        TextView productNumber;

        @BindView(R.id.moi_technical_visit_list_item_address)
        TextView address;

        @BindView(R.id.moi_technical_visit_list_item_day)
        TextView day;

        @BindView(R.id.moi_technical_visit_list_item_period)
        TextView period;

        @BindView(R.id.moi_technical_visit_list_item_cancel_card)
        CardView cancelCard;

        @BindView(R.id.moi_technical_visit_list_item_cancel)
        Button cancelBtn;

        @BindView(R.id.moi_technical_visit_list_item_reschedule_card)
        CardView rescheduleCard;

        @BindView(R.id.moi_technical_visit_list_item_reschedule)
        Button rescheduleBtn;

        @BindView(R.id.moi_technical_visit_list_item_schedule)
        Button scheduleBtn;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields once per holder; bind then only updates
            // their contents.
            ButterKnife.bind(this, view);
        }

        /**
         * Holders are recycled, so each branch sets the visibility of every container and button
         * it depends on rather than relying on the row's previous state.
         */
        public void bind(final MOITechnicalVisit technicalVisit, int position) {
            productName.setText(technicalVisit.getProductName());
            productNumber.setText(technicalVisit.getProductNumber());
            address.setText(technicalVisit.getAddress());

            //Not scheduled visits
            if (TextUtils.isEmpty(technicalVisit.getId())) {
                mScheduledFieldsContainer.setVisibility(View.GONE);
                mHintLabel.setText(mContext.getString(R.string.moi_technical_visit_list_item_schedule_label));
                mButtonsEditContainer.setVisibility(View.GONE);

                if (technicalVisit.isCanSchedule()) {
                    scheduleBtn.setVisibility(View.VISIBLE);
                } else {
                    scheduleBtn.setVisibility(View.GONE);
                }
            } else { //Scheduled visits
                day.setText(technicalVisit.getDate());
                period.setText(technicalVisit.getPeriod());

                mScheduledFieldsContainer.setVisibility(View.VISIBLE);
                mHintLabel.setText(mContext.getString(R.string.moi_technical_visit_list_item_scheduled_label));

                // With neither action allowed the whole button row is hidden; otherwise a
                // disallowed card becomes INVISIBLE, not GONE, so it keeps its space, e.g.
                // canCancel true and canReschedule false shows the cancel card with an empty slot
                // where reschedule would be.
                if (!technicalVisit.isCanCancel() && !technicalVisit.isCanReschedule()) {
                    mButtonsEditContainer.setVisibility(View.GONE);
                } else {
                    mButtonsEditContainer.setVisibility(View.VISIBLE);

                    if (technicalVisit.isCanCancel()) {
                        cancelCard.setVisibility(View.VISIBLE);
                    } else {
                        cancelCard.setVisibility(View.INVISIBLE);
                    }

                    if (technicalVisit.isCanReschedule()) {
                        rescheduleCard.setVisibility(View.VISIBLE);
                    } else {
                        rescheduleCard.setVisibility(View.INVISIBLE);
                    }
                }

                // A recycled holder may have shown the schedule button for an unscheduled visit,
                // so it is hidden here.
                scheduleBtn.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind so they capture this row's visit, and a
            // recycled holder reports the visit it now shows; they go on all three buttons, and
            // hidden ones can't be tapped.
            InstrumentationCallbacks.setOnClickListenerCalled(rescheduleBtn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClick.onRescheduleBtnClick(technicalVisit);
                }
            });

            InstrumentationCallbacks.setOnClickListenerCalled(cancelBtn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClick.onDeleteBtnClick(technicalVisit);
                }
            });

            InstrumentationCallbacks.setOnClickListenerCalled(scheduleBtn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClick.onScheduleBtnClick(technicalVisit);
                }
            });
        }
    }
}
