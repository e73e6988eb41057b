package br.com.bellalio.recarga.model.aggregation;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Empty answer body.
 */
public class NullAggregation extends BaseModel {



}
