/*
 * Supplies banner pages whose data are drawable resource ids. onCreateHolder makes a full-size
 * ImageView for each page, and onBindView hands off to bindImage, which loads the id through
 * GlideApp with rounded corners.
 */
package com.valdevik.umajor.main.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.youth.banner.adapter.BannerAdapter
import com.valdevik.umajor.AppContext
import com.valdevik.umajor.core.glide.GlideApp
import com.valdevik.umajor.core.glide.GlideRoundTransform

class HomeBannerAdapter(mDatas: List<Int>, corners: Int) :
    BannerAdapter<Int, HomeBannerAdapter.BannerViewHolder>(mDatas) {
    /**
     * Corner radius passed to GlideRoundTransform for every page.
     */
    private val cornerRadius = corners

    inner class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)


    override fun onBindView(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
        bindImage(holder, data, position, size)
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        // The view's center-crop scale type matches the CenterCrop transform applied when the
        // image is loaded.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    fun bindImage(holder: BannerViewHolder, resId: Int, position: Int, size: Int) {
        // Loads with the application context rather than the view's context and caches the
        // original source data on disk. It center-crops before rounding, so the corners are cut on
        // the cropped bitmap.
        GlideApp.with(AppContext.context)
            .load(resId)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(CenterCrop(), GlideRoundTransform(cornerRadius))
            .into(holder.imageView)
    }

}
