/*
 * Holds one banner entry's url and text as read-only strings.
 */
package com.valdevik.umajor.bean

class BannerBean (val url:String, val text:String)
