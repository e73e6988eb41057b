package br.com.bellalio.minhaoi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A bank offered for automatic debit; accountType stays null for banks without account types. */
public class BankBean implements Serializable {

    public String name;
    public String number;
    public String code;
    public String label;

    @SerializedName("accountTypes")
    public ArrayList<AccountTypeBean> accountType;

    public ArrayList<AccountTypeBean> getAccountTypes() { return accountType; }
}
