/*
 * Stand-in for NetworkResponseAdapter (com.haroldadmin.cnradapter, a JitPack library that no
 * registry reachable here serves): the result type of the app's suspend Retrofit calls, with the
 * same cases as the library (success, server error with the decoded error body, network error,
 * unknown error).
 */
package com.haroldadmin.cnradapter

import okhttp3.Headers

import java.io.IOException

sealed class NetworkResponse<out S : Any, out E : Any> {

    data class Success<S : Any>(val body: S, val headers: Headers? = null, val code: Int) : NetworkResponse<S, Nothing>()

    sealed class Error<E : Any> : NetworkResponse<Nothing, E>() {
        abstract val error: Throwable?
    }

    data class ServerError<E : Any>(val body: E?, val code: Int, val headers: Headers? = null) : Error<E>() {
        override val error: Throwable? get() = null
    }

    data class NetworkError(override val error: IOException) : Error<Nothing>()

    data class UnknownError(override val error: Throwable, val code: Int? = null, val headers: Headers? = null) : Error<Nothing>()
}

/** The body of a successful response, else null. */
operator fun <S : Any, E : Any> NetworkResponse<S, E>.invoke(): S? =
    if (this is NetworkResponse.Success) body else null
