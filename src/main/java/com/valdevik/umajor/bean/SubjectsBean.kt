/*
 * A subject row that getSubjects returns, with its typeCode and typeName.
 */
package com.valdevik.umajor.bean

class SubjectsBean {
    data class Data(
        val typeCode: String,
        val typeName: String
    )
}
