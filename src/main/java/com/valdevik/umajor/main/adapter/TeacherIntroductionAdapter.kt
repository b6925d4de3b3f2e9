/*
 * Binds each TeacherBean into an item_teacher_introduction row: an avatar loaded from the photo
 * field, the speaker name and the first introduction text.
 */
package com.valdevik.umajor.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.TeacherBean
import com.valdevik.umajor.getTeacherImgUrl
import com.valdevik.umajor.loadAvatar
import kotlinx.android.synthetic.main.item_teacher_introduction.view.*

/**
 * 老师介绍列表
 */
class TeacherIntroductionAdapter:BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.item_teacher_introduction) {
    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        // Teacher photos resolve through getTeacherImgUrl rather than getImgUrl, and load with
        // loadAvatar instead of loadScale.
        helper.itemView.img_avatar.loadAvatar(getTeacherImgUrl(item.speakerIntroduFirstPhoto))
        helper.itemView.tv_name.text=item.speakerName
        // The description is speakerIntroduFirst shown as is, with no formatting or trimming.
        helper.itemView.tv_desc.text=item.speakerIntroduFirst
    }
}
