/*
 * Backs a Kotlin `by` property with one string entry in the "umajor" SharedPreferences file.
 */
package com.valdevik.umajor.core.utils

import android.content.Context
import com.valdevik.umajor.core.Initial
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String property stored under [key] in the app's SharedPreferences, [default] until first set.
 */
@Suppress("UNCHECKED_CAST")
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    /**
     * The file opens on first access, so Initial.mContext must be set before the property is first
     * read or written.
     */
    private val prefs by lazy { Initial.mContext.getSharedPreferences("umajor", Context.MODE_PRIVATE) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.getString(key, default as String) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // apply() makes the value visible to the next read at once and writes it to disk later.
        prefs.edit().putString(key, value as String).apply()
    }
}
