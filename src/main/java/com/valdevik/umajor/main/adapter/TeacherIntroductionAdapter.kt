package com.valdevik.umajor.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.TeacherBean
import com.valdevik.umajor.getTeacherImageUrl
import com.valdevik.umajor.loadAvatar
import kotlinx.android.synthetic.main.item_teacher_introduction.view.*

/**
 * 老师介绍列表
 */
class TeacherIntroductionAdapter:BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.item_teacher_introduction) {
    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        // Teacher photos resolve through getTeacherImageUrl rather than getImageUrl, and load with
        // loadAvatar instead of loadScale.
        loadAvatar(helper.itemView.img_avatar,getTeacherImageUrl(item.speakerIntroduFirstPhoto))
        helper.itemView.tv_name.text=item.speakerName
        helper.itemView.tv_desc.text=item.speakerIntroduFirst
    }
}
