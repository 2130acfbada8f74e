package com.lorrelix.social.xjfad.api

import com.lorrelix.social.xjfad.base.Action2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// 单例
val api: Api by lazy {
    ApiFactory.get()
}

object ApiTool {

    private fun GlobalScope.launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        // Main.immediate skips the re-dispatch when already on the main thread, so callbacks
        // always run on the main thread.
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
                callback.action(RESPONSE_EXCEPTION, 0)
            }
        }
    }

}
