/*
 * Extends the base recharge item into a plan that can block movie packages, carrying the message
 * to show then and a nested package used in the forbidden case, plus channel counts kept as
 * strings and a selection flag. Its price text comes from the base class formatting applied to the
 * larger of the two prices.
 */
package br.com.bellalio.minhaoi.model;

public class MOIRechargePackage extends MOIRechargeBaseObject {

    /**
     * Leading space lets it be appended directly after a channel count.
     */
    private static final String HD_STRING = " em HD";

    private boolean shouldBlockMoviePackages;
    private MOIRechargePackage moiRechargePackage;
    private String moviesErrorMsg = "";
    private String totalChannels;
    private String numberOfHdChannels;

    private boolean selected;

    public void setMoiRechargePackage(MOIRechargePackage moiRechargePackage) {
        this.moiRechargePackage = moiRechargePackage;
    }

    public void setTotalChannels(String totalChannels) {
        this.totalChannels = totalChannels;
    }

    public void setNumberOfHdChannels(String numberOfHdChannels) {
        this.numberOfHdChannels = numberOfHdChannels;
    }

    public void setShouldBlockMoviePackages(boolean shouldBlockMoviePackages) {
        this.shouldBlockMoviePackages = shouldBlockMoviePackages;
    }

    public void setMoviesErrorMsg(String moviesErrorMsg) {
        this.moviesErrorMsg = moviesErrorMsg;
    }

    public MOIRechargePackage getMoiRechargePackage() {
        return moiRechargePackage;
    }

    public boolean isShouldBlockMoviePackages() {
        return shouldBlockMoviePackages;
    }

    public String getTotalChannels() {
        return totalChannels;
    }

    public String getNumberOfHdChannels() {
        return numberOfHdChannels;
    }

    /**
     * Returns the same field as isShouldBlockMoviePackages.
     */
    public boolean shouldBlockMoviePackages() {
        return shouldBlockMoviePackages;
    }

    /**
     * The stored message is returned only while movie packages are blocked; otherwise empty.
     */
    public String getMoviesErrorMsg() {
        return shouldBlockMoviePackages ? moviesErrorMsg : "";
    }

    /**
     * Card 5990 and bank slip 4990 give getPriceFull 5990, which formats to "R$ 59,90".
     */
    public String getFormattedPrice(){
        return MOIRechargeBaseObject.getFormattedPriceFromInt(getPriceFull());
    }

    public static String getHdString() {
        return HD_STRING;
    }

    /**
     * Call this method only when shouldBlockMoviePackages returns true.
     */
    public MOIRechargePackage getPackageInCaseOfForbidden() { return moiRechargePackage; }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
