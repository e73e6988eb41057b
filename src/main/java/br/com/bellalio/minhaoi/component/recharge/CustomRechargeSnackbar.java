/*
 * Renders a bottom bar for a recharge checkout with a total price, a continue button and a details
 * panel that expands to list the selected plan, movie package and special channels. init inflates
 * and binds the views and attaches both click listeners; updateSnackbar must then be called with a
 * checkout object and listener, resetting the labels, summing full prices and filling the texts,
 * or dimming the bar when the object is null. setPaymentType later recomputes the total from
 * per-payment-method values. Continue clicks log an analytics event and hand the checkout object
 * to the listener.
 */
package br.com.bellalio.minhaoi.component.recharge;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.AnimationUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;

public class CustomRechargeSnackbar extends LinearLayout {

    /**
     * Text for the plan, movie-package and special-channel rows of the details panel;
     * loadValueLabels resets all three to their "none selected" strings before each update.
     */
    public String planValue;
    public String moviesValue;
    public StringBuilder specialChannels;
    /**
     * Sum of getPriceFull for every selected item, reset to 0 on each updateSnackbar call and
     * shown as the total.
     */
    public int value;
    /**
     * Toggled by each details click; tracks whether the details panel is expanded.
     */
    public boolean isDetailsOpen;
    /**
     * Analytics screen name; detalhesListener calls isEmpty on it, so updateSnackbar should have
     * set it before the details link is clicked.
     */
    public String screenName;
    /**
     * Set by updateSnackbar just before it collapses an open panel, so that this programmatic
     * click logs no analytics event; the details listener clears it again.
     */
    public boolean justClosing;

    public SnackbarListener snackbarListener;
    public Context lContext;
    public MOIRechargeCheckoutObject rechargeCheckoutObject;

    // butterknife
    @BindView( R.id.fake_recarga_snackbar ) RelativeLayout fakeSnackbar;
    @BindView( R.id.recarga_total_label ) TextView recargaTotalLabel;
    @BindView( R.id.recarga_total_price ) TextView recargaTotalPrice;
    @BindView( R.id.recarga_detalhes_text_view ) TextView recargaDetalhesTextButton;
    @BindView( R.id.recarga_continuar_button ) Button continuar;

    @BindView( R.id.fake_snackbar_details_view ) RelativeLayout fakeDetails;
    @BindView( R.id.fake_snackbar_details_plan_label ) TextView fakePlanLabel;
    @BindView( R.id.fake_snackbar_details_plan_value ) TextView fakePlanValue;
    @BindView( R.id.fake_snackbar_details_extra_pkg_label ) TextView fakePkgLabel;
    @BindView( R.id.fake_snackbar_details_extra_pkg_value ) TextView fakePkgValue;
    @BindView( R.id.fake_snackbar_details_extra_label ) TextView fakeExtraLabel;
    @BindView( R.id.fake_snackbar_details_extra_value ) TextView fakeExtraValue;

    /**
     * Shows the bank-slip discount; setPaymentType fills it only when the payment is not by credit
     * card.
     */
    @BindView( R.id.recarga_billet_discount_textview )
    TextView billetDiscountRatioLabel;

    public CustomRechargeSnackbar( Context context ) {
        super( context );
        init( context );
    }

    public CustomRechargeSnackbar( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context );
    }

    public CustomRechargeSnackbar( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    /**
     * init layout with custom details and "continuar/cancelar" button(s)
     */
    public final void init( Context context ) {
        lContext = context;
        inflate( context, R.layout.fake_recharge_snackbar, this );
        // Binding must follow inflate, since the fields are looked up among the children just
        // added to this view.
        ButterKnife.bind( this );
        InstrumentationCallbacks.setOnClickListenerCalled( continuar, continuarListener() );
        InstrumentationCallbacks.setOnClickListenerCalled( recargaDetalhesTextButton, detalhesListener() );

        recargaDetalhesTextButton.setText(
                Html.fromHtml( lContext.getResources().getString( R.string.detalhes ) )
        );

    }

    /**
     * update and also load values
     * If checkoutObject == null, we deactivate buttons, text colors, etc..
     *
     * @param screenName       analytics screen name
     */
    public void updateSnackbar( MOIRechargeCheckoutObject checkoutObject, SnackbarListener snackbarListener,
                                String screenName ) {
        this.screenName = screenName;
        this.rechargeCheckoutObject = checkoutObject;
        this.snackbarListener = snackbarListener;

        // True when no checkout object was given; the bar is then shown at half opacity with
        // greyed totals, the details link is hidden, and the total stays 0.
        boolean divideByZeroOrWePayYou = (checkoutObject == null);
        // Defaults are loaded first so that any item missing from the checkout keeps its "none
        // selected" text instead of the previous update's value.
        loadValueLabels();
        recargaDetalhesTextButton.setVisibility( divideByZeroOrWePayYou ? GONE : VISIBLE );
        value = 0;

        if ( !divideByZeroOrWePayYou ) {

            // An open panel is closed through the details listener so its state and text flip
            // back; justClosing keeps that click out of analytics.
            if ( recargaDetalhesTextButton != null && isDetailsOpen ) { // closing details or whatever
                justClosing = true;
                recargaDetalhesTextButton.callOnClick();
            }

            // With no packages at all the labels stay at their defaults and the total stays 0.
            if ( rechargeCheckoutObject.getAllPackages().size() > 0 ) {
                MOIRechargeBaseObject planObject = rechargeCheckoutObject.getSelectedPlan();
                if ( planObject != null ) {
                    planValue = String.format( lContext.getString( R.string.moi_recharge_snackbar_period_label_string_format ),
                            planObject.getName(), String.valueOf( planObject.getPeriod() ) );
                    value += planObject.getPriceFull();
                }

                MOIRechargeBaseObject movieObject = rechargeCheckoutObject.getSelectedMoviePackage();
                if ( movieObject != null ) {
                    moviesValue = movieObject.getName();
                    value += movieObject.getPriceFull();
                }

                ArrayList<MOIRechargeBaseObject> specialPkgs = rechargeCheckoutObject.getSelectedSpecialPackage();
                // Names are joined in list order: the first non-null package starts a new builder
                // and later ones append with a comma, so packages A, B, C give "A, B, C"; null
                // entries add neither price nor name.
                if ( specialPkgs != null && !specialPkgs.isEmpty() ) {
                    int size = 0;
                    for ( MOIRechargeBaseObject tempSpecialObject : specialPkgs ) {
                        if ( tempSpecialObject != null ) {
                            value += tempSpecialObject.getPriceFull();
                            String tempString = tempSpecialObject.getName();
                            if ( ( ++size ) < 2 ) {
                                specialChannels = new StringBuilder( tempString );
                            } else {
                                specialChannels.append( ", " ).append( tempString );
                            }
                        }
                    }
                }
            }
        }

        fakeSnackbar.setAlpha( divideByZeroOrWePayYou ? 0.5f : 1 );
        setTextviewColor( recargaTotalPrice, divideByZeroOrWePayYou );
        setTextviewColor( recargaTotalLabel, divideByZeroOrWePayYou );

        fakePlanValue.setText( planValue );
        fakePkgValue.setText( moviesValue );
        fakeExtraValue.setText( specialChannels.toString() );

        // value is a plain integer sum formatted by MOIRechargeBaseObject; for example a plan of
        // 5000 and a movie package of 1500 are passed as 6500.
        recargaTotalPrice.setText(
                MOIRechargeBaseObject.getFormattedPriceFromInt( value )
        );
    }

    /**
     * run when we don't have any custom info on loading
     */
    public final void loadValueLabels() {
        // specialChannels is rebuilt here, so updateSnackbar can always call toString on it.
        planValue = lContext.getString( R.string.moi_recharge_no_plan_selected );
        moviesValue = lContext.getString( R.string.moi_recharge_no_extra_package );
        specialChannels = new StringBuilder(
                lContext.getString( R.string.moi_recharge_no_special_channel )
        );
    }

    /**
     * allows us to change the button text on runtime
     */
    public void changeButtonText( String text ) {
        continuar.setText( text );
    }

    /**
     * this is the interface you should implement. Should run: updateSnackbar()
     */
    public interface SnackbarListener {
        /**
         * Receives the checkout object stored by the last updateSnackbar call, which may be null
         * if that call passed null.
         */
        public void onContinue( MOIRechargeCheckoutObject ro );
    }

    /**
     * continuar click listener getter
     */
    public OnClickListener continuarListener() {
        return new OnClickListener() {
            @Override
            public void onClick( View view ) {
                if ( snackbarListener != null ) {
                    // The action string is built from the button's current text, lowercased, so
                    // changeButtonText also changes what is logged.
                    String lAction = String.format( view.getContext().getString( R.string.analytics_event_generic_action_btn ),
                            continuar.getText().toString().toLowerCase() );
                    AnalyticsWrapper.event( view.getContext(), screenName,
                            screenName, lAction, getClickedLabel() );
                    snackbarListener.onContinue( rechargeCheckoutObject );
                }
            }
        };
    }

    /**
     * Same click label on all analytics calls
     */
    private String getClickedLabel() {
        return getContext().getString( R.string.analytics_event_label_click );
    }

    /**
     * Analytics action for the details link click
     */
    private String getDetailsLabel() {
        return getContext().getString( R.string.moi_recharge_snackbar_details_link_click );
    }

    /**
     * details button click getter
     */
    public final OnClickListener detalhesListener() {
        return new OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The flag is flipped before anything else, so the link text and the expand or
                // collapse below follow the new state.
                isDetailsOpen = !isDetailsOpen;

                recargaDetalhesTextButton.setText(
                        Html.fromHtml(
                                lContext.getResources().getString(
                                        isDetailsOpen ? R.string.ocultar : R.string.detalhes ) )
                );

                if ( !screenName.isEmpty() && !justClosing ) {
                    AnalyticsWrapper.event( recargaDetalhesTextButton.getContext(), screenName,
                            screenName, getDetailsLabel(), getClickedLabel() );
                }
                // Reset after each click so only the single close done by updateSnackbar is
                // skipped.
                justClosing = false;

                if ( isDetailsOpen ) {
                    AnimationUtil.expand( fakeDetails );
                } else {
                    AnimationUtil.collapse( fakeDetails );
                }

            }
        };
    }

    /**
     * shows (or hides) the continuar button
     */
    public void changeButtonVisibility( Boolean visible ) {
        continuar.setVisibility( ( visible ) ? VISIBLE : GONE );
    }

    /**
     * Greys out the text when disabled
     */
    public final void setTextviewColor( TextView thisTextView, boolean setFontColor ) {
        // true selects the third font color, false the second.
        thisTextView.setTextColor( getResources().getColor( setFontColor ?
                R.color.moi_theme_cards_third_font_color :
                R.color.moi_theme_cards_second_font_color ) );
    }

    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        int widthSize = MeasureSpec.getSize( widthMeasureSpec );
        int heightSize = MeasureSpec.getSize( heightMeasureSpec );
        setMeasuredDimension( widthSize, heightSize );
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
    }

    public MOIRechargeCheckoutObject getCheckoutObject() {
        return rechargeCheckoutObject;
    }

    public void setPaymentType( boolean isCreditCard ) {
        // Only a bank-slip payment fills the discount label, using the selected plan's bank-slip
        // discount with a percent suffix; this needs a checkout object with a selected plan.
        if ( !isCreditCard ) {
            RowViewsUtil.fillTextView( billetDiscountRatioLabel, getCheckoutObject()
                    .getLabelWithPercentSufix( getCheckoutObject().getSelectedPlan().getBankSlipDiscount() ) );
        }

        // Unlike updateSnackbar, the total is rebuilt from each item's credit-card or bank-slip
        // value rather than its full price.
        MOIRechargeBaseObject planObject = rechargeCheckoutObject.getSelectedPlan();
        MOIRechargeBaseObject movieObject = rechargeCheckoutObject.getSelectedMoviePackage();
        ArrayList<MOIRechargeBaseObject> specialPkgs = rechargeCheckoutObject.getSelectedSpecialPackage();
        int finalValue = 0;
        if ( planObject != null )
            finalValue += addPriceWithCondition( isCreditCard, planObject.getCreditCardValue(), planObject.getBankSlipValue() );
        // A movie package with id INVALID_PACKAGE_ID adds nothing to the total.
        if ( movieObject != null && movieObject.getId() != MOIRechargeBaseObject.INVALID_PACKAGE_ID )
            finalValue += addPriceWithCondition( isCreditCard, movieObject.getCreditCardValue(), movieObject.getBankSlipValue() );
        if ( specialPkgs != null && specialPkgs.size() >= 1 ) {
            for ( MOIRechargeBaseObject channelObject : specialPkgs ) {
                finalValue += addPriceWithCondition( isCreditCard, channelObject.getCreditCardValue(), channelObject.getBankSlipValue() );
            }
        }
        RowViewsUtil.fillTextView( recargaTotalPrice, MOIRechargeBaseObject.getFormattedPriceFromInt( finalValue ) );
    }

    /**
     * Returns creditCardValue when isCreditCard is true and bankSlipValue otherwise, so (false,
     * 900, 850) gives 850; the chosen Integer is unboxed.
     */
    public final int addPriceWithCondition( boolean isCreditCard, Integer creditCardValue, Integer bankSlipValue ) {
        return isCreditCard ? creditCardValue : bankSlipValue;
    }
}
