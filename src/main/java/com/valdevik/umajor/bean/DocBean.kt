/*
 * Pairs an integer status code and message with a file path and source type.
 */
package com.valdevik.umajor.bean

data class DocBean(
    val code: Int,
    val filePathName: String,
    val msg: String,
    val sourceType: String
)
