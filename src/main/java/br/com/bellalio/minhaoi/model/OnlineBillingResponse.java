package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Server answer to joining or leaving the online bill. code: negative = failure, 0 = activated,
 * 1 = changed.
 */
public class OnlineBillingResponse implements Serializable {

    long code;
    String message;
    String email;
    String contactPhone;
    String date;
    String time;
    String protocol;

    public long getCode() { return code; }
    public String getMessage() { return message; }
    public String getEmail() { return email; }
    public String getContactPhone() { return contactPhone; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getProtocol() { return protocol; }
}
