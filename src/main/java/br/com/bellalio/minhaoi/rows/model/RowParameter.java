package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;
import java.util.List;

/**
 * One key/value parameter of a row or target, as the server sends it ("key", "value").
 */
public class RowParameter implements Serializable {

    private String key;
    private String value;

    public RowParameter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Value of the first parameter with this key; null when the list is null or has no such key.
     */
    public static String findValueByKey(String key, List<RowParameter> parameters) {
        if (parameters == null || key == null) {
            return null;
        }
        for (RowParameter parameter : parameters) {
            if (parameter != null && key.equals(parameter.getKey())) {
                return parameter.getValue();
            }
        }
        return null;
    }
}
