package br.com.bellalio.recarga.model.aggregation;

import java.io.Serializable;

/**
 * The recharge service's configuration (GET recharge/1/configuration), kept in ConfigurationCache.
 */
public class ConfigurationAggregation implements Serializable {
}
