package com.valdevik.umajor.core.network

/**
 * The server's envelope {"code", "msg", "data"}; code 0 means success.
 */
class CommonData<T>(val code: Int, val msg: String?, val data: T?)
