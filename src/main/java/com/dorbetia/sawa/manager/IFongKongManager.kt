package com.dorbetia.sawa.manager

import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders

/**
 * Risk control (anti-fraud SDKs and the Turing device token sent with requests); the app supplies
 * it through [IAppService.getFongKongManager].
 */
interface IFongKongManager {
    /** The current Turing token, empty until one was read or cached. */
    fun getTencentToken(): Token

    fun initSm(isMainProcess: Boolean)

    fun initTuring(isMainProcess: Boolean)

    /** Loads the token saved by an earlier run. */
    fun readCacheToken()

    /** Fetches a fresh token; returns it, or "" when none could be had. */
    fun updateTuringToken(force: Boolean = false): String

    /** [updateTuringToken] on the IO dispatcher. */
    suspend fun readAllToken(force: Boolean)

    /**
     * @param cache whether [value] is the one saved by an earlier run rather than a fresh one
     */
    data class Token(val value: String, val cache: Boolean) {
        /** A token still to be fetched: none yet, or only the one saved by an earlier run. */
        fun needUpdate(): Boolean = value.isEmpty() || cache
    }

    companion object {
        /** The app's risk manager, null while the app service is not registered. */
        fun get(): IFongKongManager? =
            ServiceProviders.getService(IAppService::class.java)?.getFongKongManager()
    }
}
