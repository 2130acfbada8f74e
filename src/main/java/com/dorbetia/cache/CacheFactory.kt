/*
 * Declares one factory method that yields an ICache.
 */
package com.dorbetia.cache

/**
 * 缓存工厂
 */
interface CacheFactory {
    fun createCache(): ICache
}
