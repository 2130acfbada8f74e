/*
 * Holds the shared request setup: a lazily created api, a proxied liveApi, and getters for the
 * session key and a language code. ApiTool runs calls in GlobalScope on the main dispatcher and
 * hands each result to an Action2 callback as a status code plus value.
 */
package com.lorrelix.social.xjfad.api

import com.dorbetia.live.base.api.ZvodRetrofit
import com.lorrelix.social.base.ext.currentLanguage
import com.lorrelix.social.live.LiveApi
import com.lorrelix.social.xjfad.base.Action2
import com.lorrelix.social.xjfad.bean.Language
import com.lorrelix.social.xjfad.manager.AccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// 单例
val api: Api by lazy {
    ApiFactory.get()
}

internal val liveApi: LiveApi = ZvodRetrofit().proxy(LiveApi::class.java)

/**
 * Read from AccountManager on every access, never cached.
 */
internal val session: String get() = AccountManager.get().sessionKey

internal val language: String
    get() = when (currentLanguage()) {
        Language.UG -> "ug"
        Language.ZH -> "chinese"
        Language.KAZ -> "kz"
        Language.RU -> "ru"
        Language.RKZ -> "rkz"
        else -> ""
    }

object ApiTool {

    private fun GlobalScope.launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        // With immediate, a caller already on the main thread starts the block without waiting for
        // a dispatch.
        return launch(Dispatchers.Main.immediate) { block.invoke(this) }
    }

    const val RESPONSE_SUCCESS = 0
    const val RESPONSE_ERROR = -1
    const val RESPONSE_EXCEPTION = -2

    fun cancelAllRequest() {
        ApiFactory.cancelAllRequest()
    }

    fun getTs(callback: Action2<Int, Int>) {
        GlobalScope.launchMain {
            try {
                val rsp = api.getTs("https://open3.social.example/api/sys/ts/")
                callback.action(RESPONSE_SUCCESS, rsp.ts)
            } catch (e: Exception) {
                // Any exception becomes RESPONSE_EXCEPTION with a ts of 0.
                callback.action(RESPONSE_EXCEPTION, 0)
            }
        }
    }

}
