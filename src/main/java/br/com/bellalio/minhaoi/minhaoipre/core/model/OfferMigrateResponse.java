/*
 * Read-only result of an offer change: result, title, offer name, msisdn, migration date, protocol
 * and footer message, all as strings. Every field except offerName stays fixed once the object is
 * filled.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

/**
 * Result of an offer change or Controle subscription.
 */
public class OfferMigrateResponse extends BaseObject {
    private String result;
    private String title;
    private String offerName;
    private String msisdn;
    private String migrationDate;
    private String protocol;
    private String footerMessage;

    public String getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getOfferName() {
        return offerName;
    }

    /**
     * This is the only setter, so offerName is the one field code can replace after the object is
     * built.
     */
    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getMigrationDate() {
        return migrationDate;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getFooterMessage() {
        return footerMessage;
    }
}
