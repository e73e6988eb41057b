/*
 * Read-only home data: the balance amount and its expiration, the raw and formatted msisdn, the
 * user name, the plan type, a list of migration values, a layout object and the bonus dialog data.
 * No field is initialized, so each one, migrationValues included, may be null.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

import java.util.List;

/**
 * The "main" block of the prepaid home: balance, line and user, layout flags and the bonus pop-up.
 */
public class Main extends BaseObject {
    private String amount;
    private String expiration;
    private String msisdn;
    /**
     * The two number fields are separate, and nothing here derives the formatted one from msisdn.
     */
    private String formattedMsisdn;
    private String userName;
    private String planType;
    private List<String> migrationValues;
    private LayoutModel layout;
    private MOPBonus bonusDialogInfo;

    public String getAmount() {
        return amount;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getFormattedMsisdn() {
        return formattedMsisdn;
    }

    public String getUserName() {
        return userName;
    }

    public String getPlanType() {
        return planType;
    }

    public List<String> getMigrationValues() {
        return migrationValues;
    }

    public LayoutModel getLayout() {
        return layout;
    }

    public MOPBonus getBonusDialogInfo() {
        return bonusDialogInfo;
    }
}
