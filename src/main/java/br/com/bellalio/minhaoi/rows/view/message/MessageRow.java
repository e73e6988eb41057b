/*
 * Model for a message row: the text, a message type that picks the icon and its tint, an icon
 * position and a text alignment, any of which may stay null. getView returns a MessageRowView
 * built from this instance. That view reads each field once, and it writes LEFT back into the row
 * when the icon position is null.
 */
package br.com.bellalio.minhaoi.rows.view.message;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

public class MessageRow extends BaseRow {

    public static final String NAME = "messageRow";

    /**
     * In MessageRowView, DEFAULT maps to no icon, so the icon slot is hidden for it.
     */
    public enum MessageType {
        SUCCESS,
        FAILURE,
        INFO,
        DEFAULT,
        ERROR
    }

    /**
     * LEFT is also the fallback that MessageRowView stores when no position is set.
     */
    public enum IconPositionType {
        TOP,
        LEFT
    }

    /*      OBJECT ATTRIBUTES       */
    private InfoTextAlignment textAlignment;
    /**
     * Backs getMessageType and setMessageType, despite its field name.
     */
    private MessageType icon;
    private String message;
    private IconPositionType iconPosition;

    /*      OBJECT METHODS      */

    public InfoTextAlignment getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(InfoTextAlignment textAlignment) {
        this.textAlignment = textAlignment;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageType getMessageType() {
        return icon;
    }

    public void setMessageType(MessageType icon) {
        this.icon = icon;
    }

    public IconPositionType getIconPosition() {
        return iconPosition;
    }

    public void setIconPosition(IconPositionType iconPosition) {
        this.iconPosition = iconPosition;
    }

    /*      VIEW FACTORY        */

    @Override
    public View getView(Context context, Fragment parentFragment) {
        return new MessageRowView(context, this);
    }
}
