/*
 * Immutable holder pairing a code, message and count with a list of nested Data course records.
 */
package com.valdevik.umajor.bean

data class CollectionCourseBean(
    val code: String,
    val count: Int,
    val `data`: List<Data>,
    val msg: String
) {
    /**
     * One course entry; data-class equality and copy cover all ten fields.
     */
    data class Data(
        val account: String,
        val ccollectID: Int,
        val classTime: String,
        val collectDate: String,
        val courseId: String,
        val courseName: String,
        val courseType: String,
        val fullName: String,
        val marking: Int,
        val videoLength: String
    )
}
