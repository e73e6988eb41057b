/*
 * Describes one benefit bucket with its name, unit, expiry, balances and exchange rate. Through
 * options it can hold further ConvertibleBenefit entries, forming a tree. The accessors only store
 * and return values, with no conversion or checks.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

import java.util.ArrayList;

public class ConvertibleBenefit extends BaseObject {

    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    int bucketId;
    String name;
    String unit;
    String expiration;
    /**
     * The numeric fields are boxed Float, so an absent value reads as null; unboxing a null into a
     * primitive float throws NullPointerException.
     */
    Float quantum;
    Float balance;
    Float minimumBalance;
    /**
     * A plain string kept beside minimumBalance; this class computes nothing from either.
     */
    String minimumWarning;
    Float convertibleBalance;
    Float exchangeRate;
    /**
     * Entries of the same type, so options can nest to any depth; null when not set, and the
     * getter returns the list itself, not a copy.
     */
    ArrayList<ConvertibleBenefit> options;

    public int getBucketId() {
        return bucketId;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public Float getQuantum() {
        return quantum;
    }

    public void setQuantum(Float quantum) {
        this.quantum = quantum;
    }

    public Float getConvertibleBalance() {
        return convertibleBalance;
    }

    public void setConvertibleBalance(Float convertibleBalance) {
        this.convertibleBalance = convertibleBalance;
    }

    public Float getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(Float exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public ArrayList<ConvertibleBenefit> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<ConvertibleBenefit> options) {
        this.options = options;
    }

    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public Float getMinimumBalance() {
        return minimumBalance;
    }

    public void setMinimumBalance(Float minimumBalance) {
        this.minimumBalance = minimumBalance;
    }

    public String getMinimumWarning() {
        return minimumWarning;
    }

    public void setMinimumWarning(String minimumWarning) {
        this.minimumWarning = minimumWarning;
    }

}
