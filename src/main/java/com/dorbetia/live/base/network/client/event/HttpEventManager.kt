/*
 * Collects each traced call's events, then, when the call ends or fails, prints a per-step timing
 * log and may upload it as analytics. Every map change runs as a task on ThreadUtils' single pool,
 * so for one call the mapping, the events and the final report are handled one at a time in
 * submission order. Timestamps are taken on the caller's thread. When CallEnd or CallFailed is
 * processed, the URL stored by recordMapping heads the log, durations come from pairing start and
 * end events, and the call's entries are removed from both maps.
 */
package com.dorbetia.live.base.network.client.event

import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.ConcurrentHashMap

object HttpEventManager {
    private const val TAG = "HttpEventManager"

    /**
     * Values read from SysProperties.httpEventStrategyProperty; any other value uploads nothing.
     */
    private const val CLOSE_STRATEGY = 0
    private const val OPEN_STRATEGY = 1
    private const val FAIL_STRATEGY = 2
    private const val FAIL_ONLY_ANCHOR_STRATEGY = 3

    /**
     * Maps callId to URL and is written only by recordMapping; a call with no entry here is never
     * printed.
     */
    private val mappingArray = ConcurrentHashMap<Long, String>()
    /**
     * Per-call event lists, created on the first event and dropped once the call ends or fails;
     * the lists are only touched from the single pool's thread.
     */
    private val callEventArray = ConcurrentHashMap<Long, MutableList<EventData>>()

    fun recordMapping(callId: Long, url: String) {
        ThreadUtils.getSinglePool().execute {
            mappingArray[callId] = url
        }
    }

    fun record(callId: Long, event: HttpEvent, msg: String = "") {
        // The timestamp is taken here, before queueing, so time spent waiting in the pool does not
        // stretch the measured durations.
        val data = EventData(event, getTimestamp(), msg)
        ThreadUtils.getSinglePool().execute {
            var eventList = callEventArray[callId]
            if (eventList == null) {
                eventList = ArrayList()
                callEventArray[callId] = eventList
            }
            eventList.add(data)

            // A terminal event reports the call and then forgets it; the report runs before
            // removal because showEventLog reads the URL from mappingArray.
            when(event) {
                HttpEvent.CallFailed, HttpEvent.CallEnd -> {
                    showEventLog(callId, eventList, event == HttpEvent.CallFailed)
                    mappingArray.remove(callId)
                    callEventArray.remove(callId)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Pairs events with a stack: each event with no case below is pushed, and each end event pops
     * the most recent push as its start. Example: CallStart at 100 ms, DnsStart at 102 and DnsEnd
     * at 110 yield "DNS time: 8ms"; a CallEnd at 400 later pops down to CallStart and yields "Call
     * time: 300ms". An end with nothing to pop throws, the exception is printed, and no line is
     * added.
     */
    private fun showEventLog(callId: Long, eventList: List<EventData>, isFailed: Boolean) {
        val url = mappingArray[callId]
        if (url == null || url.isEmpty()) return
        val eventLog = StringBuilder()
        eventLog.append("\nurl: $url\n")
        val stack = ArrayDeque<EventData>()
        val durationLog = StringBuilder("\n")
        for (data in eventList) {
            eventLog.append(data.event)
            if (data.msg.isNotEmpty()) {
                eventLog.append(" msg: ${data.msg}")
            }
            eventLog.append('\n')
            when(data.event) {
                HttpEvent.CallEnd, HttpEvent.CallFailed -> {
                    try {
                        // Pops past unmatched entries such as ConnectionAcquired until CallStart
                        // is found; if none is left, no call time is written.
                        while (stack.isNotEmpty()) {
                            val tempData = stack.removeFirst()
                            if (tempData.event == HttpEvent.CallStart) {
                                val interval = data.timestamp - tempData.timestamp
                                durationLog.append("Call time: ${interval}ms\n")
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpEvent.DnsEnd -> {
                    try {
                        val tempData = stack.removeFirst()
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("DNS time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A completed TLS setup pushes and pops SecureConnectStart/End before this, so the
                // top is then ConnectStart.
                HttpEvent.ConnectEnd, HttpEvent.ConnectFailed -> {
                    try {
                        var tempData = stack.removeFirst()
                        if (tempData.event == HttpEvent.SecureConnectStart) {
                            // A handshake that never ended leaves its start above ConnectStart.
                            tempData = stack.removeFirst()
                        }
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("Connect time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpEvent.SecureConnectEnd -> {
                    try {
                        val tempData = stack.removeFirst()
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("Secure Connect time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpEvent.RequestHeadersEnd -> {
                    try {
                        val tempData = stack.removeFirst()
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("Request Headers time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpEvent.RequestBodyEnd -> {
                    try {
                        val tempData = stack.removeFirst()
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("Request Body time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpEvent.ResponseHeadersEnd -> {
                    try {
                        val tempData = stack.removeFirst()
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("Response Headers time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HttpEvent.ResponseBodyEnd -> {
                    try {
                        val tempData = stack.removeFirst()
                        val interval = data.timestamp - tempData.timestamp
                        durationLog.append("Response Body time: ${interval}ms\n")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    stack.addFirst(data)
                }
            }
        }
        val log = "$eventLog$durationLog"
        L.i(TAG) { log }
        // The full log has already been printed locally, whatever the strategy. Strategies 2 and 3
        // upload only failed calls, flagged as errors, and 3 does so only when SaLog.canLog is
        // set. Strategy 1 uploads every call as a plain message.
        when (SysProperties.httpEventStrategyProperty.get()) {
            CLOSE_STRATEGY -> {
                // do nothing
            }
            FAIL_STRATEGY -> {
                if (isFailed) {
                    uploadLog(log, true)
                }
            }
            FAIL_ONLY_ANCHOR_STRATEGY -> {
                if (isFailed && SaLog.canLog) uploadLog(log, true)
            }
            OPEN_STRATEGY -> {
                uploadLog(log, false)
            }
        }
    }

    /**
     * isFailed picks the error columns (message plus IS_ERROR flag) over the plain message column;
     * both go to the same HttpEventLog page.
     */
    private fun uploadLog(msg: String, isFailed: Boolean) {
        val saData = SaData()
        if (isFailed) {
            saData.putString(SaCol.ERROR_MESSAGE, msg)
            saData.putBoolean(SaCol.IS_ERROR, true)
        } else {
            saData.putString(SaCol.MESSAGE, msg)
        }
        SaUtils.track(SaPage.HttpEventLog, saData)
    }

    /**
     * Milliseconds from the monotonic nanosecond clock, e.g. 2_500_000_000 ns becomes 2500. The
     * values mean nothing alone, and only their differences are used.
     */
    private fun getTimestamp(): Long {
        return System.nanoTime() / 1000000
    }

    /**
     * One recorded event; msg is empty for events that carry no detail, and empty messages are
     * left out of the log.
     */
    private class EventData(
        val event: HttpEvent,
        val timestamp: Long,
        val msg: String
    )

    /**
     * Declaration order plays no part in pairing; showEventLog matches ends to starts by the order
     * in which events arrived.
     */
    enum class HttpEvent {
        CallStart,
        DnsStart,
        DnsEnd,
        ConnectStart,
        SecureConnectStart,
        SecureConnectEnd,
        ConnectEnd,
        ConnectFailed,
        ConnectionAcquired,
        ConnectionReleased,
        RequestHeadersStart,
        RequestHeadersEnd,
        RequestBodyStart,
        RequestBodyEnd,
        ResponseHeadersStart,
        ResponseHeadersEnd,
        ResponseBodyStart,
        ResponseBodyEnd,
        CallEnd,
        CallFailed
    }
}
