/*
 * Holds configuration flags, tokens, user info, recharge numbers and display types, filled either
 * from a JSONObject by the parsing constructor or through setters and public fields. The JSON
 * constructor reads only some keys; preHome, key, the show flags, fiberOnly, registerUra and
 * nextScreenTabs keep their defaults unless assigned elsewhere. isPreHome and isUra classify
 * preHome by comparing it with the four string constants, so a null or unknown value makes both
 * false.
 */
package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.model.shaketorecharge.RechargeNumber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigsBean {
    public static final String PRE_HOME_NO_PRODUCT = "PRE_HOME_NO_PRODUCT";
    public static final String PRE_HOME_PRODUCT = "PRE_HOME_PRODUCT";
    public static final String URA_EMAIL = "URA_EMAIL";
    public static final String URA_PASSWORD = "URA_PASSWORD";
    public List<ElementDisplayTypeBean> elementsDisplayTypes;
    public boolean enableRecharge;
    public boolean fiberOnly;
    public String integrationToken;
    public String key;
    private MOIRowTabScreen nextScreenTabs;
    public boolean noPrePaids;
    public String preHome;
    public MOIUraRegister registerUra;
    public List<RechargeNumber> rechargeNumbers;
    public boolean showChatRedirect;
    public boolean showCsp;
    public boolean showFiberIncentive;
    public boolean showProfileDeletion;
    public UserInfoBean userInfo;
    private String virtualTechnicianLink;

    /**
     * A null json leaves every field at its default. optBoolean and optString give false and an
     * empty string for absent keys, while getJSONArray and getJSONObject throw JSONException when
     * rechargeNumbers or one of its items has the wrong type.
     */
    public ConfigsBean(JSONObject json) throws JSONException {
        if (json != null) {
            this.enableRecharge = json.optBoolean("enableRecharge");
            this.virtualTechnicianLink = json.optString("virtualTechnicianLink");
            this.noPrePaids = json.optBoolean("noPrePaids");
            this.integrationToken = json.optString("integrationToken");
            // userInfo is built even when the key is absent; optJSONObject then passes null to the
            // UserInfoBean constructor.
            this.userInfo = new UserInfoBean(json.optJSONObject("userInfo"));
            // isNull is true both for a missing key and for an explicit JSON null, and in either
            // case rechargeNumbers stays null rather than empty.
            if (!json.isNull("rechargeNumbers")) {
                JSONArray jsonRechargeNumbers = json.getJSONArray("rechargeNumbers");
                this.rechargeNumbers = new ArrayList<>();
                for (int i = 0; i < jsonRechargeNumbers.length(); i++) {
                    this.rechargeNumbers.add(new RechargeNumber(jsonRechargeNumbers.getJSONObject(i)));
                }
            }
            // When the key is absent the list stays null; when present it starts empty before Gson
            // replaces it.
            if (json.has("elementsDisplayTypes")) {
                this.elementsDisplayTypes = new ArrayList<>();
                if (json.opt("elementsDisplayTypes") != null) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ElementDisplayTypeBean items rather than maps.
                    this.elementsDisplayTypes = new Gson().fromJson(json.opt("elementsDisplayTypes").toString(), new TypeToken<ArrayList<ElementDisplayTypeBean>>() {
                    }.getType());
                    // Moves the first selected element to the front
                    List<ElementDisplayTypeBean> reorderedDisplayTypes = new ArrayList<>();
                    // Removing the match from the parsed list and then appending the rest keeps
                    // the others in order: [A, B selected, C selected] becomes [B, A, C]; the loop
                    // stops at the first match, so later selected items stay where they were.
                    for (int index = 0; index < this.elementsDisplayTypes.size(); index++) {
                        if (this.elementsDisplayTypes.get(index).selected) {
                            reorderedDisplayTypes.add(this.elementsDisplayTypes.get(index));
                            this.elementsDisplayTypes.remove(index);
                            reorderedDisplayTypes.addAll(this.elementsDisplayTypes);
                            break;
                        }
                    }
                    // With no selected item the reordered list is empty and the parsed order is
                    // kept.
                    if (!reorderedDisplayTypes.isEmpty()) {
                        this.elementsDisplayTypes = reorderedDisplayTypes;
                    }
                }
            }
        }
    }

    public ConfigsBean() {
    }

    public boolean isEnableRecharge() {
        return this.enableRecharge;
    }

    public void setEnableRecharge(boolean enableRecharge) {
        this.enableRecharge = enableRecharge;
    }

    public boolean isNoPrePaids() {
        return this.noPrePaids;
    }

    public void setNoPrePaids(boolean noPrePaids) {
        this.noPrePaids = noPrePaids;
    }

    public String getIntegrationToken() {
        return this.integrationToken;
    }

    public void setIntegrationToken(String integrationToken) {
        this.integrationToken = integrationToken;
    }

    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<RechargeNumber> getRechargeNumbers() {
        return this.rechargeNumbers;
    }

    public void setRechargeNumbers(List<RechargeNumber> rechargeNumbers) {
        this.rechargeNumbers = rechargeNumbers;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ElementDisplayTypeBean> getElementsDisplayTypes() {
        return this.elementsDisplayTypes;
    }

    public void setElementsDisplayTypes(List<ElementDisplayTypeBean> elementsDisplayTypes) {
        this.elementsDisplayTypes = elementsDisplayTypes;
    }

    public boolean isPreHome() {
        // The constants are the receivers of equals, so a null preHome returns false without an
        // exception.
        return PRE_HOME_PRODUCT.equals(this.preHome) || PRE_HOME_NO_PRODUCT.equals(this.preHome);
    }

    public boolean isUra() {
        return URA_PASSWORD.equals(this.preHome) || URA_EMAIL.equals(this.preHome);
    }

    public boolean isFiberOnly() {
        return this.fiberOnly;
    }

    public boolean isShowCsp() {
        return this.showCsp;
    }

    public void setShowCsp(boolean showCsp) {
        this.showCsp = showCsp;
    }

    public boolean isShowProfileDeletion() {
        return this.showProfileDeletion;
    }

    public void setShowProfileDeletion(boolean showProfileDeletion) {
        this.showProfileDeletion = showProfileDeletion;
    }

    public boolean isShowFiberIncentive() {
        return this.showFiberIncentive;
    }

    public void setShowFiberIncentive(boolean showFiberIncentive) {
        this.showFiberIncentive = showFiberIncentive;
    }

    public boolean isShowChatRedirect() {
        return this.showChatRedirect;
    }

    public void setShowChatRedirect(boolean showChatRedirect) {
        this.showChatRedirect = showChatRedirect;
    }

    public MOIUraRegister getRegisterUra() {
        return this.registerUra;
    }

    public void setRegisterUra(MOIUraRegister registerUra) {
        this.registerUra = registerUra;
    }

    /**
     * isPreHome and isUra are the only readers of the value stored here.
     */
    public void setPreHome(String preHome) {
        this.preHome = preHome;
    }

    public MOIRowTabScreen getNextScreenTabs() {
        return this.nextScreenTabs;
    }

    public void setNextScreenTabs(MOIRowTabScreen nextScreenTabs) {
        this.nextScreenTabs = nextScreenTabs;
    }

    public String getVirtualTechnicianLink() {
        return this.virtualTechnicianLink;
    }

    public void setVirtualTechnicianLink(String virtualTechnicianLink) {
        this.virtualTechnicianLink = virtualTechnicianLink;
    }
}
