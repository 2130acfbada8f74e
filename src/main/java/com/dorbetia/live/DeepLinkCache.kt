/*
 * Keeps one app-wide list of distinct links in the order they were added, and a flag that
 * stopCache turns off and nothing here turns back on.
 */
package com.dorbetia.live

object DeepLinkCache {

    private val cacheList: MutableList<String> = arrayListOf()

    private var isCanCache = true

    fun canCache() = isCanCache

    fun stopCache() {
        isCanCache = false
    }

    fun addLink(link: String) {
        if (!cacheList.contains(link)) {
            cacheList.add(link)
        }
    }

    fun getCaches(): MutableList<String> = cacheList

    fun clear() {
        cacheList.clear()
    }
}
