/*
 * Holds the list of recharge periods together with the two button labels and the channel list URL
 * shown with them.
 */
package br.com.bellalio.minhaoi.model;

import java.util.ArrayList;

public class MOIRechargePeriodsContainer extends MOIRechargeBaseObject {

    /**
     * All four fields start non-null, as an empty list or empty strings, and stay so unless a
     * setter is given null.
     */
    ArrayList<MOIRechargePeriod> rechargePeriods = new ArrayList<>();

    private String negativeButton = "";
    private String positiveButton = "";
    private String channelListUrl = "";

    public ArrayList<MOIRechargePeriod> getRechargePeriods() {
        return rechargePeriods;
    }

    public void setRechargePeriods(ArrayList<MOIRechargePeriod> rechargePeriods) {
        this.rechargePeriods = rechargePeriods;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    public void setChannelListURL(String channelListUrl) {
        this.channelListUrl = channelListUrl;
    }

    public String getChannelListURL() {
        return channelListUrl;
    }
}
