/*
 * Describes one technical visit: two ids, the product name and number, the address, the date and
 * the period, plus three flags for whether it can be cancelled, rescheduled or scheduled. Strings
 * start null and the flags start false, so a new object allows no action until a flag is set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOITechnicalVisit implements Serializable {

    /**
     * id and soId are separate identifiers, each set on its own.
     */
    private String id;
    private String soId;
    private String productName;
    private String productNumber;
    private String address;
    /**
     * The date and the period are separate strings; they are not combined or checked here.
     */
    private String date;
    private String period;
    /**
     * The three flags are independent booleans, and each setter changes only its own flag.
     */
    private boolean canCancel;
    private boolean canReschedule;
    private boolean canSchedule;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSoId() {
        return soId;
    }

    public void setSoId(String soId) {
        this.soId = soId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isCanReschedule() {
        return canReschedule;
    }

    public void setCanReschedule(boolean canReschedule) {
        this.canReschedule = canReschedule;
    }

    public boolean isCanSchedule() {
        return canSchedule;
    }

    public void setCanSchedule(boolean canSchedule) {
        this.canSchedule = canSchedule;
    }
}
