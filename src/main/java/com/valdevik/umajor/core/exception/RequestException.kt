package com.valdevik.umajor.core.exception

/**
 * A failed request: the server's code and msg, or -100 when the request did not get an answer.
 */
class RequestException(val code: Int, override val message: String?) : Exception(message)
