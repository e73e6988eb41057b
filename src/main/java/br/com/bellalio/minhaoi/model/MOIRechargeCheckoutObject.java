/*
 * Holds the state of one recharge checkout: the selected plan, optional movie package and special
 * channels, payment data for card or bank slip, and contact details. getMainPackage chooses
 * between the movie package and the plan, getAllPackages flattens every selection into one list,
 * and addSpecialChannel and removeSpecialChannel edit the special channel list in place, so that
 * list must be set before they are called.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIRechargeCheckoutObject implements Serializable {

    public static final String PERCENT_SUFIX = "%";

    private int totalValue;

    private MOIRechargePackage selectedPlan;
    private MOIRechargeBaseObject selectedMoviePackage;
    private ArrayList<MOIRechargeBaseObject> selectedSpecialPackage;

    private String cardId;

    private String activateNowLabel;

    private boolean activated;

    private String contractNumber;

    private String bankSlipId;

    /**
     * Nullable; a null here formats to an empty string through
     * MOIRechargeBaseObject.getFormattedPriceFromInt.
     */
    private Integer bankSlipValue;

    private Integer bankSlipDiscount;

    private String phone;
    private String email;

    public Integer getBankSlipDiscount() {
        return bankSlipDiscount;
    }

    public void setBankSlipDiscount(Integer bankSlipDiscount) {
        this.bankSlipDiscount = bankSlipDiscount;
    }

    public Integer getBankSlipValue() {
        return bankSlipValue;
    }

    public void setBankSlipValue(Integer bankSlipValue) {
        this.bankSlipValue = bankSlipValue;
    }

    public String getBankSlipId() {
        return bankSlipId;
    }

    public void setBankSlipId(String bankSlipId) {
        this.bankSlipId = bankSlipId;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getActivateNowLabel() {
        return activateNowLabel;
    }

    public void setActivateNowLabel(String activateNowLabel) {
        this.activateNowLabel = activateNowLabel;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * The movie package wins only when it is set and neither its id nor its bank slip id is
     * INVALID_PACKAGE_ID; otherwise the plan is returned, which may itself be null.
     */
    public MOIRechargeBaseObject getMainPackage(){

        if(getSelectedMoviePackage() != null
                && getSelectedMoviePackage().getId() != MOIRechargeBaseObject.INVALID_PACKAGE_ID
                && getSelectedMoviePackage().getIdForBankslip() != MOIRechargeBaseObject.INVALID_PACKAGE_ID){
            return getSelectedMoviePackage();
        } else {
            return getSelectedPlan();
        }

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }


    public MOIRechargePackage getSelectedPlan() {
        return selectedPlan;
    }

    public void setSelectedPlan(MOIRechargePackage selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    public MOIRechargeBaseObject getSelectedMoviePackage() {
        return selectedMoviePackage;
    }

    public void setSelectedMoviePackage(MOIRechargeBaseObject selectedMoviePackage) {
        this.selectedMoviePackage = selectedMoviePackage;
    }

    public ArrayList<MOIRechargeBaseObject> getSelectedSpecialPackage() {
        return selectedSpecialPackage;
    }

    public void setSelectedSpecialPackage(ArrayList<MOIRechargeBaseObject> selectedSpecialPackage) {
        this.selectedSpecialPackage = selectedSpecialPackage;
    }



    /**
     * Builds a new list on each call, ordered plan, then movie package, then the special channels,
     * skipping whichever of them is null.
     */
    public ArrayList<MOIRechargeBaseObject> getAllPackages(){

        ArrayList<MOIRechargeBaseObject> packages = new ArrayList<>();

        if (getSelectedPlan() != null)
            packages.add(getSelectedPlan());

        if (getSelectedMoviePackage() != null)
            packages.add(getSelectedMoviePackage());

        if (getSelectedSpecialPackage() != null)
            packages.addAll(getSelectedSpecialPackage());

        return packages;
    }

    /**
     * The special channel list has no initial value, so calling this before
     * setSelectedSpecialPackage throws NullPointerException.
     */
    public void addSpecialChannel(final MOIRechargeBaseObject channel){
        getSelectedSpecialPackage().add(channel);
    }

    /**
     * Removes only the first element whose id or bank slip id matches the given channel; nothing
     * happens when none match.
     */
    public void removeSpecialChannel(final MOIRechargeBaseObject channel){

        for(MOIRechargeBaseObject rechargeBaseObject : getSelectedSpecialPackage()){
            if(rechargeBaseObject.getId() == channel.getId()
                    || rechargeBaseObject.getIdForBankslip() == channel.getIdForBankslip()){
                getSelectedSpecialPackage().remove(rechargeBaseObject);
                // Leaving the loop right after the removal avoids continuing a for-each over a
                // list just modified, which would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * A discount of "10" gives "-10%"; null or empty gives an empty string, and the concatenation
     * built before that check is discarded.
     */
    public String getLabelWithPercentSufix(final String discount){
        final String item = "-" + discount + PERCENT_SUFIX;
        return (discount == null || discount.isEmpty()) ? "" : item;
    }

}
