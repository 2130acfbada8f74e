/*
 * Picks app-specific storage directories. It prefers the external files or cache directory when it
 * exists and is writable, and otherwise falls back to internal storage. The named variant creates
 * a subdirectory under the chosen cache root.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.util.Log

import java.io.File

fun Context.safeFileDir(): File {
    val externalFilesDir = getExternalFilesDir(null)
    return if (externalFilesDir?.exists() == true && externalFilesDir.canWrite()) {
        externalFilesDir
    } else {
        filesDir
    }
}

fun Context.safeCacheDir(): File {
    val externalCacheDir = externalCacheDir
    return if (externalCacheDir != null && externalCacheDir.exists() && externalCacheDir.canWrite()) {
        externalCacheDir
    } else {
        cacheDir
    }
}

fun Context.safeCacheDir(name: String): File {
    val file = File(safeCacheDir(), name)
    if (!file.exists()) {
        val success = file.mkdirs()
        // On failure only a log line is written, and the File is still returned.
        if (!success) {
            Log.e("FragmentExt", "create file fail")
        }
    }
    return file
}
