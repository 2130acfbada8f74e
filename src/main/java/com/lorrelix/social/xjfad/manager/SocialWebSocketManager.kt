/*
 * Keeps a single OkHttp WebSocket open while a user is logged in, driven by the account LiveData.
 * A null account disconnects. A non-null account connects, deferred until an activity is created
 * when the app has no top activity. OkHttp callbacks compare their socket with mWebSocket under
 * the same lock as connect and disconnect, so events from replaced or cleared sockets are ignored.
 * A drop of the current socket notifies the state listener and retries after 400 ms on the main
 * handler while an account exists. Text frames go to the receive listener.
 */
package com.lorrelix.social.xjfad.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.adapter.ActivityLifecycleCallbacksAdapter
import com.lorrelix.social.xjfad.adapter.SocketListenerWrapper
import com.lorrelix.social.xjfad.api.AccountInfo
import com.lorrelix.social.xjfad.base.GlobalApp
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

object SocialWebSocketManager : WebSocketListener(), Observer<AccountInfo?> {

    private const val TAG = "WebSocket"
    /**
     * Created lazily, so the client is only fetched on the first connect.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClientProviders.getClient(NetClientType.WEBSOCKET_SOCIAL)
    }

    /**
     * Main-looper handler used for the observer registration and for delayed reconnects.
     * disconnect and onWebSocketConnected clear everything queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var mWebSocket: WebSocket? = null


    private var mWrapperListener: SocketListenerWrapper? = null
    private var mReceiveMessageListener: ReceiveMessageListener? = null
    private var mSocketStateListener: SocketStateListener? = null
    @Volatile
    private var isConnectSuccess = false
    @Volatile
    private var isConnecting = false

    private val isConnected: Boolean
        get() = mWebSocket != null && isConnectSuccess

    init {
        // Posted because LiveData.observeForever must be called on the main thread.
        mHandler.post {
            AccountManager.get().accountLiveData.observeForever(SocialWebSocketManager)
        }
    }

    /**
     * Non-null while a one-shot lifecycle callback waits. This keeps repeated background account
     * changes from registering more than one.
     */
    private var mCallback: Application.ActivityLifecycleCallbacks? = null
    /**
     * A non-null account while already connected or connecting changes nothing, even if it is a
     * different account.
     */
    override fun onChanged(account: AccountInfo?) {
        if (account == null) {
            //登出: 断开链接
            L.d(TAG) { "account changed: disconnect" }
            disconnect()
        } else if (!isConnected && !isConnecting) {
            //已登录，连接
            //用户未回到应用时先不执行连接操作
            L.d(TAG) { "account changed: connect" }
            if (GlobalApp.sTopActivity == null) {
                //未在前台，等回到前台再重连
                if (mCallback == null) {
                    mCallback = object : ActivityLifecycleCallbacksAdapter() {
                        override fun onActivityCreated(
                                activity: Activity,
                                savedInstanceState: Bundle?
                        ) {
                            // Unregisters first so the callback runs at most once; the next
                            // activity creation triggers the connect.
                            GlobalApp.sApp.unregisterActivityLifecycleCallbacks(this)
                            connect()
                            mCallback = null
                        }
                    }
                    GlobalApp.sApp.registerActivityLifecycleCallbacks(mCallback)
                }
            } else {
                connect()
            }
        }
    }


    fun get(): SocialWebSocketManager {
        return this
    }

    @Synchronized
    internal fun connect() {
        // For this flavor, calls from onChanged and queued reconnects both return here, so no
        // socket ever opens.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            L.d(TAG) { "connect: isEnvQazlive, don't connect." }
            return
        }
        if (!isConnected && !isConnecting) {
            L.d(TAG) { "start establish web socket" }
            isConnecting = true
            mWrapperListener?.setListener(null)
            mWrapperListener = SocketListenerWrapper(this)
            val request = Request.Builder()
                .url(Constants.WEB_SOCKET_URL)
                .build()
            // newWebSocket returns at once and opens asynchronously. Because connect holds the
            // lock, onOpen or onFailure cannot test the socket's identity before mWebSocket is
            // assigned.
            mWebSocket = client.newWebSocket(request, mWrapperListener!!)
        }
    }

    /**
     * Clearing mWebSocket makes the callbacks of the closed socket skip the reconnect. Clearing
     * the handler cancels any reconnect already queued by onWebSocketDisconnected.
     */
    @Synchronized
    private fun disconnect() {
        if (mWebSocket != null) {
            L.d(TAG) { "to disconnect" }
            // Code 1000 is the standard normal-closure code. This path does not call the state
            // listener.
            mWebSocket?.close(1000, "normal lottery_result_close webSocket")
            mWebSocket = null
            isConnectSuccess = false
            isConnecting = false
        }
        mHandler.removeCallbacksAndMessages(null)
    }


    /**
     * 连接状态监听
     */
    fun setSocketStateListener(listener: SocketStateListener?) {
        mSocketStateListener = listener
    }


    /**
     * 收到消息的通知
     */
    fun setReceiveMessageListener(listener: ReceiveMessageListener?) {
        mReceiveMessageListener = listener
    }

    /**
     * 发送消息
     */
    fun sendMessage(msg: String): Boolean {
        // Returns false without sending when not connected or when the message is empty.
        if (!isConnected || TextUtils.isEmpty(msg)) {
            L.d(TAG) { "send msg failed:$msg" }
            return false
        }
        L.d(TAG) { "send msg succeed:$msg" }
        mWebSocket?.send(msg)
        return true
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        L.d(TAG) { "opened web socket:${response.code}" }
        synchronized(this) {
            // A socket already replaced or cleared by disconnect never marks the manager
            // connected.
            if (webSocket === mWebSocket) onWebSocketConnected()
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        L.d(TAG) { "web socket message:$text" }
        onReceivedMessage(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Binary frames are only logged, never forwarded.
        L.d(TAG) { "web socket message:$bytes" }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // 服主动断开连接
        L.d(TAG) { "web socket closing:$code,$reason" }
        // Answering the close lets OkHttp release the socket and call onClosed.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        L.d(TAG) { "web socket closed:$code,$reason" }
        // disconnect clears mWebSocket, so only a close of the current socket counts as a drop
        // and schedules a reconnect.
        synchronized(this) {
            if (webSocket === mWebSocket) onWebSocketDisconnected()
        }
    }


    /**
     * Also covers a connect that never opened. Example: an unreachable server leads to onFailure,
     * which clears isConnecting and retries 400 ms later, repeating while logged in.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        L.d(TAG, t) { "web socket closed:$response" }
        synchronized(this) {
            if (webSocket === mWebSocket) onWebSocketDisconnected()
        }
    }


    private fun onReceivedMessage(msg: String) {
        // Drops text that arrives while isConnected is false, for example after a drop has been
        // recorded.
        if (TextUtils.isEmpty(msg) || !isConnected) {
            return
        }
        mReceiveMessageListener?.onReceivedMessage(msg)
    }

    private fun onWebSocketConnected() {
        isConnectSuccess = true
        isConnecting = false
        //停止重连
        mHandler.removeCallbacksAndMessages(null)
        //状态通知
        mSocketStateListener?.onStateChanged(true)
    }

    private fun onWebSocketDisconnected() {
        // Flags are reset before the delayed connect so its guard lets it through.
        isConnectSuccess = false
        isConnecting = false
        //通知状态
        mSocketStateListener?.onStateChanged(false)
        //只有用户存在时重连
        if (AccountManager.get().accountLiveData.value != null) {
            //重连
            mHandler.postDelayed({ this@SocialWebSocketManager.connect() }, 400)
        }
    }

    /**
     * 消息回调
     */
    interface ReceiveMessageListener {
        /**
         * Called on OkHttp's callback thread, not through mHandler.
         */
        fun onReceivedMessage(msg: String?)
    }

    /**
     * 连接状态回调
     */
    interface SocketStateListener {
        /**
         * Receives true on each open and false on each drop of the current socket.
         */
        fun onStateChanged(connected: Boolean)
    }

}
