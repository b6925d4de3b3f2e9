package com.valdevik.umajor.widget.assninegridview

/**
 * Holds the app-wide image loader of the nine-grid picture views, set once at start-up.
 */
object NineGridView {
    private var imageLoader: ImageLoader? = null

    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }
}
