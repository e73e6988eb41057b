package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/** A kind of bank account (for example checking or savings) that a bank accepts. */
public class AccountTypeBean implements Serializable {

    public String name;
    public String number;
    public String code;
    public String label;

    public void setLabel(String label) { this.label = label; }
}
