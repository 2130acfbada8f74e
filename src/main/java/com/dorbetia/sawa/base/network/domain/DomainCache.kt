package com.dorbetia.sawa.base.network.domain

import com.dorbetia.kvcache.KVCache
import com.dorbetia.sawa.base.network.ZPDomainConfig

object DomainCache {

    /**
     * 公共域名(普通域名和跳转域名)配置key
     */
    const val KEY_CONFIG_COMM = "zpDomainService#config_comm"

    private val devMmkv by lazy {
        KVCache.withID("DomainDataDev")
    }

    private val _mmkv by lazy {
        KVCache.withID("DomainData")
    }

    /**
     * 缓存类。本地读取写入原始域名配置信息
     */
    val mmkv: KVCache
        get() {
            // Chosen on every access, so a later init switch changes the store. Dev and release
            // configs never share data.
            return if (ZPDomainConfig.isDevHost()) {
                devMmkv
            } else {
                _mmkv
            }
        }

}
