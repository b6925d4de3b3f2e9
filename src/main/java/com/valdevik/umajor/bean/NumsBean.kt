/*
 * A Serializable response carrying a code, a message and integer counts for courses, notes,
 * questions, exams and videos.
 */
package com.valdevik.umajor.bean

import java.io.Serializable

data class NumsBean(

    val Course: Int,
    val ErrQuestion: Int,
    val Notes: Int,
    val Question: Int,
    val code: String,
    val msg: String,
    val simulationExam: Int,
    val trueExam: Int,
    val video: Int
):Serializable
