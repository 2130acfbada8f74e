/*
 * Defines a string-keyed file cache with store, lookup, removal and clearing.
 */
package com.dorbetia.cache

import java.io.File

interface ICache {
    fun put(key: String, file: File)
    operator fun get(key: String): File?
    fun delete(key: String)
    fun clear()
}
