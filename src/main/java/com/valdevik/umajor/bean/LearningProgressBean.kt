/*
 * Models a progress response: an integer code, a message and one Data that holds exam and video
 * lists with their counts.
 */
package com.valdevik.umajor.bean

data class LearningProgressBean(

    val code: Int,
    val data: Data,
    val msg: String
)
{
    /**
     * A plain class rather than a data class, so equality compares identity; the CY lists hold
     * untyped elements.
     */
    class Data(
        val CYExam: List<Any>,
        val CYExamCount: Int,
        val CYVideo: List<Any>,
        val CYVideoCount: Int,
        val JYExam: List<JYExam>,
        val JYExamCount: Int,
        val JYVideo: List<JYVideo>,
        val JYVideoCount: Int,
        val UMExam: List<UMExam>,
        val UMExamCount: Int,
        val UMVideo: List<UMVideo>,
        val UMVideoCount: Int,
        val VEExam: List<VEExam>,
        val VEExamCount: Int,
        val VEVideo: List<VEVideo>,
        val VEVideoCount: Int
    )
}
