/*
 * Binds hot-recommended courses as cards, with the image and the title both sized to 60% of the
 * screen width minus 20dp so the title wraps under the image. It also shows each course's click
 * count.
 */
package com.valdevik.umajor.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import com.valdevik.umajor.bean.HomeHotRecommendBean
import com.valdevik.umajor.getImgUrl
import com.valdevik.umajor.loadScale

class HomeRecommendAdapter : BaseQuickAdapter<HomeHotRecommendBean, BaseViewHolder>(R.layout.sub_item_home_recommend) {

    override fun convert(helper: BaseViewHolder, item: HomeHotRecommendBean) {
        val imageView = helper.itemView.findViewById<ImageView>(ViewIds.img_home_recommend)
        imageView.loadScale(getImgUrl(item.courseImage),
            ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20f)) * 0.6).toInt())

        val title = helper.itemView.findViewById<TextView>(ViewIds.tv_title)
        // Same width as the image, recomputed instead of shared.
        title.width=((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20f)) * 0.6).toInt()
        helper.setText(R.id.tv_title,item.courseName)
        // toString makes the count show as digits, because an Int passed to setText would be taken
        // as a string resource id.
        helper.setText(R.id.tv_num,item.clickCount.toString())
    }

}
