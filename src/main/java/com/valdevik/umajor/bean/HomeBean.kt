/*
 * Multi-item list entry whose itemType selects its view type; the other three fields start null
 * until assigned.
 */
package com.valdevik.umajor.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeBean(
    override val itemType: Int,
    var recommend: List<HomeHotRecommendBean>? = null,
    var teacher: List<HomeTeacherBean>? = null,
    var course: HomeCourseBean? = null
) : MultiItemEntity
