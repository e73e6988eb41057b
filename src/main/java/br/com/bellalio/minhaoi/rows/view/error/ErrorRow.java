/*
 * Its setters let code build and fill an error row directly rather than only receive one. Text,
 * icon and alignment then feed a new view built together with the parent fragment.
 */
package br.com.bellalio.minhaoi.rows.view.error;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

/**
 * Row "errorRow": an icon and an aligned text. MOIRowsV2Fragment also builds one for a screen
 * without rows.
 */
public class ErrorRow extends BaseRow {

    public static final String NAME = "errorRow";

    /**
     * Only these two icons exist; an icon left unset stays null.
     */
    public enum ErrorRowIconType {
        ALERT,
        UNLIMITED
    }

    /**
     * Three alignment choices; an alignment left unset stays null.
     */
    public enum ErrorRowTextAlignment {
        CENTER,
        RIGHT,
        LEFT
    }

    private String text;
    private ErrorRowIconType icon;
    private ErrorRowTextAlignment alignment;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ErrorRowIconType getIcon() {
        return icon;
    }

    public void setIcon(ErrorRowIconType icon) {
        this.icon = icon;
    }

    public ErrorRowTextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(ErrorRowTextAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new ErrorRowView(context, parentFragment, this);
    }
}
