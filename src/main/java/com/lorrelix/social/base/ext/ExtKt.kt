/*
 * Small helpers that pick writable file and cache roots with internal fallbacks, create named
 * subdirectories, URL encode or decode with a fallback to the input, and read the current language
 * from the SDK callback.
 */
package com.lorrelix.social.base.ext

import android.content.Context
import android.util.Log
import com.lorrelix.social.xjfad.bean.Language
import com.lorrelix.social.xjfad.SocialSDK
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

const val TAG = "extTag"

/**
 * 获取安全文件根目录
 */
fun Context.safeFileRoot() :File {
    val dir = getExternalFilesDir(null)
    // Falls back to internal storage when external storage is absent, missing or not writable.
    return if (dir == null || !dir.exists() || !dir.canWrite()) filesDir else dir
}

fun Context.safeCacheRoot() :File {
    val dir = externalCacheDir
    return if (dir == null || !dir.exists() || !dir.canWrite()) cacheDir else dir
}

/**
 * 获取 files 文件夹子目录
 */
fun Context.safeFileDir(name :String) :File {
    val dir = File(safeFileRoot(), name)
    // A failed mkdirs is only logged and the File is still returned, so callers may get a
    // directory that does not exist.
    if (!dir.exists() && !dir.mkdirs()) {
        Log.e(TAG, "create file fail")
    }
    return dir
}

/**
 * 获取 cache 文件夹子目录
 */
fun Context.safeCacheDir(name :String) :File {
    val dir = File(safeCacheRoot(), name)
    if (!dir.exists() && !dir.mkdirs()) {
        Log.e(TAG, "create file fail")
    }
    return dir
}

fun String.urlEncode(encode :String = "utf-8") = safeCall(this) { URLEncoder.encode(this, encode) }
fun String.urlDecode(decode :String = "utf-8") = try {
    URLDecoder.decode(this, decode)
}catch (e :Throwable) {
    this
}
/**
 * Both the empty string and "0" count as not valid.
 */
fun String.notValid() = isEmpty() || this == "0"
fun String.isValid() = notValid().not()

inline fun <T> safeCall(def :T, call :() -> T) = try {
    call()
}catch (e :Exception) {
    def
}

fun currentLanguage() :Language? = SocialSDK.sirdaxCallback?.currentLanguage()
