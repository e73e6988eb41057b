/*
 * Shows the recharge values held in RechargeValueCache as a grid with an optional promotion
 * banner, and routes a tapped value to the next screen. refreshUi reloads the list and banner when
 * the view is created and again on every resume. The list it stores in mRechargeValues is the one
 * that item clicks index into. Every tap sends a simulated analytics event. For an active value,
 * the tap then opens the number-choice, card-add or summary screen, chosen from configuration, the
 * customer's number and the saved cards.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.cache.RechargeValueCache;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.ChooseNumberToRechargeActivity;
import br.com.bellalio.recarga.ui.activity.CreditCardAddActivity;
import br.com.bellalio.recarga.ui.activity.RechargeSummaryActivity;
import br.com.bellalio.recarga.ui.adapter.RechargeValueGridAdapter;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.ui.widget.ExpandableHeightGridView;
import br.com.bellalio.recarga.util.PhoneUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RechargeValueGridFragment extends BaseFragment {

    @BindView(R.id.gridview_recharge_values)
    ExpandableHeightGridView mRechargeValueGridView;

    @BindView(R.id.imageview_banner)
    ImageView bannerImageView;

    /**
     * The list most recently read from the cache by refreshUi; the grid adapter is built from this
     * same list, so a click position maps straight to an element here.
     */
    private ArrayList<RechargeValue> mRechargeValues;


    public static RechargeValueGridFragment newInstance() {
        return new RechargeValueGridFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_value_grid, container, false);

        ButterKnife.bind(this, view);
        mRechargeValueGridView.setExpanded(true);

        refreshUi();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs again on each resume so the grid and banner pick up cache contents changed while
        // another screen was in front; on first display this follows the call already made in
        // onCreateView.
        refreshUi();
    }

    /**
     * Replaces the adapter with a new one over the current cache list instead of updating the old
     * one, then reloads the banner.
     */
    private void refreshUi() {
        mRechargeValues = RechargeValueCache.getInstance().get();

        mRechargeValueGridView.setAdapter(new RechargeValueGridAdapter(getContext(), mRechargeValues));

        loadBanner();
    }

    private void loadBanner() {
        /**
         * NOTE: get a banner used inside the app
         */
        final String url = HomeCache.getInstance().get().getPromotionBannerUrl();
        // With an empty or null URL the banner's visibility is left as the layout set it and no
        // image is requested.
        if (!TextUtils.isEmpty(url)) {
            bannerImageView.setVisibility(View.VISIBLE);
            // The image is sized from the view's height, which is still 0 before layout, so
            // loading waits for a layout pass.
            bannerImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Layout passes that leave the height at 0 keep the listener registered; the
                    // first pass with a positive height removes it, so each listener requests the
                    // image once.
                    if (bannerImageView.getHeight() > 0) {
                        bannerImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // A width of 0 lets Picasso scale to the given height while keeping the
                        // aspect ratio, e.g. a 600x200 image in a 100 px tall view becomes
                        // 300x100.
                        Picasso.with(getContext()).load(url).resize(0, bannerImageView.getHeight())
                                .into(bannerImageView);
                    }
                }
            });
        }
    }

    @OnItemClick(R.id.gridview_recharge_values)
    public void onItemClickRechargeValueGridView(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the adapter built over this same list, so it indexes the values
        // the user actually sees.
        final RechargeValue rechargeValue = mRechargeValues.get(position);

        // GTM- simulating an interaction with 1 of the products in the grid and its details
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEventWithProductClick(
                getContext(), SimulatedGtmUtils.getProductId(rechargeValue),
                SimulatedGtmUtils.getProductName(rechargeValue), "Meu Oi", "Oi M\u00f3vel",
                "Recarga Comum", String.valueOf(position), "Recarga", SimulatedGtmUtils
                        .getClickLabel(rechargeValue.getValue() + "-" + rechargeValue
                                .getValidity()), "tela-de-recarga");
        // The event is sent for every tap, including taps on inactive values, which then do
        // nothing else.
        sendGtmSimulatedEvent(simulatedGtmHit);

        if (rechargeValue.isActive()) {
            final String blockedDdds = ConfigurationCache.getInstance().get()
                    .getParameterValueByKey("BLOCKED_DDDS_FOR_RECHARGE_FOR_OTHERS", "");

            // Only the exact string "true" enables recharging other numbers; a missing parameter
            // defaults to enabled, while values such as "TRUE" or "false" disable it.
            boolean rechargeForOthers = ConfigurationCache.getInstance().get()
                    .getParameterValueByKey("RECHARGE_FOR_OTHERS", "true").equals("true");
            // Even when enabled, the option is turned off if the DDD of the customer's own number
            // is in the blocked list, which defaults to empty.
            rechargeForOthers = rechargeForOthers && !PhoneUtils.isDddBlocked(CustomerCache.getInstance().get()
                    .getMsisdn(), blockedDdds);

            if (rechargeForOthers) {
                ChooseNumberToRechargeActivity.startInstance(getContext(), rechargeValue);
            } else {
                // Without the other-number option the recharge goes to the customer's own number,
                // and with no saved card the user must add one first.
                if (CreditCardCache.getInstance().get().isEmpty()) {
                    CreditCardAddActivity.startInstance(getContext(), CustomerCache
                            .getInstance()
                            .get()
                            .getMsisdn(), rechargeValue);
                } else {
                    // Otherwise the first saved card is preselected and the summary screen opens
                    // directly for the customer's number.
                    RechargeSummaryActivity.startInstance(getBaseActivity(), CustomerCache.getInstance().get()
                            .getMsisdn(), rechargeValue, CreditCardCache.getInstance().get().get(0), false);
                }
            }
        }
    }

}
