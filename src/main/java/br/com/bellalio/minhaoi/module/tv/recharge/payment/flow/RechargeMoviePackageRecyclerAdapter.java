/*
 * Shows recharge packages as rows and keeps one row selected. Movie packages show an image and
 * price container and hide the refuse radio. Other packages hide that container and put their name
 * on the refuse radio. A row click stores the clicked adapter position in lastCheckedPosition and
 * reports the package, with whether it is a movie package, to the listener. It then rebinds every
 * row. Each bind checks the radios only on the row whose index equals lastCheckedPosition, which
 * yields a single selection across the list.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.List;

import timber.log.Timber;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MOIRechargeBaseObject}
 */

public class RechargeMoviePackageRecyclerAdapter extends RecyclerView.Adapter<RechargeMoviePackageRecyclerAdapter.MoviePackageVH> {

    /**
     * Rows are read from this list by index at bind time. It is stored as passed in, so later
     * changes to it appear only once the adapter is notified.
     */
    public List<MOIRechargeBaseObject> packages;

    public MoviePackageChooserListener listener;

    /**
     * Adapter position of the last clicked row. It is -1 before any click, so no row starts
     * checked. All holders share it and compare it with their own index in bind.
     */
    public int lastCheckedPosition = -1;

    public RechargeMoviePackageRecyclerAdapter(List<MOIRechargeBaseObject> items,
                                               MoviePackageChooserListener listener) {
        this.packages = items;
        this.listener = listener;
    }

    @Override
    public RechargeMoviePackageRecyclerAdapter.MoviePackageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoviePackageVH(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recharge_movie_package, parent, false));
    }

    @Override
    public void onBindViewHolder(final RechargeMoviePackageRecyclerAdapter.MoviePackageVH holder, final int position) {

        // The position is passed so the holder can compare it with lastCheckedPosition when
        // setting its radios.
        holder.bind(packages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }


    /**
     * The state argument carries whether the chosen package is a movie package, as read at the
     * moment of the row click.
     */
    public interface MoviePackageChooserListener {
        void moviePackageSelected(MOIRechargeBaseObject packageItem, boolean state);
    }

    public class MoviePackageVH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_movie_package_movie)
        RelativeLayout moviesContainer;
        @BindView(R.id.item_movie_package_image)
        ImageView packageImage;
        @BindView(R.id.item_movie_package_price)
        TextView packagePrice;
        @BindView(R.id.item_movie_package_description)
        TextView packageDescription;
        @BindView(R.id.item_movie_package_refuse)
        AppCompatRadioButton packageRefuse;
        @BindView(R.id.item_movie_package_accept)
        AppCompatRadioButton packageAccept;
        @BindView(R.id.item_movie_parent_container)
        LinearLayout parent;

        public MoviePackageVH(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class. All of its lookups
            // are required.
            ButterKnife.bind(this, view);
        }

        public void bind(final MOIRechargeBaseObject pckg, final int index) {
            // The two visibility lines are mirror images. A movie package shows the movies
            // container and hides the refuse radio, and any other package does the reverse.
            moviesContainer.setVisibility(pckg.isAmoviePckg() ? View.VISIBLE : View.GONE);
            packageRefuse.setText(pckg.getName());
            packageRefuse.setVisibility(pckg.isAmoviePckg() ? View.GONE : View.VISIBLE);
            packagePrice.setText(MOIRechargeBaseObject.getFormattedPriceFromInt(Integer.valueOf(pckg.getPriceFull())));
            packageDescription.setText(pckg.getChannels());

            // The click listener is replaced on every bind so that it captures the package this
            // holder shows now, not one from an earlier reuse.
            InstrumentationCallbacks.setOnClickListenerCalled(parent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // the bind index if items moved. It is NO_POSITION (-1) while the row is being
                    // removed, and that leaves no row checked.
                    lastCheckedPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.moviePackageSelected(pckg, pckg.isAmoviePckg());
                        // Rebinding every row unchecks the previous row and checks this one. This
                        // happens only when a listener is set; otherwise the new position is
                        // stored but rows update only when rebound for other reasons.
                        notifyDataSetChanged();
                    }
                }
            });

            // Cleared first because holders are reused. Without this, a row whose package has no
            // thumb, or no matching drawable, would keep the image of the package it showed
            // before.
            packageImage.setImageDrawable(null);
            if (pckg.getThumb() != null) {

                try {
                    // -1 means there is no drawable for this thumb. The image view then stays
                    // empty.
                    int id = MOIRechargeBaseObject.getDrawableIdForChannel(pckg.getThumb());
                    if(id != -1)
                        packageImage.setImageResource(id);
                } catch (Exception e) {
                    // Any failure to resolve or set the image is logged, and the row is still
                    // bound with an empty image.
                    Timber.e(e);
                }

            }

            // Both radios take the same state. Example: after a click on row 2,
            // lastCheckedPosition is 2, so only the holder bound at index 2 shows checked and
            // every other index shows unchecked.
            packageRefuse.setChecked(index == lastCheckedPosition);
            packageAccept.setChecked(index == lastCheckedPosition);

        }
    }
}
