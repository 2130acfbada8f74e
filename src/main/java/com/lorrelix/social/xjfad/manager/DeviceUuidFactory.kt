package com.lorrelix.social.xjfad.manager

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A device id that stays the same for the app's install: made once (from ANDROID_ID when the
 * device has a usable one, else at random) and kept in the app's preferences.
 */
class DeviceUuidFactory(context: Context) {

    val anyId: String

    init {
        val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        val saved = prefs.getString(PREFS_DEVICE_ID, null)
        anyId = if (!saved.isNullOrEmpty()) {
            saved
        } else {
            val created = fromAndroidId(context) ?: UUID.randomUUID().toString()
            prefs.edit().putString(PREFS_DEVICE_ID, created).apply()
            created
        }
    }

    @SuppressLint("HardwareIds")
    private fun fromAndroidId(context: Context): String? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Some devices all report this same id, so it tells nothing apart.
        if (androidId.isNullOrEmpty() || androidId == BROKEN_ANDROID_ID) return null
        return UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8)).toString()
    }

    companion object {
        private const val PREFS_FILE = "device_id"
        private const val PREFS_DEVICE_ID = "device_id"
        private const val BROKEN_ANDROID_ID = "9774d56d682e549c"
    }
}
