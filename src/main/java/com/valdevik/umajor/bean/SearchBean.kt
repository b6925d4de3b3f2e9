package com.valdevik.umajor.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A search result row: an exam, or a course or video (itemType is the resourceType).
 */
class SearchBean(
    override val itemType: Int,
    val searchExamBean: SearchExamBean.Data? = null,
    video: CourseListBean.Data? = null
) : MultiItemEntity {
    val courseListBean = video
}
