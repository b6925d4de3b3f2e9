/*
 * Wraps a string status code, message and count around a list of Data entries.
 */
package com.valdevik.umajor.bean

data class ErrorExamBean(
    val code: String,
    val count: Int,
    val data: List<Data>,
    val msg: String
) {
    /**
     * Only inputContent is mutable, and it defaults to an empty string when not passed.
     */
    data class Data(
        val num: String,
        var inputContent: String="",
        val typeCode: String,
        val ename: String,
        val cname: String,
        val CName: String,
        val quescount: Int,
        val SubjectTypeEname: String,
        val typeName: String
    )
}
