/*
 * Holds an integer code, a message, and grade values kept as strings.
 */
package com.valdevik.umajor.bean

data class CommitExamBean(
    val code: Int,
    val grade: String,
    val gradedCount: String,
    val msg: String
)
