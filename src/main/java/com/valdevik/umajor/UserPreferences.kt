/*
 * Exposes session, profile and course selection as properties stored through Preference under
 * fixed keys, plus an in-memory flag and a type-to-icon mapping.
 */
package com.valdevik.umajor

import com.example.zk.Umajor.R
import com.valdevik.umajor.core.utils.Preference

object UserPreferences {

    var TOKEN: String by Preference("token", "")

    var ACCOUNT: String by Preference("name", "")

    var PHONE: String by Preference("phone", "")

    var SCHOOL: String by Preference("school", "")

    var TYPE_CODE: String by Preference("type_code", "")//类型代码

    var TYPE_CLASS_CODE: String by Preference("type_code2", "")//类型代码

    var TYPE_TEXT: String by Preference("type_text", "选择课程")

    var HISTORY: String by Preference("history", "")

    /**
     * Not stored through Preference, so it resets to false each time the process starts.
     */
    var agreed = false

    /**
     * Only 3, 4 and 5 have their own icons; every other number falls back to the default icon.
     */
    fun getTypeIcon(type: Int) : Int{
        return when(type){
            3 -> R.mipmap.ic_zang
            4 -> R.mipmap.ic_mo
            5 -> R.mipmap.ic_zhen
            else -> R.mipmap.ic_hexinkaodian
        }
    }

}
