/*
 * Wraps one ExamDetails record with code and msg strings; as data classes, both get value-based
 * equals, hashCode, toString and copy.
 */
package com.valdevik.umajor.bean

/**
 * IsCollect is the only var here, so it can change after construction.
 */
data class ExamDetailBean(
        var IsCollect: Int,
        val code: String,
        val examDetails: ExamDetails,
        val msg: String
) {
    data class ExamDetails(
            val examTypeEName: String,
            val examdate: String,
            val examid: String,
            val examname: String,
            val examstyleStr: String,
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
