package com.solvilin.serversforminecraftpe

import android.content.Context

/**
 * Flags kept in the app's shared preferences.
 */
class LocalPrefsDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    val IS_NOT_FIRST = "is_not_first"

    fun bool(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun saveBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
