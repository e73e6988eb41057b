/*
 * Models a usage-bar row: a title, a balance drawn with a vertical color gradient, a progress bar
 * that animates amount against total, and optional tooltips that expand a hint text. Values come
 * either from the plain constructor or from the nested "barRow" JSON object through
 * createBarRowBean. getView inflates the layout, caches several child views in fields, and starts
 * a Handler loop in which doTheAnimation raises the ClipDrawable level until it reaches maxLevel.
 * The tooltip click listener and dismissTooltip share the cached hint and type-info views. They
 * swap the type text between navigationType and navigationTypeBeforeTooltip as the hint opens and
 * closes.
 */
package br.com.bellalio.minhaoi.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.util.TooltipAnimationUtil;
import br.com.bellalio.rowslibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BarRowBean extends RowBean {

    private static final long serialVersionUID = -7782541116341800448L;

    public String  title;
    /**
     * amount and total drive both the gradient color and the bar fill. A negative value in either
     * one hides the bar.
     */
    public long    amount;
    public long    total;
    public String  balance;
    public String  subtitle;
    public String  balanceObs;
    public String  dateInfo;
    public String  navigationType;

    /**
     * When several tooltip flags are true, getView shows and wires only the first in this order:
     * tooltip, tooltipInterrogation, mTooltipExtraData, tooltipDescription.
     */
    public boolean tooltip = false;
    public boolean tooltipInterrogation = false;
    public boolean tooltipDescription = false;
    /**
     * When non-empty, this text is shown in the type-info view in place of navigationType, both at
     * first and after the tooltip closes.
     */
    public String navigationTypeBeforeTooltip;
    public String tooltipText;
    public String tooltipInterrogationText;
    public String tooltipDescriptionText;
    boolean clickable = true;
    /**
     * Background of the chosen bar image. doTheAnimation raises its level step by step.
     */
    ClipDrawable mImageDrawable;
    LinearLayout toolTipIcon;
    TextView mHintTextView;
    TextView mTextTypeInf;
    View mParentView;
    /**
     * mLevel is the current drawable level and maxLevel is the target, both on the 0 to 10000
     * scale that ClipDrawable uses.
     */
    long mLevel = 0;
    long maxLevel = 0;

    /**
     * Optional texts for the expiration-date and total-used views. A null or empty value hides its
     * view.
     */
    public String mExpirationDateText;
    public String mTotalDataUsedText;
    public String mTooltipExtraDataText;
    public boolean mTooltipExtraData;  
    
    /**
     * Created in getView on the calling thread's looper and used only to schedule animateImage.
     */
    Handler    mHandler;
    View mBtnToolTip;
    TextView mTextExpirationDate;
    TextView mTextTotalDataUsed;
    TextView mTextTypeInfo;
    View mTooltipOverlayImg;
    
    /**
     * doTheAnimation re-posts this runnable itself, so each run schedules the next one until the
     * target level is reached.
     */
    private Runnable animateImage = new Runnable() {
        @Override
        public void run () {
            doTheAnimation();
        }
    };
    
    
//*****************************************************************************************************
// Constructor
//*****************************************************************************************************

    public BarRowBean(String title, String balance, String subtitle, String balanceObs, long amount, long total) {
        // Sets only the bar values. The tooltip flags keep their defaults and navigationType stays
        // null.
        this.title      = title;
        this.balance    = balance;
        this.subtitle   = subtitle;
        this.balanceObs = balanceObs;
        this.amount     = amount;
        this.total      = total;
    }

//*****************************************************************************************************
// Constructor
//*****************************************************************************************************

    public BarRowBean(JSONObject jsonRow) throws JSONException {
    	// With this constructor mParentView stays null.
    	createBarRowBean(jsonRow);
    }

//*****************************************************************************************************
// Constructor
//*****************************************************************************************************

    public BarRowBean(JSONObject jsonRow, View parentView) throws JSONException {
    	mParentView = parentView;
    	createBarRowBean(jsonRow);
    }

//*****************************************************************************************************
// createBarRowBean
//*****************************************************************************************************

    private void createBarRowBean(JSONObject jsonRow) throws JSONException {
    	
        // Every key is optional, and a missing key keeps the field's current value. A present
        // value that cannot be converted makes getLong or getBoolean throw JSONException. A
        // missing "barRow" object throws as well.
        JSONObject jBarRow  = jsonRow.getJSONObject("barRow");
        
        if (jBarRow.has("title"))       	 this.title         = jBarRow.getString("title");
        if (jBarRow.has("amount"))      	 this.amount        = jBarRow.getLong("amount");
        if (jBarRow.has("total"))       	 this.total         = jBarRow.getLong("total");
        if (jBarRow.has("balance"))     	 this.balance       = jBarRow.getString("balance");
        if (jBarRow.has("subtitle"))    	 this.subtitle      = jBarRow.getString("subtitle");
        if (jBarRow.has("balanceObs"))  	 this.balanceObs    = jBarRow.getString("balanceObs");
        if (jBarRow.has("dateInfo"))    	 this.dateInfo      = jBarRow.getString("dateInfo");
        if (jBarRow.has("navigationType"))   this.navigationType = jBarRow.getString("navigationType");
        // target and bottomLine are inherited fields. They are filled here directly because this
        // class passes no JSON to a superclass constructor.
        if (jBarRow.has("target"))           this.target        = jBarRow.getString("target");
        if (jBarRow.has("bottomLine"))       this.bottomLine    = jBarRow.getBoolean("bottomLine");
        if (jBarRow.has("tooltip"))          this.tooltip       = jBarRow.getBoolean("tooltip");
        if (jBarRow.has("tooltipInterrogation"))          this.tooltipInterrogation       = jBarRow.getBoolean("tooltipInterrogation");
        if (jBarRow.has("navigationTypeBeforeTooltip"))   this.navigationTypeBeforeTooltip = jBarRow.getString("navigationTypeBeforeTooltip");
        if (jBarRow.has("tooltipText"))   this.tooltipText = jBarRow.getString("tooltipText");
        if (jBarRow.has("tooltipInterrogationText"))   this.tooltipInterrogationText = jBarRow.getString("tooltipInterrogationText");
        if (jBarRow.has("tooltipDescription"))   this.tooltipDescription = jBarRow.getBoolean("tooltipDescription");
        if (jBarRow.has("tooltipDescriptionText"))   this.tooltipDescriptionText = jBarRow.getString("tooltipDescriptionText");
        if (jBarRow.has("expirationDateText"))   this.mExpirationDateText = jBarRow.getString("expirationDateText");
        if (jBarRow.has("totalDataUsedText"))   this.mTotalDataUsedText = jBarRow.getString("totalDataUsedText");
        
        if (jBarRow.has("tooltipExtraDataText")) this.mTooltipExtraDataText = jBarRow.getString("tooltipExtraDataText");
        
        if (jBarRow.has("tooltipExtraData"))  this.mTooltipExtraData = jBarRow.getBoolean("tooltipExtraData");
    }

//*****************************************************************************************************
// getView
//*****************************************************************************************************

    @Override
    public View getView(Context context) {
        View view = null;

        if (context != null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.comp_row_bar, null);

            Resources res = context.getResources();
            
            // Three-stop gradients for the balance text. The red set is chosen once the amount
            // reaches half of the total.
            int[] greenColors	= {
            		res.getColor(R.color.MinhaOi_amountTextColorGreenTop),
            		res.getColor(R.color.MinhaOi_amountTextColorGreenCenter),
            		res.getColor(R.color.MinhaOi_amountTextColorGreenBottom)
            };

            int[] redColors	= {
            		res.getColor(R.color.MinhaOi_amountTextColorRedTop),
            		res.getColor(R.color.MinhaOi_amountTextColorRedCenter),
            		res.getColor(R.color.MinhaOi_amountTextColorRedBottom)
            };
            
            // Each optional text below follows the same rule: a null or empty value hides its view
            // instead of leaving it blank.
            TextView mTextTitle = (TextView) view.findViewById(R.id.compBarRow_titleTextView);
            if (mTextTitle != null) {
                if ((title != null) && (title.length() > 0)) 	mTextTitle.setText(title);
                else 											mTextTitle.setVisibility(View.GONE);
            }

            TextView mTextValue = (TextView) view.findViewById(R.id.compBarRow_balanceTextView);
            if (mTextValue != null) {
                if ((balance != null) && (balance.length() > 0)) {
                	mTextValue.setText(balance);
                    
                	int colors[];
                	
                	// Red when amount is at least half of a positive total. For example, with
                	// total 1000, amount 600 gives 1200 >= 1000, so red; amount 400 gives 800, so
                	// green. A total of 0 or less always gives green.
                	if ( ( amount*2 >= total ) && (total > 0) )
                		colors	= redColors;
                	else
                		colors	= greenColors;
                	
                    // Vertical gradient from y 10 to y 50 with stops at the start, middle and end.
                    // CLAMP extends the edge colors beyond that range.
                    Shader textShaderTop =  new LinearGradient( 
                        0, 10, 0, 50,	
                        colors,
                        new float[]{ 0, 0.5f, 1 }, 
                        Shader.TileMode.CLAMP );        

                    mTextValue.getPaint().setShader( textShaderTop );                    	
                }
                else {
                	mTextValue.setVisibility(View.GONE);
                }
            }

            TextView mTextSubTitle = (TextView) view.findViewById(R.id.compBarRow_subtitleTextView);
            if (mTextSubTitle != null) {
                if ((subtitle != null) && (subtitle.length() > 0)) 	mTextSubTitle.setText(subtitle);
                else mTextSubTitle.setVisibility(View.GONE);
            }

            TextView mTextBalanceObs = (TextView) view.findViewById(R.id.compBarRow_BalanceObsTextView);
            if (mTextBalanceObs != null) {
                if ((balanceObs != null) && (balanceObs.length() > 0)) 	mTextBalanceObs.setText(balanceObs);
                else 													mTextBalanceObs.setVisibility(View.GONE);
            }
            
            TextView mTextDateInfo = (TextView) view.findViewById(R.id.compBarRow_dateInfoTextView);
            if (mTextDateInfo != null) {
                if ((dateInfo != null) && (dateInfo.length() > 0)) mTextDateInfo.setText(dateInfo);
                else                                               mTextDateInfo.setVisibility(View.GONE);
            }
            
            mTextTypeInfo   = (TextView) view.findViewById(R.id.compBarRow_typeInfoTextView);
            if (mTextTypeInfo != null) {
                // A non-empty navigationTypeBeforeTooltip takes priority over navigationType. In
                // that branch the visibility is left as inflated.
                if ( (navigationTypeBeforeTooltip != null) && (navigationTypeBeforeTooltip.length() > 0) ) {
                    mTextTypeInfo.setText(navigationTypeBeforeTooltip);
                }
                else {
                    if ( (navigationType != null) && (navigationType.length() > 0) ) {
                        mTextTypeInfo.setText(navigationType);
                        mTextTypeInfo.setVisibility(View.VISIBLE);
                    }
                    else {
                        mTextTypeInfo.setVisibility(View.GONE);
                    }
                }
            }

            // These overlays are used without null checks, so the layout must contain the one
            // whose flag is set.
            LinearLayout mTooltipButton   = (LinearLayout) view.findViewById(R.id.compBarRow_toolTipTextOverlay);
            LinearLayout mTooltipInterrogation = (LinearLayout) view.findViewById(R.id.compBarRow_tooltipInterrogationTextOverlay);
            LinearLayout mTooltipDescription = (LinearLayout) view.findViewById(R.id.compBarRow_tooltipDescriptionTextOverlay);
            LinearLayout tooltipExtraData = (LinearLayout) view.findViewById(R.id.compBarRow_toolTipTextOverlay_dataUsed);
            mHintTextView = (TextView) view.findViewById(R.id.compBarRow_hintText);
            // Looks up the same id as mTextTypeInfo, so both fields refer to the same view.
            mTextTypeInf = (TextView) view.findViewById(R.id.compBarRow_typeInfoTextView);

            if( tooltip ) {
            	mTooltipButton.setVisibility(View.VISIBLE);
            } else if ( tooltipInterrogation ) {
            	mTooltipInterrogation.setVisibility(View.VISIBLE);
            } else if ( mTooltipExtraData ) {
            	tooltipExtraData.setVisibility(View.VISIBLE);
            } else if ( tooltipDescription ) {
            	mTooltipDescription.setVisibility(View.VISIBLE);
            }

            LinearLayout mBarLayout	= (LinearLayout) view.findViewById(R.id.compBarRow_barLinearLayout);
            
            // The bar is shown only when balance and balanceObs are both non-empty and neither
            // amount nor total is negative.
            if ((balanceObs == null) || (balanceObs.length() <= 0) || (balance == null) || (balance.length() <= 0)) {
            	mBarLayout.setVisibility(View.GONE);
            }
            else if ( (amount < 0) || (total < 0) ) {
            	mBarLayout.setVisibility(View.GONE);
            }    
            else {
                ImageView mImageview;
                
                // maxLevel is amount as a share of total on the 10000 scale, so 250 of 1000 gives
                // 2500. Integer division truncates, and an amount above total gives more than
                // 10000. With total 0 the level is 1, which leaves the bar almost empty.
                if (total > 0)
                	maxLevel    = amount * 10000 / total;
                else
                	maxLevel	= 1;
                    
                // Uses the same half-or-more rule as the text color. With total 0 the green image is
                // picked.
                if ( ( amount*2 >= total ) && (total > 0) ) mImageview = (ImageView) view.findViewById(R.id.compBarRow_barImageRed);
                else                     mImageview = (ImageView) view.findViewById(R.id.compBarRow_barImageGreen);
                
                // The image background must be a ClipDrawable, or this cast throws
                // ClassCastException.
                mImageDrawable = (ClipDrawable)mImageview.getBackground();
                mHandler 	   = new Handler();
                // Starts the animation on a later loop pass. mLevel is not reset here, so a second
                // getView on the same bean continues from the earlier level.
                mHandler.post(animateImage);
            }

            mTextExpirationDate = (TextView) view.findViewById(R.id.compBarRow_expirationDateText);
            mTextTotalDataUsed = (TextView) view.findViewById(R.id.compBarRow_totalDataUsedText);

            // These two text views are used without null checks, so the layout must contain both.
            if(mExpirationDateText != null && mExpirationDateText.length() > 0) {
            	mTextExpirationDate.setText(mExpirationDateText);
            } else {
            	mTextExpirationDate.setVisibility(View.GONE);
            }

            if(mTotalDataUsedText != null && mTotalDataUsedText.length() > 0) {
            	mTextTotalDataUsed.setText(mTotalDataUsedText);
            } else {
            	mTextTotalDataUsed.setVisibility(View.GONE);
            }
            
            // The divider is only ever made visible here. With bottomLine false it keeps its
            // inflated visibility.
            if (bottomLine) {
                View mIncludeDivider = view.findViewById(R.id.compBarRow_dividerInclude);
                
                if (mIncludeDivider != null) {
                    mIncludeDivider.setVisibility(View.VISIBLE);
                }
            }
            
            // Picks the icon that receives the toggle click, in the same order used to show the
            // icons.
            if ( tooltip || tooltipInterrogation || mTooltipExtraData || tooltipDescription ) {
                if ( tooltip ) {
                	toolTipIcon   = (LinearLayout) view.findViewById(R.id.compBarRow_toolTipTextOverlay);
                } else if ( tooltipInterrogation ) {
                	toolTipIcon   = (LinearLayout) view.findViewById(R.id.compBarRow_tooltipInterrogationTextOverlay);
                } else if ( mTooltipExtraData ) {
                	toolTipIcon   = (LinearLayout) view.findViewById(R.id.compBarRow_toolTipTextOverlay_dataUsed);
                } else if ( tooltipDescription ) {
                	toolTipIcon   = (LinearLayout) view.findViewById(R.id.compBarRow_tooltipDescriptionTextOverlay);
                } else {
                	mParentView.findViewById(R.id.compBarRow_tooltipInterrogationTextOverlay).setVisibility(View.GONE);
                	mParentView.findViewById(R.id.compBarRow_tooltipDescriptionTextOverlay).setVisibility(View.GONE);
                	mParentView.findViewById(R.id.compBarRow_toolTipTextOverlay).setVisibility(View.GONE);
                	mParentView.findViewById(R.id.compBarRow_btnHelpTooltip_dataUsed).setVisibility(View.GONE);
                }
                
                // Sets the hint text on every click before toggling. An open hint is refreshed and
                // then closed, and a closed one is filled and then expanded. For the interrogation
                // and plain tooltips, the type view also switches to navigationType.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	if ( tooltipInterrogation ) {
                        	mTextTypeInf.setText(navigationType);
                        	mHintTextView.setText(tooltipInterrogationText);
                        } else if ( tooltip ) {
                        	mTextTypeInf.setText(navigationType);
                        	mHintTextView.setText(tooltipText);
                        } else if ( mTooltipExtraData ) {
                        	mHintTextView.setText(mTooltipExtraDataText);
                        } else if ( tooltipDescription ) {
                        	mHintTextView.setText(tooltipDescriptionText);
                        }
                    	
                        // The current visibility of the hint decides whether this click closes it
                        // or opens it.
                        if (mHintTextView.getVisibility() == View.VISIBLE) dismissTooltip();
                        else TooltipAnimationUtil.expand(mHintTextView);
                    }
                };
                // toolTipIcon stays null if the chosen id is not in the layout, and then no icon
                // receives the listener.
                if (toolTipIcon != null) {
                    toolTipIcon.setOnClickListener(onClickListener);
                }
                
                if (mHintTextView != null) {
                    // Tapping the hint itself always closes it, whichever tooltip kind is active.
                    mHintTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissTooltip();    
                        }
                    });
                }
            }
        }

        return view;
    }

    /**
     * Raises the level by 200 per step, capped at maxLevel. From a fresh start, the first step
     * waits 400 ms before the next and later steps follow every 1 ms. For example, maxLevel 2500
     * runs 200, 400, and so on up to 2400, then 2500, which is 13 steps, before the callbacks are
     * removed.
     */
    private void doTheAnimation() {
        mLevel += 200; //taxa de animaçao da barrinha
        
        if (mLevel > maxLevel)
        	mLevel = maxLevel;
        
        mImageDrawable.setLevel((int)mLevel);
        
        // mLevel <= 200 holds only on the first step from 0, so only that step gets the longer
        // delay. When maxLevel is below 200, the first step is already capped and the loop stops
        // at once.
        if(mLevel <= 200 && mLevel < maxLevel)	mHandler.postDelayed(animateImage, 400);
        else if(mLevel < maxLevel)				mHandler.postDelayed(animateImage, 1);
        else 									mHandler.removeCallbacks(animateImage);
        
    }
    
    /**
     * Collapses the hint. For the interrogation and plain tooltips, it restores
     * navigationTypeBeforeTooltip when that is non-empty, or navigationType otherwise. The
     * extra-data and description tooltips never change the type text, so nothing is restored for
     * them.
     */
    private void dismissTooltip() {
        TooltipAnimationUtil.collapse(mHintTextView);
        
        if ( tooltipInterrogation ) {
        	mTextTypeInf.setText(((navigationTypeBeforeTooltip != null) && (navigationTypeBeforeTooltip.length() > 0)) ? navigationTypeBeforeTooltip : navigationType);
        } else if ( tooltip ) {
        	mTextTypeInf.setText(((navigationTypeBeforeTooltip != null) && (navigationTypeBeforeTooltip.length() > 0)) ? navigationTypeBeforeTooltip : navigationType);
        }
    }
    
}
