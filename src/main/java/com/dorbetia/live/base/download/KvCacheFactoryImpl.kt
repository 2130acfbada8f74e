package com.dorbetia.live.base.download

import android.content.Context
import com.dorbetia.sawa.zpdownload.KVCache

/**
 * Gives the resource downloaders an MMKV-backed record store, one MMKV file per recorder name.
 */
class KvCacheFactoryImpl : KVCache.Factory {
    override fun create(context: Context, name: String): KVCache = KvCacheImpl(name)
}
