/*
 * Carries a closeable banner's content and builds its view, handing the parent fragment along.
 * Fields are never assigned here, so unset ones stay null and closeable stays false.
 */
package br.com.bellalio.minhaoi.rows.view.curtain;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "curtainRow": A closeable banner with a button, shown at most maxPrint times per user.
 */
public class CurtainRow extends BaseRow {

    public static final String NAME = "curtainRow";

    /**
     * Integer rather than int, so an unset value reads as null instead of 0; callers must check
     * for null before unboxing.
     */
    private Integer maxPrint;
    private String curtainId;
    private String title;
    private String text;
    private boolean closeable;
    private String target;
    private String buttonText;

    public Integer getMaxPrint() {
        return maxPrint;
    }

    public String getCurtainId() {
        return curtainId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public String getTarget() {
        return target;
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        // The view gets the parent fragment first, then this row; a new one is built on each call.
        return new CurtainView(context, parentFragment, this);
    }
}
