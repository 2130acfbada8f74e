/*
 * Keeps one WebSocket to the social server open while an account is signed in. It observes the
 * account LiveData: a non-null account starts a connect, deferred to the next activity creation
 * when no top activity exists yet, and a null account disconnects. The socket is created with a
 * SocketListenerWrapper built around this object, and setListener(null) is called on the previous
 * wrapper before each connect and disconnect. The open, close and failure callbacks update the
 * volatile flags and notify the state listener. Text messages go to the message listener, and a
 * reconnect runs 400 ms after any close or failure while an account remains.
 */
package com.lorrelix.social.xjfad.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.dorbetia.live.base.utils.http.DomainInterceptor
import com.dorbetia.common.network.provider.NetClientType
import com.lorrelix.social.base.ext.isEnvQazlive
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.adapter.ActivityLifecycleCallbacksAdapter
import com.lorrelix.social.xjfad.adapter.SocketListenerWrapper
import com.lorrelix.social.xjfad.api.AccountInfo
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.log.AppLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

object WebSocketManager: WebSocketListener(), Observer<AccountInfo?> {
    private const val TAG = "WebSocket"
    private val mHandler = Handler(Looper.getMainLooper())
    private var client: OkHttpClient? = null
    /**
     * Set by connect and cleared only by disconnect, so it stays non-null after a remote close or
     * failure.
     */
    @Volatile
    private var mWebSocket: WebSocket? = null
    @Volatile
    private var isConnectSuccess = false
    @Volatile
    private var isConnecting = false
    private var mReceiveMessageListener: ReceiveMessageListener? = null
    private var mSocketStateListener: SocketStateListener? = null
    private var mWrapperListener: SocketListenerWrapper? = null
    /**
     * Non-null only while a deferred connect waits for an activity, so repeated account updates
     * register at most one callback.
     */
    private var mCallback: Application.ActivityLifecycleCallbacks? = null

    init {
        // LiveData.observeForever must run on the main thread, so registration is posted there
        // instead of running on whatever thread first touches this object.
        mHandler.post { AccountManager.get().accountLiveData.observeForever(WebSocketManager) }
    }

    private fun isConnected(): Boolean = mWebSocket != null && isConnectSuccess

    override fun onChanged(accountInfo: AccountInfo?) {
        if (accountInfo == null) {
            //退出登录后断开连接
            AppLog.d(TAG, "account changed: disconnect")
            // Also runs when no socket exists, where it only clears pending handler posts.
            disconnect()
        } else {
            //登录后发起连接
            if (!isConnected() && !isConnecting) {
                AppLog.d(TAG, "account changed: connect")
                if (GlobalApp.sTopActivity == null) {
                    //top activity还为空，等下个activity创建时再连接
                    if (mCallback == null) {
                        mCallback = object : ActivityLifecycleCallbacksAdapter() {
                            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                                // The callback unregisters itself first, so only the first
                                // activity created after login triggers the connect.
                                GlobalApp.getSApp().unregisterActivityLifecycleCallbacks(this)
                                connect()
                                mCallback = null
                            }
                        }
                        GlobalApp.getSApp().registerActivityLifecycleCallbacks(mCallback!!)
                    }
                } else {
                    //先尝试连接下，看看是否成功
                    connect()
                }
            }
        }
    }

    @Synchronized
    private fun connect() {
        if (isEnvQazlive()) {
            AppLog.d(TAG, "connect: isEnvQazlive, don\'t connect.")
            return
        }
        if (!isConnected() && !isConnecting) {
            AppLog.d(TAG, "start establish web socket")
            //尝试与服务器建立连接
            isConnecting = true
            mWrapperListener?.setListener(null)
            // The client is built once and reused by every reconnect. Connect, read and write each
            // time out after 3 seconds.
            if (client == null) {
                val builder = OkHttpClient.Builder()
                        .readTimeout(3, TimeUnit.SECONDS)
                        .writeTimeout(3, TimeUnit.SECONDS)
                        .connectTimeout(3, TimeUnit.SECONDS)
                        .addInterceptor(DomainInterceptor(NetClientType.WEBSOCKET_SOCIAL))
                client = builder.build()
            }
            // A fresh wrapper per attempt means a detached old wrapper cannot feed stale callbacks
            // into the new connection's state.
            mWrapperListener = SocketListenerWrapper(WebSocketManager)
            mWebSocket = client?.newWebSocket(Request.Builder()
                    .url(Constants.WEB_SOCKET_URL)
                    .build(), mWrapperListener!!)
        }
    }

    @Synchronized
    private fun disconnect() {
        // The flags are reset when a socket is open or a handshake is still in progress; a pending
        // handshake is cancelled.
        if (isConnected() || isConnecting) {
            AppLog.d(TAG, "to disconnect")
            mWrapperListener?.setListener(null)
            //正常断开
            if (isConnectSuccess) mWebSocket?.close(1000, "normal lottery_result_close webSocket") else mWebSocket?.cancel()
            mWebSocket = null
            isConnectSuccess = false
            isConnecting = false
        }
        // Drops any reconnect already queued by onWebSocketDisconnected, so a logout is not undone
        // 400 ms later.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setSocketStateListener(listener: SocketStateListener?) {
        mSocketStateListener = listener
    }

    fun setReceiveMessageListener(listener: ReceiveMessageListener?) {
        mReceiveMessageListener = listener
    }

    /**
     * Returns false without sending when the socket is not open or the message is null or empty.
     */
    fun sendMessage(msg: String): Boolean {
        val send = isConnected() && !TextUtils.isEmpty(msg)
        if (send) {
            AppLog.d(TAG, "send msg succeed:$msg")
            mWebSocket?.send(msg)
        } else {
            AppLog.d(TAG, "send msg failed:$msg")
        }
        return send
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        AppLog.d(TAG, "opened web socket:${response.code}")
        onWebSocketConnected()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        AppLog.d(TAG, "web socket message:$text")
        onReceivedMessage(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Binary frames are only logged and never reach the message listener.
        AppLog.d(TAG, "web socket message:$bytes")
    }

    override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
        AppLog.d(TAG, "web socket closing:$code,$reason")
        // Answering the close lets OkHttp release the socket and call onClosed.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
        AppLog.d(TAG, "web socket closed:$code,$reason")
        //重新连接
        onWebSocketDisconnected()
    }

    override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: okhttp3.Response?) {
        AppLog.d(TAG, "web socket closed:$response", t)
        onWebSocketDisconnected()
    }

    private fun onReceivedMessage(msg: String) {
        // Text that arrives before onOpen or after the flags are cleared is discarded.
        if (!TextUtils.isEmpty(msg) && isConnected()) {
            mReceiveMessageListener?.onReceivedMessage(msg)
        }
    }

    @Synchronized
    private fun onWebSocketConnected() {
        isConnectSuccess = true
        isConnecting = false
        // Cancels a reconnect still queued from an earlier failure, so a fresh connect is not
        // attempted on an open socket.
        mHandler.removeCallbacksAndMessages(null)
        mSocketStateListener?.onStateChanged(true)
    }

    @Synchronized
    private fun onWebSocketDisconnected() {
        isConnectSuccess = false
        isConnecting = false
        mSocketStateListener?.onStateChanged(false)
        // Each close or failure with an account present queues connect after 400 ms. For example,
        // a failure at t=0 retries at 400 ms; if that attempt fails after its 3-second connect
        // timeout, the next retry comes 400 ms later. The loop continues until a connect succeeds
        // or disconnect clears the queue.
        if (AccountManager.get().accountLiveData.value != null) {
            mHandler.postDelayed({ connect() }, 400)
        }
    }

    /**
     * Returns the object itself, so WebSocketManager.get() and WebSocketManager reach the same
     * state.
     */
    fun get(): WebSocketManager = this

    open interface SocketStateListener {
        fun onStateChanged(connected: Boolean)
    }

    open interface ReceiveMessageListener {
        fun onReceivedMessage(msg: String)
    }
}
