/*
 * Measures socket heartbeat quality by pairing each outgoing heartbeat with the reply that carries
 * the same key. Sends, replies and keyless replies go into concurrent collections, because callers
 * and a background worker share them. heartBeat starts a timer, and each tick runs
 * checkHearBitResult on a single-thread executor. The check works on snapshots, removes only what
 * it handled, and tracks an SocketError event when a log has a message or errors exist.
 * stopHeartBeat disposes the timer and empties all state.
 */
package com.dorbetia.live.base.utils.socket

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.socket.bean.HeartBeat
import com.dorbetia.socket.bean.HeartBeatErrorLog
import com.dorbetia.socket.bean.HeartBeatLog
import com.dorbetia.socket.bean.HeartBeatSend
import com.dorbetia.teledata.SaUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SocketQualityLogger(val name: String? = null) {
    /**
     * For example, name "main" gives "SocketQualityLogger-main", while a null or empty name gives
     * the bare tag.
     */
    private val TAG = "SocketQualityLogger${if (name.isNotNullOrEmpty()) "-$name" else ""}"

    /**
     * Read on every access, so config changes apply at the next use.
     */
    private val pullConfig: PullStreamConfig
        get() = SysProperties.pullStreamConfig.get()

    private val heartBeatsSends = CopyOnWriteArrayList<HeartBeatSend>()
    private val heartBeatMap = ConcurrentHashMap<String, HeartBeat>()
    private val heartBeatErrors = CopyOnWriteArrayList<HeartBeatErrorLog>()

    /**
     * 发送一次心跳
     */
    fun obtainHeartBeatSend(): HeartBeatSend {
        val send = HeartBeatSend(System.currentTimeMillis(), randomKey())

        // The queued send keeps its real key even when the debug skip below returns an empty key,
        // so the check sees it as unanswered unless a reply with that key arrives.
        heartBeatsSends.add(send)
        if (DevConstants.DEBUG && skipOnce) {
            skipOnce = false
            debug { "obtainHeartBeatSend: skipOnce: ${send.key}" }
            // This is a new object, so a later setSendResult on it does not reach the queued send.
            return HeartBeatSend(send.timeMs, "")
        }
        debug { "obtainHeartBeatSend: ${disableHtmlGson.toJson(send)}" }
        return send
    }

    /**
     * 上次心跳发送结果
     *
     * @param result: true->成功，false->失败
     */
    fun setSendResult(heartBeatSend: HeartBeatSend, result: Boolean) {
        // Stored on the send and later copied into its HeartBeatLog.
        heartBeatSend.sendResult = result
        if (!result) {
            L.d(TAG) { "setSendResult: [${heartBeatSend.key}, $result]" }
        }
    }


    /**
     * 收到一次心跳
     */
    fun receiveHeartBeat(heartBeat: HeartBeat) {
        debug { "receiveHeartBeat: ${disableHtmlGson.toJson(heartBeat)}" }
        try {
            if (heartBeat.key.isNotNullOrEmpty()) {
                // A later reply with the same key overwrites the earlier one.
                heartBeatMap[heartBeat.key ?: ""] = heartBeat
            } else {
                // A reply with a null or empty key cannot be matched, so it is kept as JSON with
                // the time it arrived.
                heartBeatErrors.add(HeartBeatErrorLog(disableHtmlGson.toJson(heartBeat), System.currentTimeMillis()))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private var monitorDisposable: Disposable? = null
    /**
     * 开始心跳, 外部需要在新的一次心跳开始时调用
     *
     * @param periodSec: 心跳间隔，单位秒
     */
    fun heartBeat(periodSec: Long) {
        // The timer uses monitorInterval; periodSec only appears in the debug line.
        val interval  = pullConfig.socket.monitorInterval
        debug { "heartBeat: 心跳period=$periodSec, monitorInterval=$interval, isDisposed=${monitorDisposable?.isDisposed}" }
        // Disposing the old timer first stops repeated calls from stacking tickers.
        monitorDisposable?.dispose()
        monitorDisposable = Observable.interval(interval, TimeUnit.SECONDS)
            .subscribe {
                try {
                    checkHearBitResult()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * 停止收集心跳
     */
    fun stopHeartBeat() {
        debug { "stopHeartBeat: isDisposed=${monitorDisposable?.isDisposed}" }
        monitorDisposable?.dispose()
        monitorDisposable = null
        // The default argument empties all three collections.
        clear()
    }

    /**
     * A single thread runs checks one after another, so two checks never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private fun checkHearBitResult() = exec {
        // Snapshots let new sends and replies that arrive during the check wait for the next tick.
        val sends: MutableList<HeartBeatSend> = ArrayList(heartBeatsSends)
        val receives: MutableMap<String, HeartBeat> = HashMap(heartBeatMap)
        val errors: MutableList<HeartBeatErrorLog> = ArrayList(heartBeatErrors)

        debug {
            "checkHearBeatResult: \nsends: ${sends.map{it.key}}, \nrecevies: ${receives.keys}${if (errors.isNotEmpty()) ", \nerrors: $errors" else ""}"
        }
        // Sends that are neither answered nor timed out stay queued and are checked again on the
        // next tick. The receives and errors in the copies are dropped here.
        heartBeatsSends.removeAll { send -> sends.contains(send) && (receives.containsKey(send.key) || isTimeout(send)) }
        // Only keys in the snapshot are removed; replies that arrived meanwhile stay.
        heartBeatMap.keys.removeAll(receives.keys)
        heartBeatErrors.removeAll(errors)

        val logs: MutableList<HeartBeatLog> = ArrayList<HeartBeatLog>()
        val data = SaData()
        // Example with sends A, B and C, a reply only for C and nothing timed out: A and B get
        // "miss" and stay queued, so a later tick can report them again.
        sends.forEachIndexed { index, send ->
            val receive = receives[send.key]
            if (receive != null) {
                logs.add(HeartBeatLog(send.key, send.timeMs, send.sendResult, receive.timeNano))
            } else {
                val msg = if (isTimeout(send)) {
                    "timeout"
                } else {
                    // The newest send may just not have had its reply yet, so its message depends
                    // on saLastNotReplay, and an empty message does not trigger reporting.
                    if (index == sends.lastIndex) {
                        if (pullConfig.socket.saLastNotReplay) {
                            "last not reply"
                        } else {
                            ""
                        }
                    } else {
                        "miss"
                    }
                }
                // A receive time of -1 marks no reply.
                logs.add(HeartBeatLog(send.key, send.timeMs, send.sendResult, -1, msg))
            }
        }
        // Replies with no matching send in the snapshot are inserted by time. Unmatched logs hold
        // -1 and are never picked. For receive times [-1, 500, 900], a reply at 700 goes in at
        // index 2.
        receives.forEach { (key, value) ->
            if (!sends.any { key == it.key }) {
                // first log not received earlier than this one; none found -> front of the list
                var index = -1
                for ((_index, log) in logs.withIndex()) {
                    if (log.receiveTimeMs >= value.timeNano) {
                        index = _index
                        break
                    }
                }
                logs.add(
                    index.coerceAtLeast(0),
                    HeartBeatLog(key, -1, null, value.timeNano, "接收事件找不到对应发送事件")
                )
            }
        }

        // Blank messages alone do not trigger reporting.
        if (logs.any { it.msg.isNotNullOrEmpty() } || errors.isNotEmpty()) {
            if (errors.isNotEmpty()) {
                data.putString(SaCol.ERROR_MESSAGE, errors.joinToString())
            }
            if (DevConstants.DEBUG) {
                data.putString(SaCol.FROM, TAG)
            }
            data.putString(SaCol.PARAM_0, logs.joinToString())
            // Logs are always built, but enable decides whether they are tracked.
            if (pullConfig.socket.enable) {
                SaUtils.track(SaPage.SocketError, data)
            }
        }

    }

    private fun isTimeout(send: HeartBeatSend): Boolean {
        // msgTimeout is in seconds; 5 means a send is timed out after more than 5000 ms.
        return System.currentTimeMillis() - send.timeMs > pullConfig.socket.msgTimeout * 1000L
    }

    private fun randomKey(): String {
        val size = 4
        val randomString = (0 until size).map {
            ('A'..'Z').random()
        }.joinToString("")
        // The key is the current millis, an underscore and four uppercase letters.
        return "${System.currentTimeMillis()}_${randomString}"
    }

    /**
     * 清除所有心跳事件信息
     */
    private fun clear(removeNormalOrTimeout: Boolean = false) {
        // The true branch keeps sends that are unanswered and not timed out; stopHeartBeat uses
        // the default.
        if (removeNormalOrTimeout) {
            heartBeatsSends.removeAll {
                heartBeatMap.containsKey(it.key) || isTimeout(it)
            }
        } else {
            heartBeatsSends.clear()
        }
        heartBeatMap.clear()
        heartBeatErrors.clear()
    }

    private var skipOnce = false
    /**
     * 跳过一次心跳发送
     */
    fun skipOnce() {
        // Outside debug builds this does nothing.
        if (DevConstants.DEBUG) {
            skipOnce = true
        }
    }

    private fun debug(msg: () -> String) {
        // The message lambda is not passed on unless the dev flag is set.
        if (DevConstants.containsDevFlag("SocketQualityLogger")) {
            L.d(TAG, msg)
        }
    }

    private fun exec(task: () -> Unit) {
        executor.execute {
            // Exceptions are caught so one failed check does not stop later ones.
            try {
                task.invoke()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
