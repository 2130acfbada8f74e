/*
 * Builds a developer menu on DebugListDialog. Its entries call a debug timestamp API, log DNS
 * lookups for known hosts, open demo screens, delete Glide's disk cache and clear stored data.
 * Others force crashes, show a toast or open a nested gray-config menu. All entries are registered
 * in init, so constructing the Builder prepares the list and show displays it.
 */
package com.dorbetia.live.home.live

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.baseui.demo.GlideDemoActivity
import com.dorbetia.baseui.demo.ZpDownloadDemoActivity
import com.dorbetia.component.DebugListDialog
import com.dorbetia.gray.config.GrayConfigDebug
import com.dorbetia.gray.config.GrayConfigManager
import com.dorbetia.gray.config.GrayProperty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.dao.LiveGuideDAO
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.sawa.base.network.domain.ZPDomainService
import com.dorbetia.setting.dao.SettingDAO
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tencent.bugly.crashreport.CrashReport

import java.io.File

import kotlinx.coroutines.delay

object HomeOtherDebugDialog {
    private const val TAG = "HomeOtherDebugDialog"

    /**
     * The context defaults to the current top activity, so callers can build the menu without
     * passing one.
     */
    class Builder(val context: Context = ActivityUtils.getTopActivity()) {
        val builder = DebugListDialog.Builder(context)
        /**
         * Lazy, so the API proxy is created only when the ts entry first runs.
         */
        private val sysApi by lazy { Network.proxy(SysApi::class.java) }

        init {
            val activity = ZpActivityUtils.getTopActivity() as FragmentActivity
            builder.addItem("astd ts") {
                // The error callback logs a failed debugTs call.
                AppScope.ioScope.launchIO({ error ->
                    L.d(TAG, "debugTs failed: $error")
                }) {
                    // The network call runs in the IO scope; a failure reaches the error callback
                    // instead of crashing the menu.
                    val ts = sysApi.debugTs()
                    L.d(TAG, "ts=$ts")
                }
            }.addItem("域名替换测试") {
                // A null result is treated as empty, and hosts with no addresses are skipped, so
                // only resolved mappings are logged.
                Hosts.httpDnsHosts.forEach { host ->
                    val ips = ZPDomainService.queryHost(host) ?: emptyList()
                    if (ips.isNotEmpty()) {
                        L.d(TAG) {
                            "$host -> $ips"
                        }
                    }
                }
            }.addItem("Glide Demo") {
                context.startActivity(
                    Intent(
                        context,
                        GlideDemoActivity::class.java
                    )
                )
            }.addItem("删除glide缓存") {
                // return@addItem leaves only this click handler when no cache directory is
                // available.
                val cacheDir = context.cacheDir ?: return@addItem
                // Targets only Glide's disk cache folder by name inside the app cache directory;
                // other cached files stay.
                val file = File(cacheDir, "image_manager_disk_cache")
                ZpFileUtils.delete(file)
                L.d(TAG, "$file 已删除")
            }.addItem("ZpDownload demo") {
                context.startActivity(
                    Intent(
                        context,
                        ZpDownloadDemoActivity::class.java
                    )
                )
            }.addItem("SettingDAO.clear") {
                SettingDAO().clear()
                // The app is relaunched right after clearing, so it starts again from the emptied
                // settings.
                AppUtils.relaunchApp(true)
            }.addItem("GrayConfig") {
                grayConfig()
            }.addItem("触发crash") {
                // The exception escapes the click handler uncaught, producing a real crash.
                throw RuntimeException("调试触发crash")
            }.addItem("触发native crash") {
                CrashReport.testNativeCrash()
            }.addItem("Toasty.showShort") {
                Toasty.showShort(R.string.live_language)
            }.addItem("LiveGuideDAO.clear") {
                LiveGuideDAO().clear()
            }
        }

        fun show(): DebugListDialog {
            return builder.show()
        }

        private fun grayConfig() {
            // The nested menu is built anew and shown each time the GrayConfig entry is picked.
            DebugListDialog.Builder(context).addItem("store测试") {
                GrayConfigDebug.testStore()
            }.addItem("GrayProperty测试") {
                GrayConfigDebug.testGrayProperty()
            }.addItem("接口测试") {
                // Clears stored config and fetches again, then waits 1000 ms so the fetch has time
                // to land before test_uuid_mod is read under the Install and DeviceId scopes.
                AppScope.launchIO {
                    GrayConfigManager.clear()
                    GrayConfigManager.debugGetGrayConfig()
                    delay(1000)
                    val installTestValue = GrayConfigManager.getScopeConfig("test_uuid_mod", GrayProperty.Scope.Install)
                    val uuidTestValue = GrayConfigManager.getScopeConfig("test_uuid_mod", GrayProperty.Scope.DeviceId)
                    L.d(TAG, "grayConfig: installTestValue=$installTestValue, uuidTestValue=$uuidTestValue")
                }
            }.addItem("clear") {
                // Clears stored gray config without fetching again.
                GrayConfigManager.clear()
            }.show()

        }
    }

}
