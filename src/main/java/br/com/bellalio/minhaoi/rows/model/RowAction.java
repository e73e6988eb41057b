/*
 * Model for an action row: display text, target, status text, extra info, an action type and an
 * icon choice, plus the parameters inherited from RowBaseModel. A static helper maps the icon to a
 * drawable.
 */
package br.com.bellalio.minhaoi.rows.model;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.util.RowActionUtil;

public class RowAction extends RowBaseModel {

    public enum Icon {
        LAUNCH,
        OTHER
    }

    private Icon icon;
    private String text;
    private String target;
    private String statusText;
    private String extraInfo;
    private RowActionUtil.RowActionEnum type;

    public Icon getIcon() {
        return icon;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public RowActionUtil.RowActionEnum getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String rowTarget) {
        this.target = rowTarget;
    }

    /**
     * Both null and OTHER fall back to the next-arrow drawable; only LAUNCH gives the launch icon.
     */
    static public int getImageThroughIcon(Icon imageIcon) {
        if (imageIcon == null) return R.drawable.row_ic_next_arrow;
        switch (imageIcon) {
            case LAUNCH:
                return R.drawable.ic_launch_black_24px;
        }
        return R.drawable.row_ic_next_arrow;
    }

    public String getStatusText() {
        return statusText;
    }
}
