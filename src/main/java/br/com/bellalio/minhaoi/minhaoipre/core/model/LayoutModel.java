/*
 * Holds layout settings: a plan migration string, a default tab index and four boolean flags, read
 * and written through plain accessors. Unset booleans read false and the tab reads 0, so a missing
 * value cannot be told apart from an explicit false or 0.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

public class LayoutModel extends BaseObject {

    String planMigration;
    /**
     * Plain int with no range check here; any value set is returned unchanged.
     */
    int defaultTab;
    /**
     * The boolean flags are independent; the class enforces no relation between them.
     */
    boolean showMigationBanner;
    boolean exchangeAllowed;
    boolean rechageAllowed;
    boolean mcmsAllowed;

    public String getPlanMigration() {
        return planMigration;
    }

    public void setPlanMigration(String planMigration) {
        this.planMigration = planMigration;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public boolean isShowMigationBanner() {
        return showMigationBanner;
    }

    public void setShowMigationBanner(boolean showMigationBanner) {
        this.showMigationBanner = showMigationBanner;
    }

    public boolean isExchangeAllowed() {
        return exchangeAllowed;
    }

    public void setExchangeAllowed(boolean exchangeAllowed) {
        this.exchangeAllowed = exchangeAllowed;
    }

    public boolean isRechageAllowed() {
        return rechageAllowed;
    }

    public void setRechageAllowed(boolean rechageAllowed) {
        this.rechageAllowed = rechageAllowed;
    }

    public boolean isMcmsAllowed() {
        return mcmsAllowed;
    }

    public void setMcmsAllowed(boolean mcmsAllowed) {
        this.mcmsAllowed = mcmsAllowed;
    }

}
