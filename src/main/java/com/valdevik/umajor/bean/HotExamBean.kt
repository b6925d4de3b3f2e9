/*
 * Models a reply carrying a code, a message and a list of exam entries.
 */
package com.valdevik.umajor.bean

data class HotExamBean(
    val code: String,
    val data: List<Data>,
    val msg: String
) {
    /**
     * Not a data class, so entries compare by identity.
     */
    class Data(
        val clickCount: Int,
        val examDate: String,
        val examId: String,
        val examName: String,
        val examStyle: Int,
        val examTypeCode: String
    )
}
