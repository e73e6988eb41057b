package br.com.bellalio.minhaoi.util

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Supplies the main and IO dispatchers as open, lazily read properties, so a subclass can swap in
 * other contexts.
 */
open class MOICoroutineContextProvider {
    open val main: CoroutineContext by lazy{ Dispatchers.Main}
    open val io: CoroutineContext by lazy{ Dispatchers.IO}
}
