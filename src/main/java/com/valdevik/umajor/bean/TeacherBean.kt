/*
 * A speaker's code and name, plus the speakerIntroduFirst text and photo.
 */
package com.valdevik.umajor.bean

data class TeacherBean(
    val speakerCode: String,
    val speakerName: String,
    val speakerIntroduFirst: String,
    val speakerIntroduFirstPhoto: String
)
