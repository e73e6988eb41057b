package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.model.base.BaseObject;

/**
 * One benefit of a prepaid offer or balance (data, voice, SMS, validity). MOPOffer reads the
 * fields and the type constants; the prepaid screens read the getters, the type as its name.
 */
public class Benefit extends BaseObject {

    /** Type names as the server sends them, case included. */
    public enum Type {
        Dados, INTERNET, VOZ, Voz, SMS, Validade
    }

    String name;
    String amount;
    String unit;
    String expiration;
    String description;
    Type type;
    boolean unlimited;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type == null ? null : type.name();
    }

    public boolean isUnlimited() {
        return unlimited;
    }
}
