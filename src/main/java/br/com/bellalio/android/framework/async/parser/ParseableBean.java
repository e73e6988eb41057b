package br.com.bellalio.android.framework.async.parser;

import java.io.Serializable;

/**
 * A bean that fills itself from a response body; the HTTP facades create it by its no-argument
 * constructor and keep the result in HttpData.parsedData.
 */
public interface ParseableBean extends Serializable {

    ParseableBean parse(String data);
}
