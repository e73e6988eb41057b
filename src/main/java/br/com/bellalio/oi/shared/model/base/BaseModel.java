/*
 * Marks subclasses as Serializable with a fixed serialVersionUID of 1.
 */
package br.com.bellalio.oi.shared.model.base;

import java.io.Serializable;

public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
