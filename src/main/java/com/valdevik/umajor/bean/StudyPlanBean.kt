/*
 * Holds one study plan's account, title, body, id and dates; implementing Serializable lets
 * instances pass through Java serialization.
 */
package com.valdevik.umajor.bean

import java.io.Serializable

data class StudyPlanBean(
    val account: String,
    val body: String,
    val createDate: String,
    val planid: Int,
    val productType: String,
    val settingDate: String,
    val title: String
):Serializable
