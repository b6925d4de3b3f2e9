/*
 * Carries a storage root, a token and a url together as immutable strings.
 */
package com.valdevik.umajor.bean

data class SmsBean(
    val storageRoot: String,
    val token: String,
    val url: String
)
