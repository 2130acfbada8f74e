/*
 * Null-tolerant String and CharSequence helpers: case-insensitive suffix checks for media URLs,
 * emptiness tests, and running code or substituting a default depending on emptiness. md5 hands
 * the hashing to ZpEncryptUtils.
 */
package com.dorbetia.sawa.base.extension

import com.dorbetia.android.utils.ZpEncryptUtils

/**
 * Only the suffix is checked, so a URL with a query after ".svga" gives false.
 */
fun String?.isSvgaUrl(): Boolean = this != null && (endsWith(".svga", true))

fun String?.isMp4Url(): Boolean = this != null && (endsWith(".mp4", true))

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    // A null receiver gives false.
    return this?.isNotEmpty() ?: false
}

fun String.md5(): String {
    return ZpEncryptUtils.encryptMD5ToString(this)
}

/**
 * 字符串以 {@param suffix} 字符串结尾，大小写不敏感。
 */
fun String.endsWithIgnoreCase(suffix: String) = endsWith(suffix, true)

/**
 * 当字符串不为空(!="")时, 执行 {@param action}
 */
fun String.actionIfNotEmpty(action: (String) -> Unit) {
    if (isNotEmpty()) action(this)
}

/**
 * 当字符串不为空（String!=""）时，得到字符串，否则得到null.
 */
fun <C: CharSequence> C.takeIfNotEmpty(): C? {
    return if (isNotEmpty()) this else null
}

/**
 * 当字符串为空（String==null || String==""）时，用 {@param defaultValue} 取而代之。例如：
 *
 * ```
 * val url = link.ifNullOrEmpty { "https://www.google.com" }
 * ```
 */
fun <C: CharSequence?> C.ifNullOrEmpty(defaultValue: () -> C): C {
    // defaultValue is only called when the receiver is null or empty.
    return if (this.isNullOrEmpty()) defaultValue() else this
}
