package br.com.bellalio.recarga.model.aggregation;

import java.io.Serializable;

/**
 * The recharge home of a prepaid line (GET recharge/1/{msisdn}/home), kept in HomeCache.
 */
public class HomeAggregation implements Serializable {
}
