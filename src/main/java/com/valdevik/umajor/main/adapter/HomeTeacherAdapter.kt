/*
 * Lists teachers as photo cards sized to 40% of the screen width minus 30dp. The adapter is its
 * own item click listener, registered in init. Tapping a card opens TeacherDetailActivity with
 * that row's speakerCode.
 */
package com.valdevik.umajor.main.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.HomeTeacherBean
import com.valdevik.umajor.getTeacherImgUrl
import com.valdevik.umajor.loadScale
import com.valdevik.umajor.main.activity.TeacherDetailActivity

class HomeTeacherAdapter : BaseQuickAdapter<HomeTeacherBean, BaseViewHolder>(R.layout.sub_item_home_teacher) , OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The click position indexes data directly to pick the teacher.
        TeacherDetailActivity.start(context,data.get(position).speakerCode)
    }

    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: HomeTeacherBean) {
        val imageView = helper.itemView.findViewById<ImageView>(ViewIds.img_home_teacher)
        // Photo URLs go through getTeacherImgUrl, not the getImgUrl used by the course adapters.
        imageView.loadScale(getTeacherImgUrl(item.speakerIntroduFirstPhoto),
            ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)) * 0.4).toInt())
        helper.setText(R.id.tv_teacher_name,item.speakerName)
        helper.setText(R.id.tv_teacher_des,item.speakerIntroduFirst)


    }

}
