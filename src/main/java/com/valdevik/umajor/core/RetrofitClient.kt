/*
 * Builds one Retrofit on first use, with a Gson converter and Deferred call adapters, and creates
 * the API interfaces from it.
 */
package com.valdevik.umajor.core

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {
    /**
     * Reads Initial.baseUrl when the instance is first made, so Initial.init must run before then
     * or the lateinit read throws.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(Initial.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        // The lazy delegate creates the client once, so a later change to Initial.baseUrl does not
        // reach it.
        val instance by lazy { RetrofitClient() }
    }
}
