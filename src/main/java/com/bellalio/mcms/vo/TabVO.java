/*
 * Groups some of a service's packages under a titled, described tab; ServiceVO holds an array of
 * these beside its flat package list. It is Serializable so that a whole ServiceVO, tabs included,
 * can be put in a Bundle.
 */
package com.bellalio.mcms.vo;

import java.io.Serializable;

/**
 * A tab of a service: a title, a description and its packages.
 */
public class TabVO implements Serializable {

    private String title;
    private String description;
    private PackageVO[] packages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PackageVO[] getPackages() {
        return packages;
    }

    public void setPackages(PackageVO[] packages) {
        this.packages = packages;
    }

}
