/*
 * String helpers: URL encoding and decoding that return the input unchanged on failure, wrappers
 * that add Unicode bidirectional control characters, and a routine that cuts out the text between
 * two markers.
 */
package com.dorbetia.live.base.ext

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * U+202A, U+202B and U+202C are the Unicode LRE, RLE and PDF controls.
 */
const val WRAP_LTR = "\u202A"
const val WRAP_RTL = "\u202B"
const val END_202C = "\u202C"
/**
 * Code points 0x2066 to 0x2069 are the Unicode isolate controls LRI, RLI, FSI and PDI.
 */
private const val LRI = 8294.toChar()
private const val RLI = 8295.toChar()
private const val FSI = 8296.toChar()
private const val PDI = 8297.toChar()

fun String.urlEncode(encode: String = "utf-8"): String {
    var result: String = this
    try {
        // Any exception, such as an unknown charset name, leaves result as the original string.
        result = URLEncoder.encode(this, encode)
    } catch (e: Exception) {
    }
    return result
}

fun String.urlDecode(decode: String = "utf-8"): String {
    var result: String = this
    try {
        // Catching Throwable also covers malformed percent escapes, which return the input as is.
        result = URLDecoder.decode(this, decode)
    } catch (e: Throwable) {
    }
    return result
}

@Deprecated("用rli")
val String.rtl: String get() = "${WRAP_RTL}${this}${WRAP_RTL}"
@Deprecated("用lri")
val String.ltr: String get() = "${WRAP_LTR}${this}${WRAP_LTR}"
@Deprecated("用lri")
val String.ltrEnd202C: String get() = "${WRAP_LTR}${this}${END_202C}"

/**
 * 用LRI、RLI或FSI包裹文本，并以PDI结束，隔离文本的书写方向
 */
val String.lri get() = "${LRI}${this}${PDI}"
val String.rli get() = "${RLI}${this}${PDI}"
val String.fsi get() = "${FSI}${this}${PDI}"


/**
 * @param startString 开始字串
 * @param endString 结束字串
 * @param replace 删除后在中间插入的字串
 */
fun CharSequence.removeBetween(
    startString: CharSequence,
    endString: CharSequence,
    replace: CharSequence? = null
): String {
    // Only the first match of each marker counts, and end is searched from the start of the text,
    // not after startString.
    val start = indexOf(startString.toString())
    val end = indexOf(endString.toString())
    return if (
        start < 0 ||
        end < 0 ||
        start + startString.length >= end
    ) {
        // The text comes back unchanged when a marker is missing, the end marker comes first, or
        // nothing lies between the markers.
        toString()
    } else {
        // For "a[xy]b" with "[", "]" and "-": start is 1 and end is 4, so indices 2 to 3 are
        // removed, giving "a[]b", and "-" is inserted at 2, giving "a[-]b".
        removeRange(start + startString.length, end).apply {
            // The replacement is inserted only when removeRange returned a StringBuilder;
            // otherwise replace is dropped.
            if (this is StringBuilder && replace != null) {
                insert(start + startString.length,  replace)
            }
        }.toString()
    }
}
