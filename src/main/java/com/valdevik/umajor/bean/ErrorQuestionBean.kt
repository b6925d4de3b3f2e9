/*
 * Holds a response's code, message, count and list of question records as immutable values with
 * data-class equality and copying.
 */
package com.valdevik.umajor.bean

data class ErrorQuestionBean(
    val code: String,
    val count: Int,
    val list: List<Data>,
    val msg: String
) {
    /**
     * Each question record keeps all thirteen fields, answers and dates included, as non-null
     * Strings.
     */
    data class Data(
        val account: String,
        val currentAnswer: String,
        val examId: String,
        val examTypeCode: String,
        val extField: String,
        val primPic: String,
        val quesContent: String,
        val questionCode: String,
        val questiontype: String,
        val saveDate: String,
        val subPrimPic: String,
        val typeName: String,
        val userAnswer: String
    )
}
