/*
 * Holds Lecture, a row with the same four speaker fields as TeacherBean.
 */
package com.valdevik.umajor.bean

class TeacherListBean {
    data class Lecture(
        val speakerCode: String,
        val speakerName: String,
        val speakerIntroduFirst: String,
        val speakerIntroduFirstPhoto: String
    )
}
