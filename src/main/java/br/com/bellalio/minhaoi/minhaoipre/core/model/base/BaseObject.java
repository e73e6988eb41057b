/*
 * Empty Serializable base type, so subclasses can be serialized through it.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model.base;

import java.io.Serializable;

public class BaseObject implements Serializable {
}
