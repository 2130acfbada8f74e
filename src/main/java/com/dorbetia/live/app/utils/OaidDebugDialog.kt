/*
 * Shows a debug list dialog in which each entry asks one OAID source for the device identifier and
 * logs the result, mostly with elapsed milliseconds, so the sources can be compared. Each click
 * only starts the requests and returns, and results appear later in the log. The OaidUtils entry
 * resets that object's cache and then tests its queued, cached and delayed paths.
 */
package com.dorbetia.live.app.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.MIITIdsHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.sensorsdata.analytics.android.sdk.advert.oaid.SAOaidHelper
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

object OaidDebugDialog {
    private const val TAG = "OaidDebugDialog"

    /**
     * The item callback is attached once, when the builder is built, so every dialog that show()
     * creates uses the same handlers.
     */
    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context).apply {
            items("神策", "神策-getRomOaid", "友盟", "工信部", "OaidUtils")
            itemsCallback { dialog, itemView, position, text ->
                when (text) {
                    "神策" -> {
                        // The lookup runs on a new thread, so the click handler returns before it
                        // finishes, and t0 is taken on that thread.
                        thread {
                            val t0 = System.currentTimeMillis()
                            SAOaidHelper.getOpenAdIdentifier(context).run {
                                L.d(TAG) { "神策 oaid: $this, 消耗时间=${System.currentTimeMillis() - t0}" }
                            }
                        }
                    }

                    "神策-getRomOaid" -> {
                        thread {
                            val t0 = System.currentTimeMillis()
                            // getRomOaid catches its own failures and returns null, which the
                            // template logs as the text "null".
                            OaidUtils.getRomOaid().run {
                                L.d(TAG) { "神策-getRomOaid oaid: $this, 消耗时间=${System.currentTimeMillis() - t0}" }
                            }
                        }
                    }

                    "友盟" -> {
                        // Both requests share one start time, and only B logs elapsed time, so its
                        // figure runs from before request A to the B callback.
                        val t0 = System.currentTimeMillis()
                        UMConfigure.getOaid(context) {
                            L.d(TAG) { "友盟A oaid: $it" }
                        }
                        UMConfigure.getOaid(context) {
                            L.d(TAG) { "友盟B oaid: $it，消耗时间=${System.currentTimeMillis() - t0}" }
                        }
                    }

                    "工信部" -> {
                        val t0 = System.currentTimeMillis()
                        // Two separate helpers are started one after the other, so the A and B
                        // lines show whether repeated calls give the same ids and how long each
                        // took.
                        MIITIdsHelper(object : MIITIdsHelper.AppIdsUpdater {
                            override fun onIdsValid(ids: IdSupplier) {
                                L.d(TAG) {
                                    "onIdsValid A: aaid:${ids.aaid}, oaid:${ids.oaid}, 消耗时间=${System.currentTimeMillis() - t0}"
                                }
                            }
                        }).getDeviceIds(context)

                        MIITIdsHelper(object : MIITIdsHelper.AppIdsUpdater {
                            override fun onIdsValid(ids: IdSupplier) {
                                L.d(TAG) {
                                    "onIdsValid B: aaid:${ids.aaid}, oaid:${ids.oaid}, 消耗时间=${System.currentTimeMillis() - t0}"
                                }
                            }
                        }).getDeviceIds(context)
                    }

                    "OaidUtils" -> {
                        // After the reset, A and B are queued in order on the OaidUtils executor,
                        // and only A shows a toast.
                        OaidUtils.clear()
                        OaidUtils.getOaid(object : OaidUtils.Callback {
                            override fun callback(oaid: String, tag: String) {
                                Toasty.showShort("OaidUtils: $oaid, tag=$tag")
                                L.d(TAG) { "A, $oaid, tag=$tag" }
                            }
                        })
                        OaidUtils.getOaid(object : OaidUtils.Callback {
                            override fun callback(oaid: String, tag: String) {
                                L.d(TAG) { "B, $oaid, tag=$tag" }
                            }
                        })
                        // If a value has been stored after one second, C is answered with the tag
                        // "Cache". Otherwise it joins the pending callbacks.
                        AppScope.mainScope.launch {
                            delay(1000)
                            OaidUtils.getOaid(object : OaidUtils.Callback {
                                override fun callback(oaid: String, tag: String) {
                                    L.d(TAG) { "C, $oaid, tag=$tag" }
                                }
                            })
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
