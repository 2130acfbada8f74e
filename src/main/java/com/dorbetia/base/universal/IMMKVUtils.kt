/*
 * Contract for a named key-value store whose reads default to 0 or null.
 */
package com.dorbetia.base.universal

interface IMMKVUtils {
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun getString(key: String, defaultValue: String? = null): String?
    fun put(key: String, obj: Any?)
    val name: String
}
