/*
 * Reads the remote "hosts" JSON, parses it and applies it to the common domain group as the
 * "firebase" source.
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.sawa.base.firebase.FirebaseRemoteConfigManager
import com.google.firebase.remoteconfig.Firebase
import com.google.firebase.remoteconfig.remoteConfig

/**
 * 根据远程 firebase "hosts" 配置更新域名配置
 */
fun applyRemoteHostConfig() {
    val configJson = Firebase.remoteConfig.getString(FirebaseRemoteConfigManager.fixKeyName("hosts"))
    // A blank value leaves the current config unchanged.
    if (configJson.isBlank()) {
        return
    }
    val config = ZPDomainService.convert(configJson, false, "") ?: return
    // 远程配置的 version 更新时，重新拉取一次域名配置
    if (config.version > (ZPDomainService.domainGroup.comm.config?.version ?: 0)) {
        ZPDomainService.fetchDomainConfig()
    }
    ZPDomainService.handleDomainConfigUpdated(ZPDomainService.domainGroup.comm, "firebase", config)
}
