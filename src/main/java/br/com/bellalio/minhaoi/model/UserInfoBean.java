/*
 * Describes the signed-in user's profile, built either from just a CPF and birth date or from a
 * JSON object that fills every public field. The fields are public and also have accessors, so
 * callers may use either path. bonusDialogInfo is the one private field, is never read from JSON,
 * and stays null until setBonusDialogInfo is called.
 */
package br.com.bellalio.minhaoi.model;

import org.json.JSONObject;

public class UserInfoBean {
    public String name;
    public String user;
    public String email;
    public String cpf;
    public String birthDate;

    /**
     * Kept separately from the birthDate string; this class never derives one from the other, so
     * the two can disagree if only one is set.
     */
    public long birthDateMilliseconds;

    public String protocol;
    public String msisdn;
    public String type;
    public String oiAdsId;
    public String favoriteNumber;

    public boolean hasPendingOwnProduct;
    public boolean hasPendingThirdPartyProduct;

    private MOPBonus bonusDialogInfo;

    /**
     * Every other field keeps its Java default: strings null, booleans false,
     * birthDateMilliseconds 0.
     */
    public UserInfoBean(String cpf, String birthDate) {
        super();
        this.cpf = cpf;
        this.birthDate = birthDate;
    }

    /**
     * A null json leaves all fields at their defaults. Otherwise, the org.json opt methods never
     * throw on missing keys. Strings fall back to "" rather than null, numbers to 0 and booleans
     * to false. As a result, an absent email reads as "" here but as null after the two-argument
     * constructor.
     */
    public UserInfoBean(JSONObject json) {
        super();
        if (json != null) {
            this.name = json.optString("name");
            this.user = json.optString("user");

            this.email = json.optString("email");

            this.cpf = json.optString("cpf");
            this.birthDate = json.optString("birthDate");
            // A missing or unparseable value yields 0, so 0 here cannot be told apart from "no
            // birth date sent".
            this.birthDateMilliseconds = json.optLong("birthDateMilliseconds");
            this.protocol = json.optString("protocol");
            this.msisdn = json.optString("msisdn");
            this.type = json.optString("type");
            this.oiAdsId = json.optString("oiAdsId");
            this.favoriteNumber = json.optString("favoriteNumber");

            // Both flags are false when their keys are absent, so a response without them reads as
            // no pending products.
            this.hasPendingOwnProduct = json.optBoolean("hasPendingOwnProduct");
            this.hasPendingThirdPartyProduct = json.optBoolean("hasPendingThirdPartyProduct");
        }
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public long getBirthDateMilliseconds() {
        return birthDateMilliseconds;
    }

    public void setBirthDateMilliseconds(long birthDateMilliseconds) {
        this.birthDateMilliseconds = birthDateMilliseconds;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    public String getFavoriteNumber() {
		return favoriteNumber;
	}

	public void setFavoriteNumber(String favoriteNumber) {
		this.favoriteNumber = favoriteNumber;
	}

	public boolean isHasPendingOwnProduct() {
        return hasPendingOwnProduct;
    }

    public void setHasPendingOwnProduct(boolean hasPendingOwnProduct) {
        this.hasPendingOwnProduct = hasPendingOwnProduct;
    }

    public boolean isHasPendingThirdPartyProduct() {
        return hasPendingThirdPartyProduct;
    }

    public void setHasPendingThirdPartyProduct(boolean hasPendingThirdPartyProduct) {
        this.hasPendingThirdPartyProduct = hasPendingThirdPartyProduct;
    }

    public MOPBonus getBonusDialogInfo() {
        return bonusDialogInfo;
    }

    public void setBonusDialogInfo(MOPBonus bonusDialogInfo) {
        this.bonusDialogInfo = bonusDialogInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOiAdsId() {
        return oiAdsId;
    }

    public void setOiAdsId(String oiAdsId) {
        this.oiAdsId = oiAdsId;
    }
}
