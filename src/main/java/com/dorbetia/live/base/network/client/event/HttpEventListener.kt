/*
 * Traces OkHttp calls whose URL matches a registered filter and forwards each lifecycle step to
 * HttpEventManager under a per-call id. FACTORY builds one listener per call, with an id drawn
 * from a shared counter. Every callback re-checks the call's URL against the shared urlSet and
 * queryListArray before recording. callStart is the only callback that stores the id-to-URL
 * mapping, which the manager needs to print the call's log when CallEnd or CallFailed arrives.
 * callFailed also logs and reports every failure, matched or not, and may rewrite a timeout's
 * message.
 */
package com.dorbetia.live.base.network.client.event

import android.content.Context
import android.net.ConnectivityManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.network.client.HttpExceptionHandler
import com.dorbetia.live.base.network.client.event.HttpEventManager.HttpEvent
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * callId is fixed for the listener's lifetime and keys every record() sent for this call; ids
 * handed out by FACTORY are distinct because they come from one AtomicLong.
 */
class HttpEventListener(private val callId: Long) : EventListener() {
    companion object {
        /**
         * Registered URL fragments, held in a copy-on-write set so shouldHandle can iterate while
         * other threads register or unregister.
         */
        private val urlSet = CopyOnWriteArraySet<String>()
        /**
         * Optional query fragments for each URL fragment; a fragment with no entry here matches on
         * the URL fragment alone.
         */
        private val queryListArray = ConcurrentHashMap<String, List<String>>()

        /**
         * An empty url is ignored. Passing no queryList keeps whatever list the url already had,
         * so registerUrl(u, listOf("a")) followed by registerUrl(u) still requires "a".
         */
        fun registerUrl(url: String, queryList: List<String>? = null) {
            if (url.isEmpty()) return
            urlSet.add(url)
            queryList?.let {
                queryListArray[url] = it
            }
        }

        /**
         * Removes the fragment and its query list together, so a later registerUrl without a list
         * matches on the fragment alone.
         */
        fun unregisterUrl(url: String) {
            if (url.isEmpty()) return
            urlSet.remove(url)
            queryListArray.remove(url)
        }

        /**
         * Clearing also stops recording for calls already in flight, since every callback
         * re-checks shouldHandle.
         */
        fun clear() {
            urlSet.clear()
            queryListArray.clear()
        }

        /**
         * Matches by plain substring: a URL passes if it contains some registered fragment and,
         * when that fragment has a query list, every entry of that list. Example: fragment
         * "api/live" with ["room=1"] accepts ".../api/live?room=12" but rejects
         * ".../api/live?uid=3". An empty list accepts just like no list.
         */
        fun shouldHandle(httpUrl: String): Boolean {
            for (url in urlSet) {
                if (httpUrl.contains(url)) {
                    val queries = queryListArray[url]
                    if (queries == null) {
                        return true
                    } else {
                        // Every query is checked even after a miss, and only the final flag
                        // decides; a miss moves on to the next fragment rather than returning
                        // false.
                        var allMatch = true
                        for (query in queries) {
                            if (!httpUrl.contains(query)) {
                                allMatch = false
                            }
                        }
                        if (allMatch) return true
                    }
                }
            }
            return false
        }

        /**
         * OkHttp calls create once per Call, so each call gets its own listener and id;
         * getAndIncrement hands out 1, 2, 3… without clashes across threads.
         */
        val FACTORY: EventListener.Factory = object : EventListener.Factory {
            private val nextCallId = AtomicLong(1L)
            override fun create(call: Call): EventListener {
                return HttpEventListener(nextCallId.getAndIncrement())
            }
        }
    }

    /**
     * The mapping is queued before CallStart, so the manager's queue already holds the URL when
     * the call's end event is processed. A call not matched here gets no mapping, so its log is
     * later dropped even if later callbacks match.
     */
    override fun callStart(call: Call) {
        super.callStart(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.recordMapping(callId, url)
            HttpEventManager.record(callId, HttpEvent.CallStart)
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.DnsStart, "domainName: $domainName")
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(
                callId, HttpEvent.DnsEnd,
                "domainName: $domainName, inetAddressList: $inetAddressList"
            )
        }
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(
                callId, HttpEvent.ConnectStart,
                "inetSocketAddress: $inetSocketAddress, proxy: $proxy"
            )
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.SecureConnectStart)
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.SecureConnectEnd)
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(
                callId, HttpEvent.ConnectEnd,
                "inetSocketAddress: $inetSocketAddress, proxy: $proxy, protocol: $protocol"
            )
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            // as? yields null if the service is not a ConnectivityManager; any missing piece
            // counts as the network being unavailable.
            val mgr: ConnectivityManager? =
                Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = mgr?.activeNetworkInfo
            val isAvailable = mgr != null && networkInfo != null && networkInfo.isAvailable
            HttpEventManager.record(
                callId, HttpEvent.ConnectFailed,
                "inetSocketAddress: $inetSocketAddress, proxy: $proxy, protocol: $protocol, exception: ${
                    ioe.message
                }, isNetworkAvailable: $isAvailable"
            )
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        val url = call.request().url.toString()
        val route = connection.route()
        val protocol = connection.protocol()
        val msg = "route: $route, protocol: $protocol"
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.ConnectionAcquired, msg)
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.ConnectionReleased)
        }
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.RequestHeadersStart)
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.RequestHeadersEnd)
        }
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.RequestBodyStart)
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.RequestBodyEnd)
        }
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.ResponseHeadersStart)
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.ResponseHeadersEnd)
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.ResponseBodyStart)
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.ResponseBodyEnd)
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.CallEnd)
        }
    }

    /**
     * Unlike the other callbacks, the log line and HttpExceptionHandler run for every failed call,
     * not only matched ones. The handler call is wrapped so its errors cannot stop the message
     * rewrite below.
     */
    override fun callFailed(call: Call, e: IOException) {
        super.callFailed(call, e)
        val url = call.request().url.toString()
        if (shouldHandle(url)) {
            HttpEventManager.record(callId, HttpEvent.CallFailed, "exception: ${e.message}")
        }
        L.i("callFailed") { "$url, ${e.javaClass}: ${e.message}" }
        try {
            HttpExceptionHandler.notifyException(url, e)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // SocketTimeoutException is itself an InterruptedIOException, so it qualifies whatever its
        // message. Other interrupted I/O qualifies only with the exact text "timeout", and any
        // exception qualifies with exactly "Canceled".
        if (((e is InterruptedIOException && e.message == "timeout") || e.message == "Canceled" || e is SocketTimeoutException)) {
            // replace the exception message with a localized timeout text
            try {
                // Writes Throwable's private detailMessage field, so code that reads e.message
                // after this callback sees the localized text, while HttpExceptionHandler above
                // saw the original; reflection failures are only printed.
                ReflectUtils.reflect(e)
                    .field("detailMessage", getStringGlobal(R.string.live_base_timeout))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
