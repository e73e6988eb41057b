/*
 * Builds a FancyShowCaseView tutorial overlay that spotlights one view and fills a custom card
 * with a title, body text, two caller-supplied buttons and an optional row of page dots. It also
 * finds a Toolbar's navigation button. The short showHomeOnboarding overload delegates with a page
 * count of zero, so its card has no dots. Both overloads only build the overlay and leave showing
 * it to the caller. Once the fade-out exit animation ends, the overlay removes its own view.
 */
package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class OnboardUtils {

    public static final String MOI_HOME_ONBOARDING = "MOI_HOME_ONBOARDING";
    public static final String MOP_HOME_ONBOARDING = "MOP_HOME_ONBOARDING";
    public static final String MOP_EXCHANGE_ONBOARDING = "MOP_EXCHANGE_ONBOARDING";

    /**
     * Single-step form: passes currentPage 0 and totalPage 0, which hides the page indicator row.
     */
    public static FancyShowCaseView showHomeOnboarding(final Activity activity,
                                                       View view,
                                                       final String title,
                                                       final String text,
                                                       final String textLeft,
                                                       final View.OnClickListener onClickListenerLeft,
                                                       final String textRight,
                                                       final View.OnClickListener onClickListenerRight,
                                                       boolean fitSystemWindows) {
        return showHomeOnboarding(activity, view, title, text, textLeft, onClickListenerLeft,
                textRight, onClickListenerRight, 0, 0, fitSystemWindows);
    }

    /**
     * currentPage is 1-based and totalPage is the number of dots; fitSystemWindows goes straight
     * to the builder.
     */
    public static FancyShowCaseView showHomeOnboarding(final Activity activity,
                                                       View view,
                                                       final String title,
                                                       final String text,
                                                       final String textLeft,
                                                       final View.OnClickListener onClickListenerLeft,
                                                       final String textRight,
                                                       final View.OnClickListener onClickListenerRight,
                                                       final int currentPage,
                                                       final int totalPage,
                                                       boolean fitSystemWindows) {
        // New animation instances are made on each call, and the exit one gets a listener bound to
        // this particular overlay below, so overlays never share that listener.
        Animation enterAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in_anim);
        Animation exitAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_out_anim);

        // A zero corner radius gives the highlight square corners despite the rounded-rectangle
        // shape, and closeOnTouch(false) means a tap on the overlay leaves it open.
        final FancyShowCaseView newFancyShowCaseView = new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .customView(R.layout.onboarding_mop_home, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView onboardingMopTitle = (TextView) view.findViewById(R.id.onboarding_mop_home_title);
                        onboardingMopTitle.setText(title);

                        TextView onboardingMopText = (TextView) view.findViewById(R.id.onboarding_mop_home_text);
                        onboardingMopText.setText(text);

                        Button btnLeft = view.findViewById(R.id.onboarding_mop_home_btn_left);
                        btnLeft.setText(textLeft);
                        btnLeft.setOnClickListener(onClickListenerLeft);

                        Button btnRight = view.findViewById(R.id.onboarding_mop_home_btn_right);
                        btnRight.setText(textRight);
                        btnRight.setOnClickListener(onClickListenerRight);

                        LinearLayout layoutPageIndicator = view.findViewById(R.id.onboarding_mop_home_page_indicator);
                        // Dots appear only for a multi-step sequence; with totalPage 0 or 1 the
                        // row is hidden.
                        if (totalPage > 1) {
                            layoutPageIndicator.setVisibility(View.VISIBLE);
                            // Clears any children already in the row so it ends with exactly
                            // totalPage dots.
                            layoutPageIndicator.removeAllViews();
                            for (int i = 0; i < totalPage; i++) {
                                ImageView pageIndicator = new ImageView(activity);
                                pageIndicator.setImageResource(R.drawable.onboarding_page_indicator);
                                // Example: currentPage 2 and totalPage 3 give dots at i = 0, 1, 2;
                                // only i = 1 stays fully opaque and the others drop to half alpha.
                                // With currentPage 0 every dot is dimmed.
                                if (i != (currentPage - 1)) {
                                    pageIndicator.setAlpha(0.5f);
                                }
                                // Each dot is 8 by 8 dp with an 8 dp gap on its left, all passed
                                // through RowViewsUtil.dpToPx.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RowViewsUtil.dpToPx(activity, 8), RowViewsUtil.dpToPx(activity, 8));
                                params.setMargins(RowViewsUtil.dpToPx(activity, 8), 0, 0, 0);
                                pageIndicator.setLayoutParams(params);
                                layoutPageIndicator.addView(pageIndicator);
                            }
                        } else {
                            layoutPageIndicator.setVisibility(View.GONE);
                        }
                    }
                })
                .title(title)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(0)
                .fitSystemWindows(fitSystemWindows)
                .enterAnimation(enterAnim)
                .exitAnimation(exitAnim)
                .closeOnTouch(false)
                .build();

        // The listener is attached after build because it needs the built overlay; when the
        // fade-out finishes it removes the overlay's view.
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newFancyShowCaseView.removeView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Returned without being shown; the caller decides when to display it.
        return newFancyShowCaseView;
    }

    /**
     * Finds the ImageButton that holds the navigation icon by comparing each child's drawable with
     * getNavigationIcon() by reference, not by equals. Returns null when no child matches.
     */
    @Nullable
    public static ImageButton getToolbarNavigationButton(Toolbar toolbar) {
        int size = toolbar.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton btn = (ImageButton) child;
                if (btn.getDrawable() == toolbar.getNavigationIcon()) {
                    return btn;
                }
            }
        }
        return null;
    }
}
