package com.valdevik.umajor.bean

/**
 * One graded paper of the user (app/getGadeCount).
 */
data class ResultsAnalysisBean(
    val examName: String,
    val testDate: String
)
