/*
 * A read-only Controle message: an id, a title, a text, an optional click-to-call number, a
 * show-once flag and a severity taken from ControlMessageType.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

/**
 * A Controle warning shown on the prepaid home (bank slip, pending or unavailable migration).
 */
public class MOPControlMessage extends BaseObject {

    /**
     * When the payload has no type, getType() returns null, so callers need a null check before
     * switching on it.
     */
    public enum ControlMessageType {
        WARNING, ERROR, SUCCESS
    }

    private String id;
    private String title;
    private String text;
    private String clickToCallNumber;
    private boolean visibleOnce;
    private ControlMessageType type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getClickToCallNumber() {
        return clickToCallNumber;
    }

    public boolean isVisibleOnce() {
        return visibleOnce;
    }

    public ControlMessageType getType() {
        return type;
    }
}
