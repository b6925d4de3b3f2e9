/*
 * Carries a course list result: a string code, a message, a count, Hours, period and resourceType
 * numbers, and a list of Data entries describing courses and videos.
 */
package com.valdevik.umajor.bean

class CourseListBean(
    val Hours: Int,
    val code: String,
    val count: Int,
    val list: List<Data>,
    val msg: String,
    val period: Int,
    val resourceType: Int,
) {
    /**
     * Unlike CourseCatalogBean.Data this is a plain class, so instances compare by identity;
     * clickCount is typed Any, so readers must check its runtime type before use.
     */
    class Data(
        val clickCount: Any,
        val courseId: String,
        val courseImage: String,
        val courseIntro: String,
        val courseName: String,
        val courseSpeak: String,
        val courseType: String,
        val courseTypeName: String,
        val courseYearth: String,
        val free: Boolean,
        val videoName: String,
        val parentCode: String,
        val updateTime: String,
        val videoCode: String,
        val subject_Name: String,
        val orderNum: Int,
        val videoLength: String,
    )
}
