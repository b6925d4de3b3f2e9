/*
 * Immutable record of one video, with every field held as a plain String.
 */
package com.valdevik.umajor.bean

data class VEVideo(
    val account: String,
    val parentCode: String,
    val parentName: String,
    val productType: String,
    val videoCode: String,
    val videoName: String,
    val videoTime: String
)
