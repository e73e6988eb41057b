package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.model.RowBaseModel;

/**
 * One tab of a tabbed rows screen (or an item of a rows screen's options menu): its title, the
 * rows target it loads, whether it starts selected, and for the home its type.
 */
public class MOIRowTab extends RowBaseModel {

    public enum MOIRowTabTypes {
        HOME_SUMMARY,
        HOME_PRODUCTS,
        HOME_BILLINGS,
        HOME_MORE
    }

    private String title;
    private String target;
    private boolean selected;
    private MOIRowTabTypes type;

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public boolean isSelected() {
        return selected;
    }

    public MOIRowTabTypes getType() {
        return type;
    }

    /**
     * Icon of the tab in the home's bottom navigation, by its type.
     */
    public int getBottomMenuIcon() {
        if (type == MOIRowTabTypes.HOME_PRODUCTS) {
            return R.drawable.ic_sim_card;
        } else if (type == MOIRowTabTypes.HOME_BILLINGS) {
            return R.drawable.ic_billing;
        }
        return R.drawable.moi_ic_app;
    }
}
