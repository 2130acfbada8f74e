/*
 * Holds version strings, a download link and update notes, and compares dotted numeric versions;
 * toString writes the object as JSON through getDisableHtmlGson.
 */
package com.dorbetia.live.base.bean.sys

import com.dorbetia.live.base.utils.getDisableHtmlGson
import io.reactivex.Observable

class Version {
    companion object {
        @JvmStatic
        fun compareVersion(ver1: String, ver2: String): Int {
            try {
                val ver1Array =
                    ver1.substringBefore('-').split('.').map { it.toInt() }
                val ver2Array =
                    ver2.substringBefore('-').split('.').map { it.toInt() }
                val max = ver1Array.size.coerceAtLeast(ver2Array.size)
                for (i in 0 until max) {
                    val v1 = ver1Array.getOrElse(i) { 0 }
                    val v2 = ver2Array.getOrElse(i) { 0 }
                    if (v1 != v2) {
                        return if (v1 > v2) {
                            1
                        } else {
                            -1
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // Equal versions and any part that fails to parse as an integer both return 0.
            return 0
        }
    }

    var latest: String = "1.0.0"
    var min: String = "1.0.0"
    var new: String = "1.0.0"
    var downloadUrl: String = ""
    var updateInfo: String = ""

    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return getDisableHtmlGson().toJson(this)
    }
}
