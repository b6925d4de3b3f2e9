package com.valdevik.umajor.widget.assninegridview

/**
 * The image loader that AppContext hands to NineGridView at start-up.
 */
class ImageLoader
