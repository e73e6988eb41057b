/*
 * Serializable per-user data for a card: msisdn, amount and unit, an unlimited flag, extra title
 * and message, hint texts and an alert hint, colour strings, and a data-status level. Only the
 * selection flag has a setter, so it is the one value changed after loading. It starts false.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

public class RowUser implements Serializable {

    /**
     * Three data-status levels. The trailing comma after FULL is legal Java and adds no constant.
     */
    public enum UserStatusEnum {
        EMPTY,
        LOW,
        FULL,
    }

    private String msisdn;
    private String unit;
    private String amount;
    private boolean unlimited;
    private String extraTitle;
    private String extraMessage;
    private String hintText;
    private String hintButton;
    private RowHint hintAlert;
    private String startColor;
    private String endColor;
    private UserStatusEnum dataStatus;

    /**
     * Selection state, changed through setSelected. It is independent of every loaded field.
     */
    private boolean isSelected;

    public String getAmount() {
        return amount;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getUnit() {
        return unit;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public String getHintText() {
        return hintText;
    }

    public String getHintButton() {
        return hintButton;
    }

    public RowHint getHintAlert() {
        return hintAlert;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public UserStatusEnum getDataStatus() {
        return dataStatus;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

}
