/*
 * Serializable base for rows. It holds a list of key/value parameters with lookups over it, and a
 * default getView that records the fragment and returns an empty View, which subclasses override
 * to build their real view.
 */
package br.com.bellalio.minhaoi.rows.view.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.rows.model.RowParameter;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseRow implements Serializable {

    private ArrayList<RowParameter> parameters;

    /**
     * Transient, so the fragment is never serialized with the row; after deserialization it stays
     * null until getView runs again.
     */
    transient private Fragment parentFragment;

    public enum InfoTextAlignment {
        CENTER,
        RIGHT,
        LEFT
    }

    public ArrayList<RowParameter> getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList<RowParameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns the first match in list order, or null when the list is null, nothing matches, or
     * the match holds null; key must be non-null because equals is called on it.
     */
    public String findValueByKey(String key) {
        if (parameters != null) {
            for (RowParameter parameter : parameters) {
                if (key.equals(parameter.getKey())) {
                    return parameter.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Unlike the one-argument form, a matched null value also yields the default: with parameters
     * [a=null], findValueByKey("a", "x") returns "x".
     */
    public String findValueByKey(String key, String defaultValue) {
        String value = null;
        if (parameters != null) {
            for (RowParameter parameter : parameters) {
                if (key.equals(parameter.getKey())) {
                    value = parameter.getValue();
                    break;
                }
            }
        }

        return value != null ? value : defaultValue;
    }

    /**
     * Fallback for row types without an override: it stores the fragment and returns a blank View.
     */
    public View getView(Context context, Fragment parentFragment) {
        this.parentFragment = parentFragment;
        return new View(context);
    }
}
