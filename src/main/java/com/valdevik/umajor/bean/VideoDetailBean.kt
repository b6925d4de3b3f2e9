/*
 * Holds one course's details together with its list of videos, each kept as a nested VideoCourse
 * record.
 */
package com.valdevik.umajor.bean

/**
 * IsCollect is the only var, so it alone can change after construction.
 */
data class VideoDetailBean(
    val CourseIntro: String,
    val CourseName: String,
    val CourseType: String,
    var IsCollect: Int,
    val SpeakerName: String,
    val TypeCode: String,
    val code: Int,
    val msg: String,
    val videoCount: String,
    val videoCourseList: List<VideoCourse>,
    val videoLength: String
) {
    /**
     * Fields typed Any accept any non-null value and need a cast before typed use.
     */
    data class VideoCourse(
        val clickCount: Any,
        val courseId: String,
        val courseImage: String,
        val courseIntro: Any,
        val courseName: String,
        val courseSpeak: Any,
        val courseType: String,
        val courseTypeName: Any,
        val courseYearth: Any,
        val free: Boolean
    )
}
