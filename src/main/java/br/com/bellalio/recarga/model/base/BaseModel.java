package br.com.bellalio.recarga.model.base;

import java.io.Serializable;

/**
 * Fachada/Base para manter métodos comuns a todos
 * {@linkplain br.com.bellalio.recarga.model.base.BaseModel models} do app.
 */
public class BaseModel implements Serializable {

    /**
     * Covers BaseModel only; subclasses without their own get a computed one.
     */
    private static final long serialVersionUID = 1L;
}
