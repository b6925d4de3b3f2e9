/*
 * Declares immutable data holders; UserBean nests one Data record alongside its code, msg and
 * token strings.
 */
package com.valdevik.umajor.bean

data class UserBean(
        val code: String,
        val user: Data,
        val msg: String,
        val token: String
) {
    data class Data(
            val account: String,

            val collegename: String,
            val credentialsSalt: String,
            val email: String,
            val headimg: Any,
            val issuper: Boolean,
            val lastlogintime: Any,
            val locked: String,
            val managerid: Int,
            val password: Any,
            val phone: String,
            val regdate: String,
            val role: Int,
            val sex: String,
            val token: Any,
            val username: String
    )
}
