package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.model.base.BaseObject;

/**
 * One terms link of an offer (MOPOffer.listTermsUrl).
 */
public class TermsOffer extends BaseObject {
}
