// Stand-in for the com.cssq.base library: MMKVUtil, a key-value store, here over SharedPreferences.
package com.cssq.base.util

import android.content.Context
import android.content.SharedPreferences

object MMKVUtil {
    internal lateinit var context: Context
    private lateinit var prefs: SharedPreferences

    /** The base library's start-up, called first by the Application: the store and the app's process lifecycle. */
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        prefs = this.context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)
        ProcessLifecycleStarter.start(this.context)
    }

    fun save(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    /** The stored value, of the same type as the default, or the default when there is none. */
    fun get(key: String, default: Any): Any = when {
        !prefs.contains(key) -> default
        default is Boolean -> prefs.getBoolean(key, default)
        default is Int -> prefs.getInt(key, default)
        default is Long -> prefs.getLong(key, default)
        default is Float -> prefs.getFloat(key, default)
        else -> prefs.getString(key, null) ?: default
    }
}
