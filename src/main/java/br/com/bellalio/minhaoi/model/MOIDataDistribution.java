/*
 * Gson-mapped data-distribution payload: a maximum amount and its unit, current and future
 * franchise lists, a footer text, an alert, and three balance fields. Annotated fields bind to the
 * JSON keys named in their annotations, while the last three bind under their own field names by
 * Gson's default. The float fields are primitives, so a key missing from the JSON leaves them at 0
 * rather than null.
 */
package br.com.bellalio.minhaoi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIDataDistribution implements Serializable {

    @SerializedName("max")
    private float max;

    @SerializedName("maxUnit")
    private String maxUnit;

    /**
     * The JSON key is "franchises" while the field is franchiseList, so renaming the Java field
     * does not change the wire format, but editing the annotation does.
     */
    @SerializedName("franchises")
    private ArrayList<MOIDataDistributionFranchise> franchiseList;

    /**
     * Bound to "futureFranchises"; it stays null when that key is absent, so callers should not
     * assume an empty list.
     */
    @SerializedName("futureFranchises")
    private ArrayList<MOIDataDistributionFranchise> futureFranchiseList;

    @SerializedName("footerText")
    private String footerText;

    @SerializedName("distAlert")
    private MOIDistAlert distAlert;

    /**
     * These three fields carry no annotation, so Gson uses the field names as the keys, and
     * renaming any of them changes the JSON format.
     */
    private float minimumBalance;
    /**
     * Primitive flag, false when absent, paired with remainingAmount, which defaults to 0 in the
     * same case.
     */
    private boolean remainingAmountFlag;
    private float remainingAmount;

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public String getMaxUnit() {
        return maxUnit;
    }

    public void setMaxUnit(String maxUnit) {
        this.maxUnit = maxUnit;
    }

    public ArrayList<MOIDataDistributionFranchise> getFranchiseList() {
        return franchiseList;
    }

    public void setFranchiseList(ArrayList<MOIDataDistributionFranchise> franchiseList) {
        this.franchiseList = franchiseList;
    }

    public ArrayList<MOIDataDistributionFranchise> getFutureFranchiseList() {
        return futureFranchiseList;
    }

    public void setFutureFranchiseList(ArrayList<MOIDataDistributionFranchise> futureFranchiseList) {
        this.futureFranchiseList = futureFranchiseList;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public MOIDistAlert getDistAlert() {
        return distAlert;
    }

    public void setDistAlert(MOIDistAlert distAlert) {
        this.distAlert = distAlert;
    }

    public float getMinimumBalance() {
        return minimumBalance;
    }

    public void setMinimumBalance(float minimumBalance) {
        this.minimumBalance = minimumBalance;
    }

    public boolean isRemainingAmountFlag() {
        return remainingAmountFlag;
    }

    public void setRemainingAmountFlag(boolean remainingAmountFlag) {
        this.remainingAmountFlag = remainingAmountFlag;
    }

    public float getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(float remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

}
