/*
 * Holds one purchasable recharge item (plan, movie package, period or extra channel) with its card
 * and bank slip prices, billing type and channel thumb, and supplies the shared price formatting
 * used by the subclasses and the checkout object. Prices are ints in cents, turned into "R$ x,yy"
 * text by getFormattedPriceFromString, which getFormattedPriceFromInt and
 * getBankSlipPriceFormatted feed. The static helpers map a billing type string to BillingType and
 * a Thumb to its drawable resource.
 */
package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import java.io.Serializable;

public class MOIRechargeBaseObject implements Serializable {

    /**
     * Sentinel id; MOIRechargeCheckoutObject.getMainPackage skips a movie package whose id or bank
     * slip id equals it.
     */
    public static final int INVALID_PACKAGE_ID = -1000001;
    private static final String REAL_PREFIX = "R$ ";
    /**
     * Appended only when the price string is exactly "0", giving "R$ 0,00".
     */
    public static final String REAL_ZERO_SUFIX = ",00";

    private String packageCode;
    private String channels;
    private boolean amoviePckg;

    private BillingType billingType;

    private int period = 0;

    private Thumb thumb;


    private long id = 0;


    private int creditCardValue = 0;
    private int bankSlipValue = 0;

    private String name = "";

    private ItemType type;

    private String bankSlipDiscount;

    /**
     * Second identifier, separate from id; removeSpecialChannel in the checkout object treats a
     * match on either one as the same channel.
     */
    private long idForBankslip = 0;

    public String getBankSlipDiscount() {
        return bankSlipDiscount;
    }

    public void setBankSlipDiscount(String bankSlipDiscount) {
        this.bankSlipDiscount = bankSlipDiscount;
    }

    public int getBankSlipValue() {
        return bankSlipValue;
    }

    public void setBankSlipValue(final int bankSlipValue) {
        this.bankSlipValue = bankSlipValue;
    }

    public long getIdForBankslip() {
        return idForBankslip;
    }

    public void setIdForBankslip(long idForBankslip) {
        this.idForBankslip = idForBankslip;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getChannels() {
        return channels;
    }

    public void setAmoviePckg(boolean amoviePckg) {
    }

    public boolean isAmoviePckg() {
        return this.amoviePckg && getType().equals(ItemType.RECHARGE_MOVIE_PACKAGE);
    }

    public MOIRechargeBaseObject.BillingType getBillingType() {
        return billingType;
    }

    public void setBillingType(MOIRechargeBaseObject.BillingType billingType) {
        this.billingType = billingType;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Thumb getThumb() {
        return thumb;
    }

    public void setThumb(Thumb thumb) {
        this.thumb = thumb;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the larger of the two prices, e.g. card 5990 and bank slip 4990 give 5990; on a tie
     * the bank slip value is returned, which is the same number.
     */
    public int getPriceFull() {
        return (getCreditCardValue() > getBankSlipValue() ? getCreditCardValue() : getBankSlipValue());
    }

    public int getCreditCardValue() {
        return creditCardValue;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    /**
     * A null value gives an empty string, not the "R$ --" placeholder; otherwise the int's decimal
     * digits are formatted with the "R$ " prefix.
     */
    public static String getFormattedPriceFromInt(Integer value) {
        return value == null ? "" : getFormattedPriceFromString(String.valueOf(value), true);
    }

    /**
     * Treats the digits as cents and puts a comma before the last two; there is no thousands
     * grouping, so "123456" becomes "1234,56".
     */
    public static String getFormattedPriceFromString(String strPrice, boolean includePrefix){

        /* Formatting price */
        if(!MOPTextUtils.isNullOrEmpty(strPrice)){

            final char[] price = strPrice.toCharArray();
            final int countPrice = price.length;

            // Starts from the prefix or empty, so the includePrefix flag affects only non-empty
            // input.
            final StringBuilder priceOuput = new StringBuilder(includePrefix ? REAL_PREFIX : "");

            if("0".equals(strPrice)) {
                priceOuput.append(strPrice);
                priceOuput.append(REAL_ZERO_SUFIX);

            } else if(countPrice == 1) {
                priceOuput.append("0,0");
                priceOuput.append(price);

            } else if(countPrice == 2) {
                priceOuput.append("00,");
                priceOuput.append(price);

            } else {
                // For three or more digits the comma goes right after index countPrice - 3:
                // "12345" has length 5, so the comma follows index 2 and the result is "R$
                // 123,45".
                for (int i = 0; i < countPrice; i++) {
                    priceOuput.append(price[i]);

                    if(i == countPrice - 3) {
                        priceOuput.append(",");
                    }
                }
            }

            return priceOuput.toString();
        }

        // Placeholder for empty input, returned with "R$ " even when includePrefix is false.
        return "R$ --";
    }

    public enum BillingType {
        CONTROL, PREPAID
    }

    public enum ItemType {
        RECHARGE_PACKAGE, RECHARGE_MOVIE_PACKAGE, RECHARGE_PERIOD, RECHARGE_EXTRA_CHANNEL
    }

    public enum Thumb {
        HBO, HBO_TC, TELECINE, SEXY_HOT, COMBATE, PLAYBOY, SEX_PRIVE, WELLE,
        FOX_PREMIUM, RTPI, MONDE, PREMIERE
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreditCardValue(int creditCardValue) {
        this.creditCardValue = creditCardValue;
    }

    public String getBankSlipValueString() {
        return String.valueOf(getBankSlipValue());
    }

    public String getBankSlipPriceFormatted() {

        // Any non-negative value, including the default 0, yields an HTML fragment such as
        // "Boleto: <b>R$ 49,90</b>"; a negative value yields an empty string.
        if (getBankSlipValue() >= 0)
            return "Boleto: <b>"
                    .concat(getFormattedPriceFromInt(getBankSlipValue()))
                    .concat("</b>");
        return "";
    }

    /**
     * Null gives null; any casing of "control" gives CONTROL; every other string, empty included,
     * falls through to PREPAID.
     */
    public static BillingType BillingTypeFromString(String type) {

        BillingType ret = null;

        if (type != null) {
            ret = type.toUpperCase().equals(BillingType.CONTROL.toString()) ? BillingType.CONTROL : BillingType.PREPAID;
        }

        return ret;

    }

    /**
     * A null channel throws NullPointerException at the switch; each of the current twelve Thumb
     * constants has a case, and -1 is returned only for a constant without one.
     */
    public static int getDrawableIdForChannel(Thumb channel) {

        int resId = -1;

        switch (channel) {
            case HBO:
                resId = R.drawable.logo_hbo;
                break;
            case HBO_TC:
                resId = R.drawable.hbo_telecine;
                break;
            case TELECINE:
                resId = R.drawable.logo_telecine;
                break;
            case SEXY_HOT:
                resId = R.drawable.logo_sexyhot;
                break;
            case COMBATE:
                resId = R.drawable.logo_combate;
                break;
            case PLAYBOY:
                resId = R.drawable.logo_playboy_tv;
                break;
            case SEX_PRIVE:
                resId = R.drawable.logo_sexprive;
                break;
            case WELLE:
                resId = R.drawable.logo_deutsche_welle;
                break;
            case FOX_PREMIUM:
                resId = R.drawable.logo_fox_premium;
                break;
            case RTPI:
                resId = R.drawable.logo_rtpi;
                break;
            case MONDE:
                resId = R.drawable.logo_tv5_monde;
                break;
            case PREMIERE:
                resId = R.drawable.logo_premiere;
                break;
        }

        return resId;
    }
}
