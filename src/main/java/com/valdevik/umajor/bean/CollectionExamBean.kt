/*
 * Immutable holder pairing a code, message and count with a list of nested Data exam records;
 * nothing here ties count to data's size.
 */
package com.valdevik.umajor.bean

data class CollectionExamBean(
    val code: String,
    val count: Int,
    val `data`: List<Data>,
    val msg: String
) {
    /**
     * One exam entry; data-class equality compares all ten fields.
     */
    data class Data(
        val account: String,
        val collectDate: String,
        val ecollectid: Int,
        val examDate: String,
        val examID: String,
        val examName: String,
        val examStyle: Int,
        val examTypeCode: String,
        val marking: Int,
        val templateCode: String
    )
}
