package com.valdevik.umajor.bean

/**
 * A group of course types (app/getCourseType).
 */
data class HomeClassicBean(
    val typeName: String,
    val courseTypeList: List<CourseTypeBean>
) {
    /**
     * A placeholder built with no arguments has no name or code; its orderNum then indexes the
     * folded rows it stands for.
     */
    data class CourseTypeBean(
        val typeName: String? = null,
        val typeCode: String? = null,
        val grandTypeCode: String = "",
        var orderNum: Int = 0
    )
}
