/*
 * One row of a QMUI section list, tagged by type and holding an optional exam and video.
 */
package com.valdevik.umajor.bean

import com.qmuiteam.qmui.widget.section.QMUISection

class LearningProgressSectionBean(
    var type: Int,
    var exam: UMExam?,
    var video: UMVideo?
) : QMUISection.Model<LearningProgressSectionBean> {

    override fun cloneForDiff(): LearningProgressSectionBean {
        return LearningProgressSectionBean(type, exam, video)
    }

    /**
     * Matches on exam and video equality only, so type is ignored.
     */
    override fun isSameItem(other: LearningProgressSectionBean): Boolean {
        return exam == other.exam && video == other.video
    }

    /**
     * Always true, so matched items are never treated as changed.
     */
    override fun isSameContent(other: LearningProgressSectionBean?): Boolean {
        return true
    }

}
