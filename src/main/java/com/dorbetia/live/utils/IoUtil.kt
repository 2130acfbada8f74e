/*
 * Opens a path as an app asset first, then as a filesystem file, and returns null when neither
 * opens. The caller must close the returned stream.
 */
package com.dorbetia.live.utils

import android.content.Context
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object IoUtil {
    fun getInputStream(context: Context, path: String): InputStream? {
        try {
            return context.assets.open(path)
        } catch (ignore: IOException) {
        }
        try {
            return FileInputStream(path)
        } catch (ignore: IOException) {
        }
        return null
    }
}
