/*
 * Carries a call-to-action card's texts, target and print limit, and builds its view with the
 * parent fragment. No field is assigned in this class, so unset ones stay null.
 */
package br.com.bellalio.minhaoi.rows.view.disclaimer;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "disclaimerRow": A call-to-action card shown at most maxPrint times per user.
 */
public class DisclaimerRow extends BaseRow {

    public static final String NAME = "disclaimerRow";

    /**
     * Integer, so an unset limit is null rather than 0; unboxing it without a null check would
     * throw.
     */
    private Integer maxPrint;
    private String disclaimerId;
    private String title;
    private String subtitle;
    private String warningText;
    private String target;

    public Integer getMaxPrint() {
        return maxPrint;
    }

    public String getDisclaimerId() {
        return disclaimerId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getWarningText() {
        return warningText;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new DisclaimerView(context, parentFragment, this);
    }
}
