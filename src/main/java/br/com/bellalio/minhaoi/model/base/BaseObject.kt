/*
 * Serializable abstract base that model classes can extend for serialization.
 */
package br.com.bellalio.minhaoi.model.base

import java.io.Serializable

abstract class BaseObject : Serializable
