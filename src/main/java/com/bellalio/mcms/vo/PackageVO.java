/*
 * Holds one package as a Serializable value object, so it can travel in a Bundle, as
 * ProductListFragment does when opening its detail. Besides plain getters and setters it has
 * getIcon, which maps an icon name or path to a drawable bundled with the app.
 */
package com.bellalio.mcms.vo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

/**
 * A package of the MCMS store: texts, value, terms and the target the store calls to buy it.
 */
public class PackageVO implements Serializable {

    private String target;
    private String title;
    private String subTitle;
    private String description;
    private String iconUrl;
    private String msisdn;
    /**
     * A boxed Double, so it is null until set.
     */
    private Double value;
    private String alert;
    private String button;
    private String terms;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean enable;

    /**
     * The icon named by iconName among the app's drawables, or null when there is none.
     */
    public Drawable getIcon(Context context, String iconName) {
        // A null name gives null before any resource lookup.
        if (iconName == null) return null;
        // Turns a path into a resource name. It drops everything up to the last slash, then
        // everything from the first dot, then makes hyphens underscores, since resource names
        // cannot hold hyphens. "img/pack-gold.v2.png" gives "pack-gold.v2.png", then "pack-gold",
        // then "pack_gold".
        String name = iconName.replaceAll(".*/", "").replaceAll("\\..*", "").replace('-', '_');
        // getIdentifier returns 0 when no drawable has that name, and that case maps to null
        // instead of a getDrawable call.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
