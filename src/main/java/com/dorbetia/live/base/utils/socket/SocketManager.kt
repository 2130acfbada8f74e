/*
 * Keeps one app-wide OkHttp WebSocket to the message server alive: it picks a URL, opens the
 * socket, sends periodic heartbeats and reconnects after failures or network changes.
 * getWebSocketUrl chooses the create-room URL, or switches an existing socket to msgUrl in-band,
 * or else asks fetchWebSocketUrl on the app IO scope. connect cancels the previous socket, builds
 * a new one on an RxJava IO thread and forwards every OkHttp callback to SocketLog and
 * ConnectWebSocketListenerInternal. The heartbeat timer, the network listener and connect errors
 * all funnel into retryConnect, which reuses createRoomUrl, roomMsgUrl and msgUrl in that order.
 * All of this shares mWebSocket, canceledSet, socketSet and the isClose, mIsConnected and
 * retryCount fields, and retries do nothing until getWebSocketUrl has cleared isClose.
 */
package com.dorbetia.live.base.utils.socket

import android.Manifest
import androidx.annotation.RequiresPermission
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.common.network.websocket.ReceiveMessageListener
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.SocketApi
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.HeaderInterceptor
import com.dorbetia.network.Network
import com.dorbetia.socket.bean.HeartBeat
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

object SocketManager {
    const val TAG = "SocketManager"
    /**
     * Built once, on first access, from the WEBSOCKET client type; every socket this object opens
     * shares it.
     */
    val client: OkHttpClient by lazy {
        OkHttpClientProviders.getClient(NetClientType.WEBSOCKET)
    }
    /**
     * Copy-on-write, so code iterating the list sees a snapshot while other threads add or remove
     * listeners.
     */
    var listeners = CopyOnWriteArrayList<WebSocketListener>()
    internal val socketApi by lazy {
        Network.proxy(
            SocketApi::class.java
        ) as SocketApi
    }

    /**
     * 主消息链接
     */
    internal var msgUrl: String? = null

    /**
     * 开播消息链接
     */
    var createRoomUrl: String? = null

    /**
     * 房间消息链接
     */
    internal var roomMsgUrl: String? = null

    /**
     * 主动取消连接
     */
    var isClose = true

    /**
     * The current socket. It is set in connect before the socket has opened and cleared by
     * disconnect or by cancelling this same socket.
     */
    var mWebSocket: WebSocket? = null

    /**
     * All three must hold: a socket exists, this object has not cancelled it, and
     * onWebSocketConnected has run since the last disconnect.
     */
    fun isConnected() = mWebSocket != null && !isCanceled(mWebSocket) && mIsConnected

    /**
     * Incremented before each reconnect in retryConnect; once it exceeds 15, the retry path
     * requests a new URL instead of reconnecting.
     */
    var retryCount = 0 //重连次数
    private var retryDisposable: Disposable? = null  //重连任务
    var disposable: Disposable? = null //心跳任务
    private var scope = CoroutineScope(Dispatchers.IO)
    internal var receiveMessageListener: ReceiveMessageListener? = null

    var lastMessageTime = 0L

    // 注册网络广播接收器
    @get:RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            L.i(TAG) {
                "networkListener onConnected networkType = $networkType"
            }
            // checkConnection sends a heartbeat, so a live socket is left alone; only a missing,
            // cancelled or refused socket triggers a delayed retry.
            if (!checkConnection()) {
                retryConnect(false, "onConnected")
            }
        }

        override fun onDisconnected() {
            L.i(TAG) {
                "networkListener onDisconnected"
            }
            // Only the socket is dropped; the URLs and isClose are kept so the next onConnected
            // can reconnect with them.
            disconnect("NetworkStatusChanged - onDisconnected")
        }
    }

    private var isConnecting: Boolean = false

    fun registerNetWorkListener() {
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    fun unRegisterNetWorkListener() {
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        // Besides dropping the socket, onRelease stops the heartbeat and any pending retry and
        // clears msgUrl and roomMsgUrl.
        onRelease()
    }

    /**
     * 监听Socket消息
     */
    fun addListener(listener: WebSocketListener) {
        // A listener that is already present is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 取消消息监听
     */
    fun removeListener(listener: WebSocketListener) {
        L.d(TAG) { "removeListener: [${listener::class.java.name}]" }
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun setReceiveMessageListener(listener: ReceiveMessageListener) {
        this.receiveMessageListener = listener
    }

    /**
     * Socket连接逻辑：
     * 1. 如果有创建房间连接url，使用创建房间消息url，否则
     * 2. 如果已有连接且有主连接url，切换到主连接url，否则
     * 3. 重新获取连接url
     */
    fun getWebSocketUrl() {
        // Clearing isClose first is what lets retryConnect and canRetry act on any failure that
        // follows.
        isClose = false

        val url = createRoomUrl
        if (url != null) {
            //恢复创建房间链接, 断开原有链接
            onRelease()
            connect(url)
            return
        }
        // A URL switch can only be sent over an open socket; without one, control falls through to
        // fetching a URL.
        if (mWebSocket != null) {
            val changeUrl = msgUrl
            if (changeUrl != null) {
                changeSocketUrl(changeUrl)
                return
            }
        }
        AppScope.ioScope.launch {
            try {
                fetchWebSocketUrl()
            } catch (e: Throwable) {
                // There is no address to reconnect to, so the request itself is tried again after
                // the same random delay retryConnect waits, unless the socket was closed meanwhile.
                L.e("socket", TAG) { "getWebSocketUrl failed: ${e.javaClass.simpleName}: ${e.message}" }
                // In dev builds saException rethrows, so this coroutine ends here and no further
                // attempt is scheduled.
                saException(TAG, "getWebSocketUrl", e)
                delay(TimeUnit.SECONDS.toMillis(delayRandomTime()))
                if (!isClose) {
                    getWebSocketUrl()
                }
            }
        }
    }

    internal fun connect(url: String, msg: String = "") {
        // An empty URL or one with no colon is only logged; nothing is retried.
        if (url == "" || !url.contains(":")) {
            L.d(TAG) { "connect url=$url" }
            return
        }
        // The heartbeat starts only when none is running, so repeated connects don't reset its
        // timer.
        if (disposable == null || disposable?.isDisposed == true) {
            heartBeat()
        }

        if (mWebSocket != null) {
            cancel()
        }

        L.i("socket", TAG) { "connect, msg=$msg, isCanceled=${isCanceled(mWebSocket)}" }
        // just plus observeOn moves the socket creation off the caller's thread, and an exception
        // thrown in doOnNext reaches onError below.
        Observable.just(url)
            .observeOn(Schedulers.io())
            .doOnNext {
                // This runs later, on the IO thread, so it cancels whatever socket is current by
                // then, for example one created by another connect call in the meantime.
                cancel("connect")
                isConnecting = true

                val request = Request.Builder().url(url)
                    .headers(HeaderInterceptor.headers())
                    .build()

                // newWebSocket returns at once; the handshake happens asynchronously, and these
                // callbacks arrive later on OkHttp's threads.
                val socket = client.newWebSocket(request, object : WebSocketListener() {
                    override fun onFailure(
                        webSocket: WebSocket,
                        t: Throwable,
                        response: Response?
                    ) {
                        L.d(TAG) {
                            "onFailure ${webSocket.name()}"
                        }
                        SocketLog.oFailure(webSocket, t, response)
                        ConnectWebSocketListenerInternal.onFailure(webSocket, t, response)
                        // The socket is finished, so it is dropped from both sets to keep them
                        // from growing.
                        forgetSocket(webSocket)
                    }

                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        L.i(TAG) { "onOpen ${webSocket.name()}" }
                        SocketLog.onOpen(webSocket, response)
                        ConnectWebSocketListenerInternal.onOpen(webSocket, response)
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        super.onMessage(webSocket, text)
                        SocketLog.onMessage(webSocket, text)
                        ConnectWebSocketListenerInternal.onMessage(webSocket, text)
                    }

                    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                        super.onMessage(webSocket, bytes)
                        SocketLog.onMessage(webSocket, bytes)
                        ConnectWebSocketListenerInternal.onMessage(webSocket, bytes)
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        L.d(TAG) { "onClosed ${webSocket.name()}" }
                        super.onClosed(webSocket, code, reason)
                        SocketLog.onClosed(webSocket, code, reason)
                        ConnectWebSocketListenerInternal.onClosed(webSocket, code, reason)
                        forgetSocket(webSocket)
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        L.d(TAG) { "onClosing ${webSocket.name()}" }
                        super.onClosing(webSocket, code, reason)
                        SocketLog.onClosing(webSocket, code, reason)
                        ConnectWebSocketListenerInternal.onClosing(webSocket, code, reason)
                    }
                })
                // Stored before it opens; isConnected stays false until onWebSocketConnected runs.
                mWebSocket = socket
                // Records every socket that has not yet finished, in creation order.
                synchronized(socketSet) { socketSet.add(socket) }
                L.d(TAG) { "newWebSocket $mWebSocket" }
            }
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                }

                override fun onError(e: Throwable) {
                    L.e("socket", TAG) { "connect failed: ${e.javaClass.simpleName}: ${e.message}" }
                    // Reached when building the request or the socket throws; the flag is reset
                    // and a delayed retry is scheduled.
                    isConnecting = false
                    retryConnect(false, "connect onError")
                }

                override fun onComplete() {
                }
            })
    }

    private var mIsConnected = false   //当前是否连接
    /**
     * Sockets cancelled by this object, guarded by their own lock; entries leave in forgetSocket
     * once OkHttp reports failure or close.
     */
    private val canceledSet = HashSet<WebSocket>()

    private var socketSet: LinkedHashSet<WebSocket> = linkedSetOf()

    internal fun onWebSocketConnected() {
        mIsConnected = true
        isConnecting = false
    }

    internal fun onWebSocketDisconnected(tag: String, errorInfo: String) {
        mIsConnected = false
        isConnecting = false
    }

    fun disconnect(tag: String) {
        L.i(TAG) { "disconnect: [$tag]" }
        // close queues a normal 1000 close frame, then cancel marks the socket as cancelled and
        // releases it immediately.
        mWebSocket?.close(1000, "close by self")
        cancel(tag)
        mWebSocket = null
        mIsConnected = false
        isConnecting = false
    }

    private fun onReceivedMessage(msg: String) {
        if (DevConstants.DEBUG_PACKAGE) {
            L.d(TAG) { "onReceivedMessage: msg=$msg" }
        }
    }

    private fun heartBeat() {
        // Stopping first guarantees that at most one interval timer is alive.
        stopHeartBeat()
        L.d(TAG) { "heartBeat" }
        val time: Long = if (DevConstants.isMaiJingxing()) 10 else 45
        // interval waits a full period before its first tick, so the first heartbeat goes out 10
        // or 45 seconds after connect.
        Observable.interval(time, TimeUnit.SECONDS)
            .subscribe {
                try {
                    // Each tick is itself a heartbeat send; a false result means no usable socket
                    // and starts a retry.
                    if (!checkConnection()) {
                        retryConnect(msg = "hearBeat")
                    }
                } catch (e: Exception) {
                    retryConnect(msg = "hearBeat")
                    e.printStackTrace()
                    L.e("socket", TAG) { e.message.orEmpty() }
                }
            }
            .also {
                disposable = it
            }
        qualityLogger.heartBeat(time)
    }

    fun isCancel(): Boolean {
        // Checks only for null, unlike isCanceled, which consults canceledSet.
        return if (mWebSocket == null) {
            true
        } else {
            false
        }
    }

    fun checkConnection(): Boolean {
        try {
            // A socket this object cancelled counts as down without attempting a send.
            if (isCanceled(mWebSocket)) return false
            return mWebSocket?.let {
                val json = JSONObject()
                json.put("msg_id", 1)
                val hb = qualityLogger.obtainHeartBeatSend()
                // body is a string, so the frame is serialised with escaped quotes, e.g.
                // {"msg_id":1,"body":"{\"key\":\"K\"}"} for key K.
                json.put("body", """{"key":"${hb.key}"}""")
                val text = json.toString()
                // OkHttp's send returns false instead of throwing once the socket is closing or
                // closed, or its outgoing queue is full.
                val send = it.send(text)
                qualityLogger.setSendResult(hb, send)
                send
            } ?: false
        } catch (e: Throwable) {
            e.printStackTrace()
            L.e("socket", TAG) { e.message.orEmpty() }
            return false
        }
    }

    fun cancel(msg: String) {
        cancel(mWebSocket, msg)
    }

    private fun cancel() {
        cancel(mWebSocket)
    }

    internal fun cancel(webSocket: WebSocket?, msg: String = "") {
        L.d(TAG) {
            "cancel ${webSocket?.name()}, msg=$msg"
        }
        try {
            webSocket?.apply {
                // Marked before cancelling, so callbacks triggered by the cancel already see it as
                // cancelled.
                synchronized(canceledSet) { canceledSet.add(this) }
                this.cancel()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            L.e("socket", TAG) { e.message.orEmpty() }
        } finally {
            // Only the current socket is cleared; cancelling an older socket leaves a newer
            // mWebSocket intact.
            if (webSocket === mWebSocket) {
                mWebSocket = null
            }
        }
    }

    /**
     * [name] of a socket that may be missing, for the log lines of the socket callbacks.
     */
    internal fun name(webSocket: WebSocket?): String = webSocket?.name() ?: "null"

    fun WebSocket.name(): String {
        // Strips the implementation class name from toString to shorten log lines.
        return toString().replace("okhttp3.internal.ws.RealWebSocket", "")
    }

    internal fun isCanceled(webSocket: WebSocket?): Boolean {
        return synchronized(canceledSet) { canceledSet.contains(webSocket) }
    }

    private fun forgetSocket(webSocket: WebSocket) {
        synchronized(socketSet) { socketSet.remove(webSocket) }
        synchronized(canceledSet) { canceledSet.remove(webSocket) }
    }

    private val qualityLogger = SocketQualityLogger()

    private fun stopHeartBeat() {
        L.d(TAG) { "stopHeartBeat" }
        disposable?.dispose()
        disposable = null
        qualityLogger.stopHeartBeat()
    }

    fun onRelease() {
        L.d(TAG) { "onRelease" }
        stopHeartBeat()
        // Disposing the pending retry keeps a scheduled reconnect from firing after release;
        // isClose and createRoomUrl stay unchanged.
        retryDisposable?.dispose()
        msgUrl = null
        roomMsgUrl = null
        disconnect("onRelease")
    }

    fun receiveHeartBeat(heartBeat: HeartBeat) {
        qualityLogger.receiveHeartBeat(heartBeat)
    }

    /**
     * 重新连接, 用于Socket复原
     */
    fun retryConnect(immediately: Boolean = false, msg: String = "") {
        // isClose stays true until getWebSocketUrl runs, so every retry before that is ignored.
        if (isClose) return//已经主动关闭直连

        L.d(TAG) { "retryConnect msg=$msg, immediately=$immediately" }
        // Room creation wins: with both createRoomUrl and roomMsgUrl set, createRoomUrl is used.
        val url = createRoomUrl ?: roomMsgUrl ?: msgUrl
        if (url == null) {
            getWebSocketUrl()
            return
        }

        //重连socket
        if (canRetry()) {
            // Only one delayed retry is pending at a time; a newer request replaces the older one.
            retryDisposable?.dispose()
            Observable.just(url)
                .delay(if (immediately) 0 else delayRandomTime(), TimeUnit.SECONDS)
                .takeWhile {
                    // Re-checked after the delay: if the socket was closed, the network dropped,
                    // or a heartbeat now succeeds, the item is dropped and nothing happens.
                    val takeWhile = canRetry() && !checkConnection()
                    L.d(TAG) { "takeWhile=$takeWhile" }
                    takeWhile
                }
                .subscribe {
                    // With retryCount starting at 0, reconnects run for counts 0 to 15, then
                    // requests begin; with createRoomUrl set, this branch only logs.
                    if (retryCount > 15) {
                        if (createRoomUrl == null) {
                            // Clearing msgUrl forces getWebSocketUrl past the in-band switch and
                            // into a fresh fetch.
                            msgUrl = null
                            getWebSocketUrl()//重新请求主连接
                        }
                        L.d(TAG) { "重新请求webSocket, retryCount=$retryCount, nextTime=${delayRandomTime()},createRoomUrl = $createRoomUrl" }
                    } else {
                        retryCount++
                        connect(url)
                        L.d(TAG) { "重连webSocket, retryCount=$retryCount, nextTime=${delayRandomTime()}" }
                    }
                }
                .also { retryDisposable = it }
        }
    }

    private fun canRetry(): Boolean {
        // When offline, nothing is scheduled; the networkListener's onConnected starts the next
        // retry.
        val canRetry = !isClose && NetworkUtils.isConnected()
        L.d(TAG) { "canRetry=$canRetry, isClose=$isClose, NetworkUtils.isConnected()=${NetworkUtils.isConnected()}" }
        return canRetry
    }

    /**
     * 递增重连延迟时间
     */
    private fun delayTime(): Long {
        // Steps by retryCount, e.g. a count of 25 gives 4 seconds and 100 or more gives 20.
        return if (retryCount < 10) {
            2
        } else if (retryCount < 30) {
            4
        } else if (retryCount < 60) {
            6
        } else if (retryCount < 100) {
            10
        } else {
            20
        }
    }

    /**
     * 随机重连延迟
     */
    private fun delayRandomTime(): Long {
        // 2 plus a value in [0, 8), truncated, so the result is a whole number from 2 to 9
        // seconds.
        return (2 + Math.random() * 8).toLong()
    }

    /**
     * 切换房间（创建房间、主播开播、观众进房）调用此方法
     * @param socketUrl 房间链接地址
     */
    fun changeSocketUrl(socketUrl: String) {
        // Stored even when no socket exists, so the next retryConnect prefers it over msgUrl.
        roomMsgUrl = socketUrl

        mWebSocket?.apply {
            val json = JsonObject()
            // Frame 10071 asks the server to switch the existing connection to the given URL; the
            // send result is only logged, never retried.
            json.addProperty("msg_id", 10071)
            json.addProperty("body", """{"url":"$socketUrl"}""")
            val toString = json.toString()
            val send = send(toString)

            L.d(TAG) {
                "webSocket?.send($json)=$send, ${name()}"
            }
        }
    }

    /**
     * 退出房间时调用此方法，将Socket恢复到主连接m_url
     */
    fun exitRoom() {
        // changeSocketUrl stores msgUrl back into roomMsgUrl, so afterwards both hold the main
        // URL; if msgUrl is null, nothing is sent.
        roomMsgUrl = null
        msgUrl?.apply {
            changeSocketUrl(this)
        }
    }

    fun sendMessage(msgId: Int, body: String): Boolean {
        try {
            val json = JSONObject()
            json.put("msg_id", msgId)
            json.put("body", body)
            // The result is true even when there is no socket or send returns false; it is false
            // only when building the JSON throws.
            mWebSocket?.send(json.toString())
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    internal fun saException(className: String, action: String, throwable: Throwable) {
        SaUtils.track(SaPage.SocketException, SaData().apply {
            putString(SaCol.NAME, className)
            putString(SaCol.ACTION, action)
            putString(SaCol.ERROR_MESSAGE, throwable.message ?: throwable.javaClass.name)
            putBoolean(SaCol.IS_ERROR, true)
        })
        if (DevConstants.isDevBuild()) {
            // Tracking happens first; in dev builds the rethrow ends the caller's catch block at
            // this call.
            throw throwable
        }
    }
}
