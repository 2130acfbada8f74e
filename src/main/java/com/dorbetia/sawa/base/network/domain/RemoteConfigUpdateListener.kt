/*
 * Watches live remote-config updates for the two host keys. A changed "hosts" key re-applies the
 * host config. A changed "hosts_config_urls" key starts a background domain-config fetch. Updates
 * to other keys are ignored.
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.firebase.FirebaseRemoteConfigManager
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteConfigUpdateListener : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Both keys are matched after fixKeyName, so they must equal the names the update reports.
        val hostKeysUpdated = configUpdate.updatedKeys.contains(FirebaseRemoteConfigManager.fixKeyName("hosts"))
        val hostConfigUrlKeysUpdated =
            configUpdate.updatedKeys.contains(FirebaseRemoteConfigManager.fixKeyName("hosts_config_urls"))
        if (hostKeysUpdated || hostConfigUrlKeysUpdated) {
            L.d("ZPDomainService", "onUpdate: configUpdate=$configUpdate")
            if (hostKeysUpdated) {
                ZPDomainService.updateHostConfigByRemote()
            }
            if (hostConfigUrlKeysUpdated) {
                // When scope is null, no fetch is launched. The fetch runs on the IO dispatcher.
                ZPDomainService.scope?.launch(Dispatchers.IO) {
                    ZPDomainService.fetchDomainConfig()
                }
            }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        L.d("ZPDomainService", "onError: error=$error")
    }
}
