/*
 * Holds one user's exam record with error, correct, unanswered and total counts.
 */
package com.valdevik.umajor.bean

/**
 * Score, date and style are strings; the two ext fields are typed Any and need a type check before
 * use.
 */
data class JYExam(
    val errorCount: Int,
    val examId: String,
    val examName: String,
    val examStyle: String,
    val examTypeCode: String,
    val extField: Any,
    val extField1: Any,
    val id: Int,
    val notAnswer: Int,
    val productType: String,
    val score: String,
    val sumCount: Int,
    val testDate: String,
    val trueCount: Int,
    val userId: String
)
