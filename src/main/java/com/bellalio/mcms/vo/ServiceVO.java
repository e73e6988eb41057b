/*
 * Carries one service as a Serializable value object, handed to ProductListFragment in a Bundle.
 * Its packages come either as a flat array (itens) or grouped in TabVOs, each with its own package
 * array. Nothing here decides which one is filled, so readers must handle either being null. The
 * getters return the stored arrays themselves, so a change made to a returned array is seen by
 * this object.
 */
package com.bellalio.mcms.vo;

import java.io.Serializable;

/**
 * A service of the MCMS store as the server sends it: its texts, its packages (itens) or its tabs of packages, and, after a purchase, the protocol.
 */
public class ServiceVO implements Serializable {

    private String msisdn;
    private String type;
    private String title;
    private String subTitle;
    private String description;
    private String protocol;
    private String observation;
    private PackageVO[] itens;
    private TabVO[] tabs;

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

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public PackageVO[] getItens() {
        return itens;
    }

    public void setItens(PackageVO[] itens) {
        this.itens = itens;
    }

    public TabVO[] getTabs() {
        return tabs;
    }

    public void setTabs(TabVO[] tabs) {
        this.tabs = tabs;
    }

}
