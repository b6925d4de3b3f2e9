/*
 * Holds one user's exam record: identifiers, type codes, question counts for total, correct, wrong
 * and unanswered, plus the score and test date as text.
 */
package com.valdevik.umajor.bean

data class UMExam(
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
