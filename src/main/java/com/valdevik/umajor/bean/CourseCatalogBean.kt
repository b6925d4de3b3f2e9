/*
 * Carries a catalog result: a numeric code, a message, a count, Hours and period numbers, and a
 * list of Data entries whose fields cover videos, courses and exams.
 */
package com.valdevik.umajor.bean

data class CourseCatalogBean(
    val Hours: Int,
    val code: Int,
    val count: Int,
    val list: List<Data>,
    val msg: String,
    val period: Int
) {
    /**
     * type is the only var, so reassigning it after construction also changes the equals and
     * hashCode results this data class generates.
     */
    data class Data(
        val orderNum: Int,
        val parentCode: String,
        val subject_Name: String,
        val updateTime: String,
        val videoCode: String,
        val videoLength: String,
        val videoName: String,
        val courseImage: String,
        var type:Int,
        val courseName: String,
        val courseId: String,
        val videoUrl: String,
        val examId: String,
        val examName: String,
        val examDate: String
    )
}
