package com.valdevik.umajor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Gives a drawable for an image URL at once: it takes size x size px until Glide has loaded the
 * picture, then takes the picture's size (narrowed to the view's width) and resets the view's text
 * so the line heights follow.
 */
class URLImageParser(private val view: TextView, private val context: Context, private val size: Int) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        val urlDrawable = URLDrawable()
        urlDrawable.setBounds(0, 0, size, size)
        Glide.with(context).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val scale = if (view.width in 1 until resource.intrinsicWidth) view.width.toFloat() / resource.intrinsicWidth else 1f
                resource.setBounds(0, 0, (resource.intrinsicWidth * scale).toInt(), (resource.intrinsicHeight * scale).toInt())
                urlDrawable.drawable = resource
                urlDrawable.bounds = resource.bounds
                view.text = view.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return urlDrawable
    }

    private class URLDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
