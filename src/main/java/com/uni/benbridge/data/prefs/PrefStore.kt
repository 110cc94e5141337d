/*
 * Wraps a private SharedPreferences file for storing, reading and removing string values by key.
 * Every write and removal goes through apply.
 */
package com.uni.benbridge.data.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefStore(act: Context) {
    /**
     * The file name is the class's simple name, so every instance opens the same preferences file.
     */
    private var preferences: String = javaClass.simpleName
    private val sharedPreferences: SharedPreferences =
        act.getSharedPreferences(preferences, Context.MODE_PRIVATE)

    fun saveString(key: String?, value: String?) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }

    fun getString(key: String): String? {
        // A missing key yields an empty string rather than null.
        return sharedPreferences.getString(key, "")
    }

    fun getString(key: String, defaultValue: String): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    fun clear(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
