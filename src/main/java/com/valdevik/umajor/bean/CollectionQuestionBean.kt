/*
 * Models a result with a string code, a message, a count and a list of entries; count is stored
 * separately from the list.
 */
package com.valdevik.umajor.bean

data class CollectionQuestionBean(
    val code: String,
    val count: Int,
    val list: List<Data>,
    val msg: String
) {
    /**
     * Each entry holds an account, exam and question identifiers, and question texts with their
     * picture strings.
     */
    data class Data(
        val account: String,
        val collectDate: String,
        val examID: String,
        val marking: Int,
        val primPic: String,
        val primQuestion: String,
        val qcollectid: Int,
        val questionCode: String,
        val subPrimPic: String,
        val subPrimQuestion: String
    )
}
