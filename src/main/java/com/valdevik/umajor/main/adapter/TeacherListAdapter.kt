/*
 * Lists TeacherListBean.Lecture items with name, introduction and photo, and opens
 * TeacherDetailActivity for the tapped teacher, keyed by speakerCode. The adapter is its own click
 * listener, registered in init.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.bean.TeacherListBean
import com.valdevik.umajor.getTeacherImgUrl
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.main.activity.TeacherDetailActivity
import kotlinx.android.synthetic.main.item_teacher_list.view.*

/**
 * 老师列表
 */
class TeacherListAdapter:BaseQuickAdapter<TeacherListBean.Lecture, BaseViewHolder>(R.layout.item_teacher_list),OnItemClickListener {
     init {
         setOnItemClickListener(this)
     }
    override fun convert(helper: BaseViewHolder, item: TeacherListBean.Lecture) {
        helper.itemView.tv_title.text=item.speakerName
        helper.itemView.tv_desc.text=item.speakerIntroduFirst
        // The photo URL goes through getTeacherImgUrl, is loaded at the view's layout width, and
        // ic_mine_avatar is passed as the error image.
        helper.itemView.img_course.run { loadScale(getTeacherImgUrl(item.speakerIntroduFirstPhoto), layoutParams.width, error = R.mipmap.ic_mine_avatar) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only speakerCode is passed on; the detail screen gets nothing else from the row.
        TeacherDetailActivity.start(context,data[position].speakerCode)
    }
}
