/*
 * Holds one account's video entry along with its parent's code and name.
 */
package com.valdevik.umajor.bean

data class UMVideo(
    val account: String,
    val parentCode: String,
    val parentName: String,
    val productType: String,
    val videoCode: String,
    val videoName: String,
    val videoTime: String
)
