package br.com.bellalio.minhaoi.module.nba.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.bellalio.minhaoi.R;

/**
 * Animates a chat bubble in: the user's own bubbles come in from the right, the others fade in.
 * The follow-up action runs once the animation's time has passed.
 */
public final class MOINBAOfferChatAnimationHelper {

    private MOINBAOfferChatAnimationHelper() {
    }

    public static void animateView(Context context, View view, boolean isSelfMessage) {
        animateView(context, view, isSelfMessage, null);
    }

    public static void animateView(Context context, View view, boolean isSelfMessage,
                                   final MOINBAOfferChatActivity.PostDelayedAction actionAfterAnimation) {
        Animation animation = AnimationUtils.loadAnimation(context,
                isSelfMessage ? R.anim.push_right_in : R.anim.fade_in_anim);
        view.startAnimation(animation);
        if (actionAfterAnimation != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionAfterAnimation.executeAction();
                }
            }, animation.getDuration());
        }
    }
}
