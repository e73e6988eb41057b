/*
 * Wraps a single Message under the field error, read and written through a plain getter and
 * setter.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;
import br.com.bellalio.minhaoi.model.Message;

public class ErrorMessage extends BaseObject {

    Message error;

    public Message getError() {
        return error;
    }

    public void setError(Message error) {
        this.error = error;
    }

}
