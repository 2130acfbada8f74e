/*
 * Keeps the app running after certain uncaught exceptions instead of letting them end the thread.
 * It installs itself as the default uncaught exception handler and keeps the previous handler.
 * Each exception is checked against a config list read from system properties, which is reloaded
 * whenever properties change. On the first match it runs that config's recovery actions and
 * re-enters the current thread's message loop. Any other exception goes to the previous handler,
 * and each return to the foreground after the first one refreshes the config.
 */
package com.dorbetia.protect

import android.os.Environment
import android.os.Looper
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.app.event.AppEvent
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.CrashProtectConfig
import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import com.dorbetia.live.base.ext.collectLatestIn
import com.dorbetia.live.base.viewmodel.SysViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

object CrashProtect: Thread.UncaughtExceptionHandler {

    private const val TAG = "CrashProtect"

    /**
     * Receives every exception that no config matches; when null, such exceptions get no further
     * handling here.
     */
    private var oldHandler: Thread.UncaughtExceptionHandler? = null
    var configList: List<CrashProtectConfig> = ArrayList()
    private val sysViewModel by lazy { SysViewModel() }
    var isFirst = true

    fun init() {
        L.i(TAG) { "init" }
        //设置该 CrashHandler 为程序的默认处理器
        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Without this check, a repeated init would store this object as oldHandler, and
        // delegating to it would recurse without end.
        if (currentHandler != this) {
            oldHandler = currentHandler
            Thread.setDefaultUncaughtExceptionHandler(this)
        }

        AppScope.launch {
            // Loads the list once up front so matching works before any property change;
            // collectLatest cancels an update that is still running when a newer change arrives.
            updateConfigList()
            SysPropertiesUtils.propertyChangedFlow.collectLatest {
                updateConfigList()
            }
        }
        AppEventManager.eventFlow.filterIsInstance<AppEvent.OnForeground>()
            .collectLatestIn(AppScope.mainScope) {
                // The first OnForeground event is skipped, so only later returns to the foreground
                // refresh the config.
                if (isFirst) {
                    isFirst = false
                    return@collectLatestIn
                }
                updateConfig()
            }
        L.i(TAG) { "init success" }
    }

    suspend fun updateConfigList() {
        withContext(Dispatchers.Default) {
            val newConfigList = SysProperties.crashProtectConfig.get()
            L.i(TAG) { "updateConfigList $newConfigList" }
            // A null read keeps the previous list instead of clearing it.
            if (newConfigList == null) return@withContext
            configList = newConfigList
        }
    }

    /**
     * 当有未捕获的异常发生时，系统会回调此接口
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (needBandage(e)) {
            L.e(TAG, "uncaughtException: $e")
            bandage()
            return
        }
        oldHandler?.uncaughtException(t, e)
    }

    private fun needBandage(e: Throwable): Boolean {
        // Only the first matching config acts; it clears the cache, finishes the page, updates the
        // config and shows a toast, each only if set and in that order.
        configList.forEach { config ->
            if (config.isMatch(e)) {
                if (config.clearCache) {
                    clearAppCache() //清除app缓存
                }
                if (config.finishPage) {
                    finishPage()
                }
                if (config.updateConfig) {
                    updateConfig()
                }
                config.toast?.let { toast ->
                    if (toast.isEmpty()) return@let
                    // The toast is posted to the main scope because the crashing thread may not be
                    // the main thread.
                    AppScope.mainScope.launch {
                        Toasty.showLong(toast)
                    }
                }
                return true
            }
        }
        return false
    }

    private fun bandage(){
        try {
            val looper = Looper.myLooper()
            // loop() blocks while the loop runs; on a thread without a looper nothing happens and
            // the thread ends once the handler returns.
            if (looper != null) Looper.loop()//在当前线程重新进入消息循环，再次抛出的异常交回 uncaughtException 处理
        } catch (e: Throwable) {
            // A later exception from the resumed loop is matched again; if it matches, bandage
            // runs one call deeper on the same stack.
            uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun clearAppCache() {
        val application = GlobalContext.get()
        // Failures here are printed and ignored, so the remaining recovery actions still run.
        try { // 清除应用内部存储 - /data/data/包名/cache 目录
            ZpFileUtils.deleteAllInDir(application.cacheDir)
            // 清除应用内部存储 - /data/data/包名/files 目录
            ZpFileUtils.deleteAllInDir(application.filesDir)
            // 清除外部存储 - /sdcard/Android/data/包名/ 下的 cache 和 files 目录
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                ZpFileUtils.deleteAllInDir(application.externalCacheDir)
                ZpFileUtils.deleteAllInDir(application.getExternalFilesDir(null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun finishPage() {
        val activity = ZpActivityUtils.getTopActivity()
        activity?.finish()
    }

    /**
     * Used by both the crash path and foreground events; any exception from getConfig is printed
     * and swallowed.
     */
    fun updateConfig(){
        try {
            sysViewModel.getConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
