/*
 * Resolves the device OAID and shares it between callers. getOaid either answers from the cached
 * value or queues the caller and asks Umeng. When Umeng returns nothing, the Umeng listener falls
 * back to the ROM reader and then to the MIIT helper. Every outcome goes to onOaid, which stores
 * the value and calls the queued callbacks. getOaid and onOaid both do their work on one
 * single-thread executor, so checks, queueing and flushing run in the order they were submitted.
 */
package com.dorbetia.live.app.utils

import android.os.Build
import com.dorbetia.library.log.L
import com.dorbetia.live.MIITIdsHelper
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.bun.miitmdid.interfaces.IdSupplier
import com.sensorsdata.analytics.android.sdk.advert.oaid.impl.OAIDFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object OaidUtils {

    private const val TAG = "OaidUtils"
    private val executor = Executors.newSingleThreadExecutor()
    private val listeners = CopyOnWriteArrayList<Callback>()

    /**
     * An empty string means the OAID is not yet resolved. Once a non-empty value is stored, only
     * clear() can empty it again.
     */
    @Volatile
    var oaid = ""
        private set

    /**
     * 友盟OAID获取器
     */
    private val umengListener = OnGetOaidListener { umengOaid ->
        if (umengOaid.isNullOrEmpty()) {
            // Fallback order when Umeng gives null or empty: the ROM OAID first, then an empty
            // result on API 34 and above, then the MIIT helper. Any throwable reports an empty
            // value with the exception tag.
            try {
                /**
                 * 先尝试用神策方案获取
                 */
                val romOaid = getRomOaid()
                if (romOaid.isNotNullOrEmpty()) {
                    onOaid(romOaid!!, "OAIDFactory")
                } else if (isSkipVersion()) {
                    /**
                     * 安卓 14 及以上系统不再尝试工信部的方案
                     */
                    onOaid("", "MIITIdsHelper#api34")
                } else {
                    /**
                     * 最后试试工信部的方案
                     */
                    MIITIdsHelper(object : MIITIdsHelper.AppIdsUpdater {
                        override fun onIdsValid(ids: IdSupplier) {
                            onOaid(ids.oaid ?: "", "MIITIdsHelper")
                        }
                    }).run {
                        getDeviceIds(BaseUtils.getContext())
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                onOaid("", "MIITIdsHelper#exception")
            }
        } else {
            /**
             * 友盟SDK获取成功
             */
            onOaid(umengOaid, "Umeng")
        }
    }

    fun isSkipVersion(): Boolean {
        return Build.VERSION.SDK_INT >= 34
    }

    /**
     * 统一的OAID回调处理
     */
    private fun onOaid(oaid: String, tag: String) {
        executor.execute {
            // An empty result never replaces a cached value. In that case the pending callbacks
            // stay in the list and are not called for this result.
            if (OaidUtils.oaid != "" && oaid == "") {
                L.d(TAG) { "onOaid: OaidUtils.oaid=${OaidUtils.oaid}, oaid=${oaid}" }
                return@execute
            }
            OaidUtils.oaid = oaid
            L.d(TAG) { "onOaid: $oaid, tag=$tag, listeners.size=${listeners.size}" }
            /**
             * 将此前所有的回调统一回调出去
             */
            for (callback in listeners) {
                callback.callback(oaid, tag)
            }
            // Emptying the list after the loop means later callers get the stored value, or queue
            // again if it is empty.
            listeners.clear()
        }
    }

    fun getOaid(callback: Callback) {
        executor.execute {
            // While the value is unresolved, every call queues its callback and starts another
            // Umeng request. Whichever result arrives first flushes all callbacks queued so far.
            if (oaid == "") {
                listeners.add(callback)
                L.d(TAG) { "getOaid: oaid empty" }
                UMConfigure.getOaid(BaseUtils.getContext(), umengListener)
            } else {
                L.d(TAG) { "getOaid: Cache, $oaid" }
                callback.callback(oaid, "Cache")
            }
        }
    }

    /**
     * 神策方式获取OAID，失败时返回 null
     */
    fun getRomOaid(): String? {
        // Factory exceptions are printed and turned into null, so callers only need to check for
        // null or empty.
        return try {
            OAIDFactory.create(BaseUtils.getContext()).romOAID
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    /**
     * Resets the cache and drops pending callbacks on the calling thread, so the next getOaid asks
     * Umeng again.
     */
    fun clear() {
        oaid = ""
        listeners.clear()
    }

    interface Callback {
        fun callback(oaid: String, tag: String)
    }
}
