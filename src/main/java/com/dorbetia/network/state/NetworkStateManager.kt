/*
 * Keeps one process-wide flag saying whether a network with internet capability is up, and tells
 * registered listeners when it changes. init reads the active network's capabilities once to seed
 * the flag, then registers a ConnectivityManager callback that sets the flag and fans the new
 * value out to the listeners. Listeners sit in a copy-on-write list and are always called from a
 * coroutine on the app's main scope, never directly on the connectivity callback thread. init must
 * run before the flag tracks anything; until then it holds its initial value.
 */
package com.dorbetia.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * 网络状态管理类
 */
object NetworkStateManager {

    private const val TAG = "NetworkStateManager"

    /**
     * Starts as true, so code that reads it before init treats the device as online; init and the
     * network callback overwrite it.
     */
    var available: Boolean = true

    private val isInit = AtomicBoolean(false)

    /**
     * 初始化
     */
    fun init() {

        // The compare-and-set lets only the first caller through, so the callback is registered
        // once even if init races on several threads. The flag stays set even when the body below
        // throws, so a failed init is not retried.
        if (!isInit.compareAndSet(false, true)) {
            return
        }
        try {
            val connectivityManager =
                GlobalContext.get().getSystemService(Context.CONNECTIVITY_SERVICE)
            // A service object of any other type becomes null, so the manager?.run block is
            // skipped and available keeps its initial true.
            val manager = if (connectivityManager is ConnectivityManager) {
                connectivityManager
            } else {
                null
            }

            manager?.run {

                // When no capabilities are returned for the active network, the elvis makes
                // available false.
                available = getNetworkCapabilities(activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false


                // ConnectivityManager delivers these callbacks on its own thread, not the main
                // thread, which is why the notification below hops to the main scope.
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        available = true
                        notifyNotworkStatusChanged(true)
                    }

                    override fun onLost(network: Network) {
                        available = false
                        notifyNotworkStatusChanged(false)
                    }
                }

                // On N and later the callback follows only the system default network, so
                // onAvailable fires again for the new network when the default network switches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    registerDefaultNetworkCallback(callback)
                } else {
                    //API 24以下没有registerDefaultNetworkCallback
                    registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        callback
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a SecurityException when the network-state permission is
            // missing, is only logged; available keeps whatever value it already had.
            L.e(TAG, e.message.toString())
        }
    }

    /**
     * onChanged receives the same value that was just written to available.
     */
    interface NetworkStateChangedListener {

        fun onChanged(available: Boolean)
    }

    /**
     * Copy-on-write lets forEach in the notifier walk a snapshot, so adding or removing listeners
     * from another thread cannot throw during iteration.
     */
    private val listeners =
        CopyOnWriteArrayList<NetworkStateChangedListener>()

    /**
     * Each change launches its own coroutine, and listeners see the value captured at that change,
     * not whatever available holds when the coroutine runs.
     */
    private fun notifyNotworkStatusChanged(available: Boolean) {
        AppScope.mainScope.launch {
            listeners.forEach {
                it.onChanged(available)
            }
        }
    }
}
