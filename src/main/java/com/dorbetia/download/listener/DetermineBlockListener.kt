/*
 * Declares a hook that picks a block count for a URL, given a default.
 */
package com.dorbetia.download.listener

interface DetermineBlockListener {
    fun handleBlockCount(url: String, defaultBlockCount: Int): Int
}
