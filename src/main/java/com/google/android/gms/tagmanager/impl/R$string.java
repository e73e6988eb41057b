/*
 * These constants are assigned in a static block rather than as constant initializers, so callers
 * read them at run time instead of having the values inlined.
 */
package com.google.android.gms.tagmanager.impl;

public final class R$string {
    public static final int tagmanager_preview_dialog_button;
    public static final int tagmanager_preview_dialog_message;
    public static final int tagmanager_preview_dialog_title;

    static {
        tagmanager_preview_dialog_button = 2132018641;
        tagmanager_preview_dialog_message = 2132018642;
        tagmanager_preview_dialog_title = 2132018643;
    }
}
