package com.valdevik.umajor.bean

/**
 * A play record (web/videoPlay); nothing of it is read.
 */
class VideoPlayBean
