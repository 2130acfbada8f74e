/*
 * Gets device identifiers through MdidSdkHelper and passes them to an optional AppIdsUpdater.
 * getDeviceIds first loads a certificate from assets and gives it to the SDK; once that succeeds,
 * later calls skip this step. Each call then sets a global timeout and initializes the SDK with
 * this object as its listener. Result codes that the code logs as failures send a new
 * IdSupplierImpl straight to onSupport. onSupport logs the identifiers and forwards the supplier
 * to appIdsUpdater.
 */
package com.dorbetia.live

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.text.trimIndent

class MIITIdsHelper(private val appIdsUpdater: AppIdsUpdater?) : IIdentifierListener {
    val TAG = "MIITIdsHelper"

    // SDK 版本号
    private val HELPER_VERSION_CODE = 20211214

    // SDK 证书文件名
    private val ASSET_FILE_NAME_CERT = "com.dorbetia.live.cert.pem"

    // 是否输出 SDK 的调试日志
    var isSDKLogOn = true

    // 检测版本是否匹配
    init {
        // A mismatch only logs a warning; construction and later calls go on as normal.
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.")
        }
    }

    /**
     * Only a successful InitCert sets this; while it is false, every getDeviceIds call reloads the
     * certificate and tries again.
     */
    private var isCertInit = false

    /**
     * 获取设备标识符
     */
    fun getDeviceIds(cxt: Context) {
        // 执行初始化
        if (!isCertInit) {
            // Only Error is caught around these SDK calls; an Exception thrown by them propagates
            // out of getDeviceIds.
            try {
                isCertInit = MdidSdkHelper.InitCert(
                    cxt,
                    loadPemFromAssetFile(
                        cxt,
                        ASSET_FILE_NAME_CERT
                    )
                )
            } catch (e: Error) {
                e.printStackTrace()
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed")
            }
        }
        val errCode: Int
        try {
            MdidSdkHelper.setGlobalTimeout(5000)
        } catch (e: Error) {
            e.printStackTrace()
        }
        // If InitSdk throws an Error, errCode becomes 0. That value matches no case, so the else
        // branch logs an unknown code and onSupport is not called.
        errCode = try {
            MdidSdkHelper.InitSdk(cxt, isSDKLogOn, this)
        } catch (e: Error) {
            e.printStackTrace()
            0
        }
        // This is created before the switch and handed to onSupport only by the branches that log
        // a failure.
        val supplier = IdSupplierImpl()
        when (errCode) {
            // The sync-ok and async-delay branches only log; onSupport is not called from here for
            // them.
            1008610 -> Log.i(
                TAG,
                "result ok (sync)"
            )
            1008615 -> {
                Log.w(TAG, "sdk call error")
                onSupport(supplier)
            }
            1008614 -> Log.i(
                TAG,
                "result delay (async)"
            )
            1008616 -> {
                Log.w(TAG, "cert not init or check not pass")
                onSupport(supplier)
            }
            1008612 -> {
                Log.w(TAG, "device not supported")
                onSupport(supplier)
            }
            1008611 -> {
                Log.w(TAG, "manufacturer not supported")
                onSupport(supplier)
            }
            1008613 -> {
                Log.w(TAG, "failed to load config file")
                onSupport(supplier)
            }
            else -> Log.w(TAG, "getDeviceIds: unknown code: $errCode")
        }
    }

    override fun onSupport(supplier: IdSupplier) {
        // With no updater, the supplier is dropped after the warning.
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null")
            return
        }
        // trimIndent removes the shared leading spaces and the blank first and last lines before
        // the text is logged.
        val ids = """
             support: ${if (supplier.isSupported) "true" else "false"}
             limit: ${if (supplier.isLimited) "true" else "false"}
             OAID: ${supplier.oaid}
             VAID: ${supplier.vaid}
             AAID: ${supplier.aaid}
             
             """.trimIndent()
        Log.d(TAG, "onSupport: ids: \n$ids")
        // The formatted string is only logged; the supplier object itself is what gets forwarded.
        appIdsUpdater.onIdsValid(supplier)
    }

    /**
     * 加载 assets 目录下的 cert 证书文件内容
     */
    private fun loadPemFromAssetFile(context: Context, pemName: String?): String {
        return try {
            // A null pemName throws NullPointerException, which is not an IOException and so
            // escapes the catch; the only caller passes ASSET_FILE_NAME_CERT.
            val `in` = context.assets.open(pemName!!)
            val br = BufferedReader(InputStreamReader(`in`))
            // use closes the reader, and the asset stream beneath it, whether reading succeeds or
            // fails.
            br.use {
                val builder = StringBuilder()
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    // Every line gets a trailing newline, so lines A and B come out as "A\nB\n".
                    builder.append(line)
                    builder.append('\n')
                }
                builder.toString()
            }
        } catch (e: IOException) {
            // Any IOException while opening or reading returns an empty string instead of
            // throwing.
            Log.e(TAG, "loadPemFromAssetFile failed")
            ""
        }
    }

    /**
     * Receives the IdSupplier from onSupport, which calls it only when an instance was given to
     * the constructor.
     */
    interface AppIdsUpdater {
        fun onIdsValid(ids: IdSupplier)
    }
}
