/*
 * Looks up SystemProperties.get(String) by reflection once, on first use, and reuses it for every
 * property read. Any failure yields null.
 */
package com.dorbetia.device.protector

import java.lang.reflect.Method

/**
 * <pre>
 *     desc   : Utils for reading system properties
 * </pre>
 */
object CommandUtil {
    private val method: Method? by lazy {
        try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getProperty(propName: String): String? {
        return try {
            // The receiver is null because the method is static. A non-String result also becomes
            // null.
            method?.invoke(null, propName) as? String
        } catch (e: Throwable) {
            null
        }
    }
}
