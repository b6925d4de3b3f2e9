/*
 * Wraps one row of a multi-type list, where itemType picks the layout. The course, subject and
 * exam payloads all default to null.
 */
package com.valdevik.umajor.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ClassicListBean(override val itemType: Int,
                      var courseListBean: CourseListBean.Data? = null,
                      var subjectListBean: ExamSubjectListBean.Subject? = null,
                      var examListBean: ExamSubjectListBean.ExamBean? = null
) : MultiItemEntity {
}
