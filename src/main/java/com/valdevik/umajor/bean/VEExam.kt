/*
 * A single immutable data class whose generated equals, hashCode and copy cover every constructor
 * property.
 */
package com.valdevik.umajor.bean

data class VEExam(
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
        val sumCount: Float,
        val testDate: String,
        val trueCount: Int,
        val userId: String
)
