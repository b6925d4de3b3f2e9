/*
 * Holds one exam entry as a flat data class; fields typed Any accept a value of any non-null type.
 */
package com.valdevik.umajor.bean

data class ExamListBean(
    val examTypeEName: Any,
    val examdate: String,
    val examid: String,
    val examname: String,
    val examstyle: String,
    val examstyleStr: String,
    val examtypeII: Any,
    val examtypecode: String,
    val fullName: Any,
    val temlExamtimeLimit: Any,
    val templatecode: Any,
    val tid: Any,
    val tmplExamScore: Any
)
