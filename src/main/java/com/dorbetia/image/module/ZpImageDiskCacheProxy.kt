/*
 * Wraps a Glide DiskCache so the wrapped cache sees URL-based keys with their source URL rewritten
 * by ZpImageInit.replaceDomain. Each of get, put and delete reads the key's private sourceKey by
 * reflection, swaps in a rewritten GlideUrl, calls the wrapped cache, then puts the original
 * GlideUrl back on the same key object. Reflection failures are printed and treated as no rewrite;
 * a null wrapped cache makes every call do nothing.
 */
package com.dorbetia.image.module

import com.dorbetia.image.ZpImageInit
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import java.io.File
import java.lang.reflect.Field
import java.net.URL

class ZpImageDiskCacheProxy(val cache: DiskCache?) : DiskCache {
    private val fields = mutableMapOf<String, Field>()

    override fun get(key: Key): File? {
        // Captured first because replaceGlideUrlIfNeed overwrites sourceKey in place, and this is
        // the only copy left for restoring it.
        var originUrl = getGlideUrl(key)
        val replaced = replaceGlideUrlIfNeed(key, originUrl)
        val file = cache?.get(key)
        // Restore only after a swap; when nothing was replaced the key was never touched.
        if (replaced && originUrl != null) {
            setGlideUrl(key, originUrl)
        }
        return file
    }

    override fun put(key: Key, writer: DiskCache.Writer) {
        var originUrl = getGlideUrl(key)
        val replaced = replaceGlideUrlIfNeed(key, originUrl)
        cache?.put(key, writer)
        if (replaced && originUrl != null) {
            setGlideUrl(key, originUrl)
        }
    }

    override fun delete(key: Key) {
        var originUrl = getGlideUrl(key)
        val replaced = replaceGlideUrlIfNeed(key, originUrl)
        cache?.delete(key)
        if (replaced && originUrl != null) {
            setGlideUrl(key, originUrl)
        }
    }

    override fun clear() {
        cache?.clear()
    }

    private fun getGlideUrl(key: Key?): GlideUrl? {
        if (key == null) return null
        // getDeclaredField does not search superclasses, so only key classes that themselves
        // declare sourceKey qualify; for others the lookup fails and null is returned.
        val sourceKey = getFieldValue(key.javaClass, key, "sourceKey")
                ?: return null

        if (sourceKey is GlideUrl) {
            return sourceKey
        } else {
            return null
        }
    }

    private fun setGlideUrl(key: Key?, glideUrl: GlideUrl) {
        if (key == null) return
        setFieldValue(key.javaClass, key, "sourceKey", glideUrl)
    }

    private fun replaceGlideUrlIfNeed(key: Key?, originUrl: GlideUrl?): Boolean {
        if (originUrl == null) return false
        val replaceUrl = replaceGlideUrl(originUrl)
        if (replaceUrl != null) {
            setGlideUrl(key, replaceUrl)
            return true
        }
        return false
    }

    /**
     * Uses stringUrl when set, else url.toString(), keeps the original headers, and returns null,
     * meaning leave the key alone, when no string exists or replaceDomain returns null.
     */
    private fun replaceGlideUrl(glideUrl: GlideUrl): GlideUrl? {
        val url = getFieldValue(GlideUrl::class.java, glideUrl, "url") as URL?
        val headers = getFieldValue(GlideUrl::class.java, glideUrl, "headers") as Headers?
        val originStr = (getFieldValue(GlideUrl::class.java, glideUrl, "stringUrl") as String?
                ?: url?.toString())
                ?: return null
        val target = ZpImageInit.replaceDomain(originStr)
                ?: return null
        return GlideUrl(target, headers)
    }

    private fun getField(clazz: Class<*>, name: String): Field? {
        return try {
            // Cache key is class name and field name joined, e.g.
            // com.bumptech.glide.load.model.GlideUrl with url gives
            // com.bumptech.glide.load.model.GlideUrlurl.
            val cacheKey = clazz.name + name
            // Locked lookup so the reflective field is resolved only once
            synchronized(fields) {
                fields[cacheKey] ?: run {
                    val field = clazz.getDeclaredField(name)
                    field.isAccessible = true
                    fields[cacheKey] = field
                    field
                }
            }
        } catch (e: Throwable) {
            // Failed lookups are not cached, so a missing field is searched for again on every
            // call.
            e.printStackTrace()
            null
        }
    }

    private fun getFieldValue(clazz: Class<*>, instance: Any?, name: String): Any? {
        return try {
            getField(clazz, name)?.get(instance)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private fun setFieldValue(clazz: Class<*>, instance: Any?, name: String, value: Any?) {
        try {
            getField(clazz, name)?.set(instance, value)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
