package com.valdevik.umajor.bean

/**
 * Papers that go with a course (VideoDetail/getExamListByCourseId).
 */
data class RelevantPapersBean(
    val examList: List<Exam>
) {
    data class Exam(
        val examid: String,
        val examname: String,
        val examstyleStr: String,
        val examdate: String
    )
}
