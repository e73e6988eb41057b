package br.com.bellalio.minhaoi.rows.model;

/**
 * One bill of a billing list row: date, status label and value as the server formats them, and
 * the target opened on a tap.
 */
public class RowBilling extends RowBaseModel {

    private String date;
    private String status;
    private String value;
    private String target;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public String getTarget() {
        return target;
    }
}
