/*
 * Reads the remote-config value under the "hosts" key and parses it with false and an empty sign.
 * If its version is newer than the common group's stored one, a full fetch starts. Either way, the
 * parsed config goes to the update handler labelled "firebase".
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.sawa.base.firebase.FirebaseRemoteConfigManager
import com.google.firebase.remoteconfig.Firebase
import com.google.firebase.remoteconfig.remoteConfig

/**
 * 使用Firebase下发的配置
 */
internal fun updateHostConfigByRemoteTask() {
    val configStrRaw = Firebase.remoteConfig.getString(
        FirebaseRemoteConfigManager.fixKeyName("hosts")
    )
    if (configStrRaw.isBlank()) {
        return
    }
    val config = ZPDomainService.convert(
        configStrRaw,
        false,
        ""
    )?: return
    val newVersion = config.version
    val oldVersion = ZPDomainService.domainGroup.comm.config?.version
    // A missing stored config counts as 0. For example, remote version 3 against none triggers a
    // fetch, but 3 against 3 does not.
    if (newVersion > (oldVersion ?: 0)) {
        ZPDomainService.fetchDomainConfig()
    }
    ZPDomainService.handleDomainConfigUpdated(
        ZPDomainService.domainGroup.comm,
        "firebase",
        config
    )
}
