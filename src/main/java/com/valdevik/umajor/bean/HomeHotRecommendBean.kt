/*
 * Holds one recommended course as read-only values; as a plain class, its equality is by reference
 * only.
 */
package com.valdevik.umajor.bean

class HomeHotRecommendBean(
val clickCount: Int,
val courseId: String,
val courseImage: String,
val courseIntro: String,
val courseName: String,
val courseSpeak: String,
val courseType: String,
val courseTypeName: Any,
val courseYearth: String,
val free: Boolean
)
