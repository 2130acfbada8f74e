/*
 * Reports a finished song for an orderId to the server. Failed calls are retried with a delay that
 * doubles each time, capped at maxDelay, until a call succeeds, the server returns code 6111, or
 * the scope stops being active. Each failure is logged, and it is also reported when reportLog is
 * set. When the loop ends, reportTask is cleared.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.base.utils.http.ServerException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend inline fun AbstractChorusStatusManager.reportPlayEndToServer(
    scope: CoroutineScope,
    orderId: Int,
    reportLog: Boolean
) {
    // ---------------- 第1步：第一次网络请求，结果决策 ----------------
    var result = reportApi(orderId, roomId)
    var retryDelay = defaultDelay // 初始延迟
    // Only a 6111 error sets this to false, which ends the loop before the next delay.
    var figureBreak = true

    // ---------------- 第2步：重试循环 ----------------
    // 规则：
    // - onSuccess: 退出整个函数
    // - 6111：停止重试，跳出循环
    // - 其他失败：延迟后，使用新结果重新开始循环（结果决策）
    while (result.isFailure && scope.isActive && figureBreak) {
        result.onError {
            if (it is ServerException && it.code == 6111) {
                debugLog("reportPlayEndToServer: 6111错误，已无下一首，停止重试")
                figureBreak = false
            }
            debugLog("reportPlayEndToServer: 错误，orderId=$orderId, error=${it.message}")
            if (reportLog) {
                reportLog("reportPlayEndToServer: 错误，orderId=$orderId, error=${it.message}")
            }
        }
        if (!figureBreak) {
            break
        }
        // 延迟指定时间
        delay(retryDelay)
        debugLog("reportPlayEndToServer: 失败重试，orderId=$orderId, retryDelay=$retryDelay")

        // 重新请求接口并更新result，重试间隔翻倍（不超过maxDelay）
        if (scope.isActive) {
            result = reportApi(orderId, roomId)
            // The doubling is applied after each retry. For example, with a defaultDelay of 1000
            // and a maxDelay of 8000, the waits go 1000, 2000, 4000, 8000 and then stay at 8000.
            // Once the cap is reached, the max-interval message is reported again on every retry.
            retryDelay = (retryDelay * 2).coerceAtMost(maxDelay)
            if (retryDelay == maxDelay) {
                if (reportLog) {
                    reportLog("reportPlayEndToServer: 达到最大重试间隔，$retryDelay")
                }
            }
        }
    }
    debugLog("reportPlayEndToServer: 成功，orderId=$orderId, retryDelay=$retryDelay")
    if (reportLog) {
        reportLog("reportPlayEndToServer: 成功，orderId=$orderId, retryDelay=$retryDelay")
    }
    reportTask = null
}
