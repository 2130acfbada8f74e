/*
 * URL coding that returns the input on failure, wrappers adding Unicode direction marks, and
 * cutting text between two markers.
 */
@file:JvmName("StringExtKt")

package com.dorbetia.live.base.ext

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * An unsupported charset name makes encode throw, so the original string comes back.
 */
fun String.urlEncode(encode:String = "utf-8"): String {
    return try {
        URLEncoder.encode(this, encode)
    } catch (e: Exception) {
        this
    }
}

/**
 * Catches Throwable, so malformed input such as "%zz" also comes back unchanged.
 */
fun String.urlDecode(decode:String = "utf-8"): String {
    return try {
        URLDecoder.decode(this, decode)
    } catch (e: Throwable) {
        this
    }
}

const val  WRAP_LTR = "\u202A" // A Unicode left-to-right embedding character

const val  WRAP_RTL = "\u202B" // A Unicode right-to-left embedding character

const val  END_202C = "\u202C" // A Unicode pop directional formatting character

val String.rtl: String
    get() = "$WRAP_RTL$this$WRAP_RTL"

val String.rtlEnd202C: String
    get() = "$WRAP_RTL$this$END_202C"

val String.ltr: String
    get() = "$WRAP_LTR$this$WRAP_LTR"

val String.ltrEnd202C: String
    get() = "$WRAP_LTR$this$END_202C"

/**
 * 移除 开始和结束之间的字符串，如果有替换，不包含前后
 */
fun CharSequence.removeBetween(startString: CharSequence, endString: CharSequence, replace: CharSequence? = null): String {
    val startIndex = indexOf(startString.toString())
    val endIndex = indexOf(endString.toString())
    // Needs both markers, with at least one char between them, and uses the first occurrence of
    // each. For "a[x]b" with "[" and "]": start 1, end 3, left 2, result "a[]b", or "a[-]b" with
    // replace "-".
    return if (startIndex >= 0 && endIndex >= 0 && (startIndex + startString.length) < endIndex) {
        val left = startIndex + startString.length
        val removeRange = this.removeRange(left, endIndex)
        if (removeRange is StringBuilder && replace != null) {
            removeRange.insert(left, replace)
        }
        return removeRange.toString()
    } else {
        this.toString()
    }
}
