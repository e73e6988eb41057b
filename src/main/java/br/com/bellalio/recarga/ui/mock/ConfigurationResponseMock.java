/*
 * Returns a newly built ConfigurationAggregation with no fields set. A private helper builds a
 * one-entry Parameter list holding a fixed key and value.
 */
package br.com.bellalio.recarga.ui.mock;

import br.com.bellalio.recarga.model.Parameter;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationResponseMock {

    public static ConfigurationAggregation getMock() {
        return new ConfigurationAggregation();
    }

    private static List<Parameter> getParameters() {
        Parameter parameter1 = new Parameter();
        parameter1.setKey("KEY");
        parameter1.setValue("VALUE");
        // The initial capacity of 1 matches the single entry added.
        List<Parameter> parameters = new ArrayList<>(1);
        parameters.add(parameter1);
        return parameters;
    }
}
