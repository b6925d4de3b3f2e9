/*
 * Two Glide bitmap transformations, a circle crop and rounded corners. Each adds a fixed string to
 * the disk cache key so that cached results of the two kinds stay apart.
 */
package com.valdevik.umajor.core.glide

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class GlideCircleTransform : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text is constant, so every circle crop shares one cache identity whatever the
        // image size.
        messageDigest.update("core.GlideCircleTransform".toByteArray())
    }
}

/**
 * Rounds the corners by [radius] dp; a radius of 0 or less leaves the bitmap square.
 */
class GlideRoundTransform(radius: Int) : BitmapTransformation() {
    /**
     * Converts dp to pixels with the system density, for example 8 dp at density 2.75 gives 22.0,
     * which becomes 22 px, since toInt truncates.
     */
    private val radiusPx = (radius * Resources.getSystem().displayMetrics.density).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (radiusPx > 0) TransformationUtils.roundedCorners(pool, toTransform, radiusPx) else toTransform

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The pixel radius is part of the key, so different radii cache apart, while radii that
        // truncate to the same pixels share entries.
        messageDigest.update("core.GlideRoundTransform$radiusPx".toByteArray())
    }
}
