/*
 * Describes one positivation type with an id, a description, a region and a list of msisdns, and
 * classifies it by string comparisons. Most checks compare id with a constant, while isR1 compares
 * region instead; each returns false when the compared value is null.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.List;

public class HomePrePositivationTypeBean implements Serializable {
    private static final String TYPE_FATURA = "FATURA";
    private static final String TYPE_FIBER = "SERIAL";
    private static final String TYPE_FIBER_CREDIT_CARD = "FIBERCREDITCARD";
    private static final String TYPE_FIXO = "FIXO";
    private static final String TYPE_MOVEL = "MOVEL";
    private static final String TYPE_REGION_R1 = "R1";
    private static final String TYPE_TV = "TV";
    public static final String TYPE_WIFI_IPV6 = "WIFI";
    public String description;
    public String id;
    public List<String> msisdns;
    public String region;

    public boolean isMovel() {
        return TYPE_MOVEL.equals(this.id);
    }

    public boolean isFixo() {
        return TYPE_FIXO.equals(this.id);
    }

    public boolean isFatura() {
        return TYPE_FATURA.equals(this.id);
    }

    public boolean isR1() {
        return TYPE_REGION_R1.equals(this.region);
    }

    public boolean isTv() {
        // The literal "TV" equals TYPE_TV, so the result is the same as comparing with the
        // constant.
        return "TV".equals(this.id);
    }

    public boolean isFiber() {
        return TYPE_FIBER.equals(this.id);
    }

    public boolean isFiberCreditCard() {
        return TYPE_FIBER_CREDIT_CARD.equals(this.id);
    }

    @Override
    public String toString() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getMsisdns() {
        return this.msisdns;
    }

    public void setMsisdns(List<String> msisdns) {
        this.msisdns = msisdns;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
