/*
 * Holds a string status code, a message and a count, together with a list of exam entries of the
 * nested Data type.
 */
package com.valdevik.umajor.bean

data class CreatExamBean(
    val code: String,
    val count: Int,
    val data: List<Data>,
    val msg: String
){
    /**
     * extField and uuid are typed Any, so they accept a value of any type.
     */
    data class Data(
        val author: String,
        val examDate: String,
        val examID: String,
        val examName: String,
        val examStyle: Int,
        val examtypeII: String,
        val examtypecode: String,
        val extField: Any,
        val str: String,
        val templateCode: String,
        val timeLimit: Int,
        val uuid: Any
    )
}
