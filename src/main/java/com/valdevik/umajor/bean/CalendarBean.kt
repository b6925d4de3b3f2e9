/*
 * Models a calendar reply: a list of exam-round entries together with the code and msg status
 * strings.
 */
package com.valdevik.umajor.bean

data class CalendarBean(
    val calendar: List<Calendar>,
    val code: String,
    val msg: String
) {
    data class Calendar(
        val examround: String,
        val id: Int,
        val nowExamdate: String,
        val nowSginupdate: String,
        val signupRound: String,
        val subjectCName: String,
        val subjectEName: String
    )
}
