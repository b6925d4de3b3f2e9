/*
 * Provides extension helpers that load images into ImageViews with Glide in several styles and
 * build remote image and video addresses from codes. They also add dividers to RecyclerViews and
 * turn question text with markers into text with image links. The Glide helpers all cache only
 * source data on disk and skip animation. Every one except loadScale uses AppContext.context, so
 * they need the application's onCreate to have run.
 */
package com.valdevik.umajor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.zk.Umajor.R
import com.valdevik.umajor.core.glide.GlideApp
import com.valdevik.umajor.core.glide.GlideCircleTransform
import com.valdevik.umajor.core.glide.GlideRoundTransform
import com.valdevik.umajor.widget.DividerDecoration

fun ImageView.load(path: String) {
    GlideApp.with(AppContext.context)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .dontAnimate()
        .placeholder(R.drawable.ic_picture_placeholder)
        .error(R.mipmap.ic_error_picture)
        .into(this)
}
fun Any.getImgUrl(url: String?): String{
    // url is not checked, so a null value is formatted into the path as the text null.
    return String.format("http://video.courses.example/img/umpic/videoimg/%s.jpg", url)
}

fun Any.getTeacherImgUrl(url: String):String{
    // The single fixed name maps to an empty string instead of a path; any other value is inserted
    // into the teacher image path unchanged.
    return if(url == "统一图片") "" else String.format("http://video.courses.example/img/umpic/teacher/%s.jpg", url)
}

fun Any.getVideoUrl(parentCode: String,videoCode: String):String{
    return String.format("http://video.courses.example/umdio/%s/%s/index.m3u8", parentCode, videoCode)
}

fun ImageView.loadAvatar(path: Any, errorIcon: Int = R.mipmap.ic_mine_avatar, circle: Boolean = true) {
    // Only an Int resource id or a String is loaded; any other type returns without starting a
    // load, leaving the view as it was.
    if (!(path is Int || path is String)) {
        return
    }
    // Unlike load, no placeholder is set, so the view keeps its current image until the result or
    // errorIcon arrives.
    GlideApp.with(AppContext.context)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .dontAnimate()
        .error(errorIcon)
        .also {
            if (circle) {
                it.transform(GlideCircleTransform())
            }
        }
        .into(this)
}

fun ImageView.loadRound(
    path: String,
    errorIcon: Int = R.drawable.ic_picture_placeholder,
    radius: Int = 4
) {
    GlideApp.with(AppContext.context)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .dontAnimate()
        .placeholder(R.drawable.ic_picture_placeholder)
        .error(errorIcon)
        .transform(CenterCrop(), GlideRoundTransform(radius))
        .into(this)
}

fun RecyclerView.divider(
    context: Context,
    dividerHeight: Float,
    startOffset: Int = 0,
    endOffset: Int = 0
) {
    // dividerHeight is given in dp and converted to pixels, so 1f on a density-3 screen becomes 3
    // px.
    val itemDecoration = DividerDecoration(
        ContextCompat.getColor(context, R.color.line_color),
        SizeUtils.dp2px(dividerHeight), startOffset, endOffset
    )
    itemDecoration.setDrawLastItem(false)
    addItemDecoration(itemDecoration)
}

fun Any.getExamImgUrl(url: String): String{
    return if(url == "统一图片") "" else String.format("http://video.courses.example/img/umpic/examimg/%s.jpg", url)
}

fun ImageView.loadScale(
    src: Any,
    width: Int,
    placeholder: Int = -1,
    error: Int = -1,
    transformation: Transformation<Bitmap>? = null
){
    // Uses the view's own context rather than the application's, so the load follows that
    // context's lifecycle.
    GlideApp.with(this.context)
        .asDrawable()
        .load(src)
        .thumbnail(0.4f)
        .also {
            if (transformation != null) {
                it.transform(transformation)
            }
        }
        .also {
            // -1 means "not set" for placeholder and error, so these two calls are skipped at
            // their defaults.
            if (placeholder != -1)
                it.placeholder(placeholder)
            if (error != -1)
                it.error(error)
        }
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                fitDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                placeholder?.let {fitDrawable(it)}
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                errorDrawable?.let {fitDrawable(it)}
            }

            override fun onLoadStarted(placeholderDrawable: Drawable?) {
                placeholderDrawable?.let {fitDrawable(it)}
            }

            private fun fitDrawable(resource: Drawable) {
                // The height follows the drawable's aspect ratio at the given width: a 400x200
                // drawable gives ratio 2, so width 300 sets the height to 150.
                val ratio = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight.toFloat()
                val params = this@loadScale.layoutParams
                params.height = (width / ratio).toInt()
                params.width = width
                this@loadScale.layoutParams = params
                this@loadScale.setImageDrawable(resource)
            }
        })

}

// Replaces each "[*]" marker in desc, in order, with the image link of the matching picture name.
fun Any.getRichString(desc: String, pics: String): String{
    val marker = "[*]"
    // Full-width commas are converted to ASCII commas, so both separators split the names.
    val picNames = pics.replace("，", ",")
    var richText = desc
    // With "A[*]B[*]" and "p1，p2", each marker is replaced in turn by the bracketed link for p1,
    // then p2. Names beyond the marker count change nothing, and markers beyond the name count
    // stay as they are.
    if (!TextUtils.isEmpty(desc)) {
        val picArray = picNames.split(",")
        picArray.forEach {
            val url = String.format("http://images.exams.example/images/%s.jpg", it.trim())
            richText = richText.replaceFirst(marker, "[${url}]")
        }
    }
    // The trim also applies when desc was empty and no replacement ran.
    return richText.trim()
}
