/*
 * Holds one teacher's detail record as immutable data: a status code, message and count beside a
 * single Lecture profile and a list of CourseListBean.Data entries.
 */
package com.valdevik.umajor.bean

data class TeacherDetailBean(
    val LectureOne: Lecture,
    val code: Int,
    val count: Int,
    val CourseList: List<CourseListBean.Data>,
    val msg: String
) {
    /**
     * Fields typed Any accept a value of any non-null type, so readers must check its runtime type
     * before use.
     */
    data class Lecture(
        val highestEducation: Any,
        val lecturerLevel: String,
        val speakerCode: String,
        val speakerIntroduFifth: Any,
        val speakerIntroduFifthPhoto: Any,
        val speakerIntroduFirst: String,
        val speakerIntroduFirstPhoto: String,
        val speakerIntroduFourth: Any,
        val speakerIntroduFourthPhoto: Any,
        val speakerIntroduSecond: String,
        val speakerIntroduSecondPhoto: Any,
        val speakerIntroduThird: String,
        val speakerIntroduThirdPhoto: Any,
        val speakerName: String,
        val titleCase: String,
        val workUnit: Any,
        val workUnitShort: Any
    )
}
