/*
 * Hands out the MMKVUtils store opened under one fixed name, so every caller addresses the same
 * named store.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.utils.MMKVUtils

object WeiboStore {
    private const val NAME = "WEIBO"
    fun get(): MMKVUtils{
        return MMKVUtils.getInstance(NAME)
    }
}
