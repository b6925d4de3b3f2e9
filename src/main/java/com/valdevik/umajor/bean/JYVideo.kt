/*
 * Holds one video entry as strings: codes, names, parent, account, product type and time.
 */
package com.valdevik.umajor.bean

data class JYVideo(
    val account: String,
    val parentCode: String,
    val parentName: String,
    val productType: String,
    val videoCode: String,
    val videoName: String,
    val videoTime: String
)
