/*
 * Holds one exam search response: a status code, a count and a message, plus a list of Data
 * entries, each describing one exam.
 */
package com.valdevik.umajor.bean

data class SearchExamBean(
    val code: String,
    val count: Int,
    val data: List<Data>,
    val msg: String,
) {
    /**
     * Every field is a non-null val, so each exam entry is fixed once built; examtypeII is typed
     * Any, so its shape is not pinned down here.
     */
    data class Data(
        val examTypeEName: String,
        val examdate: String,
        val examid: String,
        val examname: String,
        val examstyle: Int,
        val examtyleStr: String,
        val examtypeII: Any,
        val examtypecode: String,
        val fullName: String,
        val temlExamtimeLimit: Int,
        val templatecode: String,
        val tid: Int,
        val tmplExamScore: Int
    )
}
