/*
 * Stand-in for FancyShowcaseView's FocusShape (me.toptas.fancyshowcase, not served here).
 */
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
