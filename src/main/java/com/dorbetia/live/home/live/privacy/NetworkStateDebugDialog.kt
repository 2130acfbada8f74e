/*
 * Builds a two-item debug dialog that logs network hardware addresses through PrivacyProxyCall.
 * One item reads the MAC from the current WifiInfo, and the other walks every NetworkInterface and
 * logs each one's hardware address. The Builder wires everything in its initializer, and show
 * displays the dialog.
 */
package com.dorbetia.live.home.live.privacy

import android.content.Context
import android.net.wifi.WifiManager
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.privacy_proxy.PrivacyProxyCall
import java.net.NetworkInterface

/**
 * 点击按钮，输出 WifiInfo、NetworkInterface 多个方法执行结果数据
 */
internal class NetworkStateDebugDialog {
    companion object {
        private const val TAG = "NetworkStateDebugDialog"
    }

    class Builder (val context: Context) {
        val builder = MaterialDialog.Builder(context)

        init {
            builder.items(
                "getMacAddress",
                "getHardwareAddress",
            ).itemsCallback { _, _, _, text ->
                if (text == "getMacAddress") {
                    // The safe cast and the connectionInfo null check end the tap silently, via
                    // return@itemsCallback, when no WifiManager or connection info is available.
                    // Any exception thrown by these calls is caught and its stack trace printed
                    // rather than escaping the dialog callback.
                    try {
                        val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                        val wifiInfo = wifiManager?.connectionInfo
                        if (wifiInfo == null) return@itemsCallback
                        val macAddress = PrivacyProxyCall.Proxy.getMacAddress(wifiInfo)
                        LogManager.d(TAG) {
                            "WifiInfo.macAddress=$macAddress"
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } else if (text == "getHardwareAddress") {
                    val activeNetworkInterfaces = NetworkInterface.getNetworkInterfaces()
                    // Turning the enumeration into a list lets forEach write one log line per
                    // interface, prefixed with that interface's name.
                    val networkInterfaces = activeNetworkInterfaces.toList()
                    networkInterfaces.forEach {
                        val byteArray = PrivacyProxyCall.Proxy.getHardwareAddress(it)
                        LogManager.d(TAG) {
                            "${it.name}: bytes=$byteArray"
                        }
                    }
                }
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
