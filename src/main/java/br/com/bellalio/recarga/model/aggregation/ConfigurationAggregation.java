/*
 * Holds the configuration answer as two lists, both empty after construction, and offers a lookup
 * that scans the parameters by key.
 */
package br.com.bellalio.recarga.model.aggregation;

import br.com.bellalio.recarga.model.CreditCardLabelRule;
import br.com.bellalio.recarga.model.Parameter;
import br.com.bellalio.recarga.model.base.BaseModel;

import java.util.ArrayList;

/**
 * Answer of /configs: key/value parameters and the credit card brand rules.
 */
public class ConfigurationAggregation extends BaseModel {

    private ArrayList<Parameter> parameters;
    private ArrayList<CreditCardLabelRule> creditCardLabelRules;

    public ConfigurationAggregation() {
        this.parameters = new ArrayList<>();
        this.creditCardLabelRules = new ArrayList<>();
    }

    /**
     * The value of the parameter with this key, or defaultValue when there is none.
     */
    public String getParameterValueByKey(String key, String defaultValue) {
        // A setter may replace the list with null, so the lookup checks for that first and then
        // returns the default.
        if (parameters != null) {
            for (Parameter parameter : parameters) {
                // The first entry with an equal key and a non-null value wins, and null entries
                // and null values are skipped. So with (a, null) then (a, "x") a lookup of a
                // returns "x". key must not be null, since equals is called on it.
                if (parameter != null && key.equals(parameter.getKey()) && parameter.getValue() != null) {
                    return parameter.getValue();
                }
            }
        }
        return defaultValue;
    }

    public ArrayList<Parameter> getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList<Parameter> parameters) {
        this.parameters = parameters;
    }

    public ArrayList<CreditCardLabelRule> getCreditCardLabelRules() {
        return creditCardLabelRules;
    }

    public void setCreditCardLabelRules(ArrayList<CreditCardLabelRule> creditCardLabelRules) {
        this.creditCardLabelRules = creditCardLabelRules;
    }
}
