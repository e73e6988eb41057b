/*
 * Serializable description of a generic result screen: an icon type and colour, title and texts, a
 * list of items, a footer, two buttons with text and target strings, a back target, analytics and
 * event names, a success flag, row parameters and an app-review type. Every field starts null and
 * is filled through setters, and the getters hand back the stored values and references unchanged.
 */
package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.rows.model.RowParameter;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIGenericResult implements Serializable {

    /**
     * Uses the nested enum, so only CHECK, EXCLAMATION or null are possible.
     */
    private MOIGenericResultType iconType;
    private String iconColor;
    private String title;
    private String mainText;
    private String secondaryText;
    /**
     * Held by reference; the getter exposes this same list, so callers that modify it change this
     * result.
     */
    private ArrayList<MOIGenericResultItem> items;
    private String footerText;
    /**
     * Boxed Boolean with three states, null, true or false, so callers should not auto-unbox it
     * without a null check.
     */
    private Boolean footerTextIcon;
    private String topBtnText;
    /**
     * Button text and target are independent fields; setting only one of a pair leaves the other
     * null.
     */
    private String topBtnTarget;
    private String bottomBtnText;
    private String bottomBtnTarget;
    /**
     * Separate from the two button targets, so back navigation can point somewhere other than
     * either button.
     */
    private String backBtnTarget;
    private String analyticsScreenName;
    private String firebaseEvent;
    private String appsflyerEvent;
    /**
     * Boxed, so it may be null when never set.
     */
    private Boolean success;
    /**
     * Holds RowParameter entries from the rows model package by reference, like items.
     */
    private ArrayList<RowParameter> parameters;

	private AppReviewType appReviewType;

    public MOIGenericResultType getIconType() {
        return iconType;
    }

    public void setIconType(MOIGenericResultType iconType) {
        this.iconType = iconType;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public ArrayList<MOIGenericResultItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MOIGenericResultItem> items) {
        this.items = items;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public Boolean getFooterTextIcon() {
        return footerTextIcon;
    }

    public void setFooterTextIcon(Boolean footerTextIcon) {
        this.footerTextIcon = footerTextIcon;
    }

    public String getTopBtnText() {
        return topBtnText;
    }

    public void setTopBtnText(String topBtnText) {
        this.topBtnText = topBtnText;
    }

    public String getTopBtnTarget() {
        return topBtnTarget;
    }

    public void setTopBtnTarget(String topBtnTarget) {
        this.topBtnTarget = topBtnTarget;
    }

    public String getBottomBtnText() {
        return bottomBtnText;
    }

    public void setBottomBtnText(String bottomBtnText) {
        this.bottomBtnText = bottomBtnText;
    }

    public String getBottomBtnTarget() {
        return bottomBtnTarget;
    }

    public void setBottomBtnTarget(String bottomBtnTarget) {
        this.bottomBtnTarget = bottomBtnTarget;
    }

    public String getBackBtnTarget() {
        return backBtnTarget;
    }

    public void setBackBtnTarget(String backBtnTarget) {
        this.backBtnTarget = backBtnTarget;
    }

    public String getAnalyticsScreenName() {
        return analyticsScreenName;
    }

    public void setAnalyticsScreenName(String analyticsScreenName) {
        this.analyticsScreenName = analyticsScreenName;
    }

    public String getFirebaseEvent() {
        return firebaseEvent;
    }

    public void setFirebaseEvent(String firebaseEvent) {
        this.firebaseEvent = firebaseEvent;
    }

    public String getAppsflyerEvent() {
        return appsflyerEvent;
    }

    public void setAppsflyerEvent(String appsflyerEvent) {
        this.appsflyerEvent = appsflyerEvent;
    }

    public ArrayList<RowParameter> getParameters() { return parameters; }

    public void setParameters(ArrayList<RowParameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns the boxed value; code written as if (result.isSuccess()) throws NullPointerException
     * when success was never set, because of auto-unboxing.
     */
    public Boolean isSuccess() { return success; }

    public void setSuccess(Boolean success) { this.success = success; }

	public AppReviewType getAppReviewType() {
		return appReviewType;
	}

	public void setAppReviewType(AppReviewType appReviewType) {
		this.appReviewType = appReviewType;
	}

	/**
	 * The two icon choices for iconType; any other icon has to be added here.
	 */
	public enum MOIGenericResultType {
        CHECK, EXCLAMATION
    }

}
