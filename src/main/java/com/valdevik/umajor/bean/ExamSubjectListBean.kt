package com.valdevik.umajor.bean

/**
 * One page of papers of an exam type (exam/getExamByType).
 */
data class ExamSubjectListBean(
    val exam: List<ExamBean>
) {
    data class Subject(
        val typeCode: String,
        val typeName: String
    )

    /**
     * examstyle picks the row icon (UserPreferences.getTypeIcon).
     */
    data class ExamBean(
        val examid: String,
        val examname: String,
        val examdate: String,
        val examstyle: Int
    )
}
