/*
 * Lists special channels as rows with a checkbox, image and price, and lets any number of them be
 * selected. The selection lives in selectedChannels, a set shared by all holders, so each bind
 * restores a reused holder's checkbox from it. A checkbox change updates the set. When a listener
 * is set, it also reports an add or a remove, with an analytics event for adds. A row click only
 * toggles the checkbox, which runs through that same path.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class RechargeSpecialChannelsRecyclerAdapter extends RecyclerView.Adapter<RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH> {

    /**
     * Rows are read from this list by index. It is stored as passed in, not copied.
     */
    public List<MOIRechargeBaseObject> channels;

    public RechargeSpecialChannelListener listener;

    /**
     * Handed to every bind and passed twice to the analytics event sent for each selection.
     */
    public String screenName;

    /**
     * A HashSet, so a channel equal to one already present is stored once, and contains and remove
     * rely on the channel class's equals and hashCode. Only the checkbox listener changes it.
     */
    private final Set<MOIRechargeBaseObject> selectedChannels = new HashSet<>();

    public RechargeSpecialChannelsRecyclerAdapter(List<MOIRechargeBaseObject> channels, RechargeSpecialChannelListener listener, String screenName) {
        this.channels = channels;
        this.listener = listener;
        this.screenName = screenName;
    }

    @Override
    public RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recharge_special_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RechargeSpecialChannelsRecyclerAdapter.SpecialChannelsVH holder, final int position) {
        // The position is passed so the holder can hide the separator on the first row.
        holder.bind(channels.get(position), position, screenName);

    }

    @Override
    public int getItemCount() {
        return channels.size();
    }


    /**
     * Each checkbox change produces exactly one of these calls, and only when a listener is set.
     */
    public interface RechargeSpecialChannelListener {
        void onChannelAdded(MOIRechargeBaseObject pckgForSelf);

        void onChannelRemoved(MOIRechargeBaseObject pckgForSelf);
    }

    public class SpecialChannelsVH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_special_channel_container)
        RelativeLayout parent;
        @BindView(R.id.item_movie_special_channel_add)
        AppCompatCheckBox checkBox;
        @BindView(R.id.item_special_channel_image)
        ImageView image;
        @BindView(R.id.item_special_channel_price)
        TextView price;
        @BindView(R.id.special_channel_separator)
        View separator;

        public SpecialChannelsVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final MOIRechargeBaseObject pckg, final int pos, final String screenName) {

            // Installed on every bind, replacing the listener of the row this holder showed
            // before. bind restores the checked state with no listener installed, so events come
            // only from user toggles or the row click below.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectedChannels.contains(pckg));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Adding a channel already in the set, or removing one that is absent, leaves
                    // the set unchanged. The listener is still called in either case.
                    if (checked)
                        selectedChannels.add(pckg);
                    else
                        selectedChannels.remove(pckg);
                    if (listener != null) {
                        if(checked) {
                            // Analytics is sent only for selections, never for removals, and only
                            // when a listener is set. The label is "btn_" followed by the channel
                            // name.
                            AnalyticsWrapper.event(compoundButton.getContext(), screenName, screenName, "btn_".concat(pckg.getName()), "selecionou");
                        }
                        if(checked)
                            listener.onChannelAdded(pckg);
                        else
                            listener.onChannelRemoved(pckg);
                    }
                }
            });

            InstrumentationCallbacks.setOnClickListenerCalled(parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling through setChecked fires the checkbox listener installed above. A
                    // row click therefore updates the set and the listener exactly as a direct tap
                    // on the checkbox would.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            // Cleared first so a reused holder does not keep the previous channel's image when
            // this one has no thumb or no matching drawable.
            image.setImageDrawable(null);
            if (pckg.getThumb() != null) {

                try {
                    int id = MOIRechargeBaseObject.getDrawableIdForChannel(pckg.getThumb());
                    if(id != -1)
                        image.setImageResource(id);
                } catch (Exception e) {
                    // A failure to resolve the image is logged, and the row is still bound with an
                    // empty image.
                    Timber.e(e);
                }

            }
            price.setText(MOIRechargeBaseObject.getFormattedPriceFromInt(Integer.valueOf(pckg.getPriceFull())));

            // Example: rows at positions 0, 1 and 2 get GONE, VISIBLE and VISIBLE. Separators
            // therefore appear between rows but not above the first one.
            separator.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
