/*
 * Data holders for one course group: a type code and name, a list of exam entries and a list of
 * video course entries.
 */
package com.valdevik.umajor.bean

/**
 * Only imageUrls is a var, so it is the one field that can be reassigned after construction.
 */
data class HomeCourseBean(
        val examBean: List<ExamBean>,
        var imageUrls: Int,
        val typeCode: String,
        val typeName: String,
        val videoCourse: List<VideoCourse>
) {
    /**
     * examtypeII, timeLimit and uuid are typed Any, so callers must cast them before use.
     */
    data class ExamBean(
            val author: String,
            val examDate: String,
            val examID: String,
            val examName: String,
            val examStyle: String,
            val examtypeII: Any,
            val examtypecode: String,
            val extField: String,
            val str: String,
            val templateCode: String,
            val timeLimit: Any,
            val uuid: Any
    )

    /**
     * As a data class, equals and copy() work over all eleven fields.
     */
    data class VideoCourse(
            val clickCount: Int,
            val courseId: String,
            val courseImage: String,
            val courseIntro: String,
            val courseName: String,
            val courseSpeak: String,
            val courseType: String,
            val courseTypeName: String,
            val courseYearth: String,
            val free: Boolean,
            val parentCode: String
    )
}
