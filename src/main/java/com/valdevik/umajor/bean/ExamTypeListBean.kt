/*
 * Holds one exam-type record as a data class with read-only properties, whose generated equals,
 * hashCode and copy cover every property.
 */
package com.valdevik.umajor.bean

/**
 * Properties typed Any accept any non-null value, so readers must cast them before use.
 */
data class ExamTypeListBean(
    val courseTypeList: Any,
    val curriculumType: Any,
    val curriculumTypeCode: Any,
    val examCountNum: Any,
    val fineCourseNum: Any,
    val grandTypeCode: String,
    val imageUrl: String,
    val isFree: Boolean,
    val isLast: Boolean,
    val isOpen: Boolean,
    val isVideo: Boolean,
    val mapCode: String,
    val marKid: String,
    val newExamBeanList: Any,
    val orderNum: Int,
    val subjectNum: Any,
    val typeCode: String,
    val typeName: String,
    val videoCount: Any,
    val videoLength: Any,
    val videoList: Any
)
