/*
 * Models a notes response: a code, count and message around a list of note records whose body and
 * title can be reassigned.
 */
package com.valdevik.umajor.bean

data class LearningNotesBean(

    val code: String,
    val count: Int,
    val data: List<Data>,
    val msg: String
) {
    data class Data(

        val account: String,
        var body: String,
        val notesid: String,
        val productType: String,
        val publicDate: String,
        var title: String
    )
}
