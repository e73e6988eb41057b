/*
 * Base for row models that carry a list of key/value parameters, with lookups that return the
 * value of the first parameter whose key matches.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RowBaseModel implements Serializable {


    private ArrayList<RowParameter> parameters;

    public ArrayList<RowParameter> getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList<RowParameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns the first match's value. Returns null when there is no match or the list is null,
     * and a null key throws NullPointerException.
     */
    public String findValueByKey(String key) {

        if (this.parameters != null)
            for (RowParameter parameter : parameters)
                if (key.equals(parameter.getKey()))
                    return parameter.getValue();

        return null;
    }

    /**
     * Same search, but defaultValue is returned both when no key matches and when the matching
     * parameter's value is itself null.
     */
    public String findValueByKey(String key, String defaultValue) {

        String v = null;
        if (this.parameters != null)
            for (RowParameter p : parameters)
                if (key.equals(p.getKey())) {
                    v = p.getValue();
                    break;
                }

        return v != null ? v : defaultValue;
    }

}
