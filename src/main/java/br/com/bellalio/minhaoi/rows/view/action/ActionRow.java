/*
 * Carries the data of one action card and builds its view from it. Nothing in the class assigns
 * the fields, so each stays null (externalLink false) unless set from outside.
 */
package br.com.bellalio.minhaoi.rows.view.action;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.util.RowActionUtil;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "actionRow": One tappable action card: type icon, text and target.
 */
public class ActionRow extends BaseRow {

    public static final String NAME = "actionRow";

    private RowActionUtil.RowActionEnum type;
    private String text;
    private boolean externalLink;
    private String target;

    public RowActionUtil.RowActionEnum getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public boolean isExternalLink() {
        return externalLink;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        // Builds a new view on each call; the parent fragment is not passed on.
        return new ActionView(context, this);
    }
}
