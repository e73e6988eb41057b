/*
 * Stand-in for FancyShowcaseView's OnViewInflateListener (me.toptas.fancyshowcase, a coach-mark
 * library that no registry here serves): told when the custom view of a showcase is inflated.
 */
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
