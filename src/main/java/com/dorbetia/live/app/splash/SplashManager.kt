/*
 * Decides whether to show a splash ad screen when the app returns to the foreground, and which
 * cached banner it shows. init marks the manager active and requests banners; BannerConfigObserver
 * stores them in sp, caches their files in lruCache and may call selectBanner. The lifecycle
 * callbacks count started activities and remember the activity and uptime when the count drops to
 * zero. When that same activity starts again, they reload the stored list through initConfig and
 * open ForegroundSplashActivity once the remote interval has passed. All state sits in this
 * singleton object.
 */
package com.dorbetia.live.app.splash

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.dorbetia.library.log.L
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.app.push.PushNotifyActivity
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.network.Network
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.lang.ref.WeakReference

object SplashManager {
    private const val TAG = "SplashManager"
    /**
     * BannerConfigObserver saves files here and selectBanner looks them up by the same cover and
     * icon keys.
     */
    internal val lruCache = FileLruCache("splash_cache")

    const val TYPE_DEFAULT = 0
    const val TYPE_LIVE_ROOM = 1
    const val TYPE_ACTIVITY = 2
    const val TYPE_ADVERTISEMENT = 3
    const val TYPE_NEW_FUNCTION = 4
    const val DEFAULT_TIME = 5_000

    /**
     * Set only by init; until then every lifecycle callback returns at once.
     */
    private var isInit = false
    private var _config = Config()
    val config: Config
        get() = _config

    class Config(
        val type: Int = TYPE_DEFAULT,
        val filePath: String = "",
        val fileType: Int = Config.NONE,
        val time: Int = 0, // 毫秒
        val roomId: Int =0,
        // 如果是活动页面(TYPE_ACTIVITY),则存的是跳转的地址
        val navPath: String = "",
        // 存的是图标
        val iconPath: String = ""
    ) {
        companion object {
            const val NONE = 0
            const val IMAGE = 1
            const val GIF = 2
            const val SVGA = 3
            const val VIDEO = 4

            /**
             * Checks suffixes case-sensitively: "a.svga" gives SVGA, "a.mp4" gives VIDEO, and
             * "a.GIF" or "a.webp" fall through to IMAGE.
             */
            fun getFileType(path: String): Int {
                if (path.isEmpty()) {
                    return NONE
                }
                if (path.endsWith(".svga")) {
                    return SVGA
                }
                if (path.endsWith(".gif")) {
                    return GIF
                }
                if (path.endsWith(".mp4")) {
                    return VIDEO
                }
                return IMAGE
            }
        }

        /**
         * NONE comes only from an empty path, so in practice this means no banner was applied or
         * the type is default.
         */
        fun isDefault() = type == TYPE_DEFAULT || filePath.isEmpty() || fileType == NONE
    }

    /**
     * The result is delivered on the main thread to BannerConfigObserver, which persists and
     * selects.
     */
    private fun requestConfig(context: Context) {
        L.i(TAG) { "requestConfig"}
        Network.proxy(LiveApi::class.java)
            .banner(4)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BannerConfigObserver(context))
    }

    fun init(context: Context) {
        L.i(TAG) { "init" }
        isInit = true
        requestConfig(context)
    }

    fun initConfig(context: Context) {
        try {
            // An empty or missing entry returns early and leaves the current config unchanged.
            val jsonArrayStr: String = sp.getString(KEY_BANNER_LIST, "")
            L.i(TAG) { "initConfig, jsonArrayStr=$jsonArrayStr" }
            if (jsonArrayStr.isEmpty()) {
                return
            }
            val list: List<LiveHotBanner> = Gson().fromJson<List<LiveHotBanner>>(jsonArrayStr, BannerListTypeToken().type)
            selectBanner(context, list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun selectBanner(context: Context, list: List<LiveHotBanner>?) {
        L.i(TAG) { "selectBanner" }
        if (list == null) {
            return
        }
        var selectBanner: LiveHotBanner? = null
        var selectFile: File? = null
        var selectIcon: File? = null
        // The first banner in list order whose cover file exists wins; its icon is taken even if
        // that file is missing.
        for (item in list) {
            val file = lruCache.get(context, item.cover)
            val iconFile = lruCache.get(context, item.icon)
            if (file?.exists() == true) {
                selectBanner = item
                selectFile = file
                selectIcon = iconFile
                L.d(TAG) { "selectBanner: selectBanner = banner: file=$file, iconFile=$iconFile" }
                break
            } else {
                L.d(TAG) { "selectBanner: file=$file, exists=${file?.exists()}; iconFile=$iconFile, exists=${iconFile?.exists()}" }
            }
        }
        if (selectBanner != null && selectFile != null) {
            // A live-room banner without a positive roomId is dropped and the previous config
            // stays in place.
            if (selectBanner.type == 1 && selectBanner.roomId <= 0) {
                return
            }
            // Type 1 maps to TYPE_LIVE_ROOM; every other banner type becomes TYPE_ACTIVITY.
            _config = Config(
            type = if(selectBanner.type == 1) TYPE_LIVE_ROOM else TYPE_ACTIVITY,
            filePath = selectFile.path, 
            fileType = Config.getFileType(selectFile.path),
            time = DEFAULT_TIME,
            roomId = selectBanner.roomId,
            navPath = selectBanner.path,
            // 已经处理过的Icon地址
            iconPath = selectIcon?.let {
                // The icon is kept only when it differs from the cover and is jpg, jpeg or png; an
                // icon "b.gif" gives "".
                if (it.path != selectFile.path) {
                    if (it.path.isImageFile()) {
                        it.path
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } ?: "")
            L.i(TAG) { "selectBanner, banner=${selectBanner.toJson()}" }
        }
    }

    private var startActivityCount = 0
    private var activityRef: WeakReference<Activity>? = null
    // 记录上次Activity可见时，当时的时间
    private var lastStopTimestamp = Long.MAX_VALUE

    fun onActivityStart(activity: Activity?) {
        if (!isInit) {
            return
        }
        // The count changes before the activity filter, so excluded screens still count as
        // started.
        startActivityCount++
        if (!checkActivity(activity)) {
            return
        }
        // Only the activity that was last stopped into the background can trigger the splash; any
        // other start clears the record.
        if (activityRef?.get() !== activity) {
            // 非最后显示的那个Activity
            clearActivity()
            return
        }
        // 记录当前时间戳
        val now = SystemClock.uptimeMillis()
        val splashConfig = SysProperties.splashConfigProperty.get()
        // intervalTime is multiplied by 1000, so a value of 30 needs at least 30000 ms of uptime
        // since the app went to the background.
        if (splashConfig != null && splashConfig.open
            && now - lastStopTimestamp >= splashConfig.intervalTime * 1000 && activity != null) {
            // 动态开启开屏广告页，且已过广告间隔
            // 读取（磁盘IO）拉取到的最新配置
            initConfig(activity.applicationContext)
            // If no usable banner is cached, the splash is skipped and the timestamp reset.
            if (config.isDefault()) {
                lastStopTimestamp = Long.MAX_VALUE
                return
            }
            // 显示广告页面
            showSplashDialog(activity)
        }
        // Reset after every check so that a later start without a new stop cannot show the splash
        // again.
        lastStopTimestamp = Long.MAX_VALUE
    }

    fun onActivityStop(activity: Activity?) {
        if (!isInit) {
            return
        }
        // An excluded or null activity also clears the timestamp, so a background time is never
        // recorded for it.
        startActivityCount--
        if (!checkActivity(activity)) {
            lastStopTimestamp = Long.MAX_VALUE
            return
        }
        // A count of zero or less means no started activity remains, i.e. the app has gone to the
        // background.
        if (startActivityCount <= 0 && activity != null) {
            activityRef?.clear()
            activityRef = WeakReference(activity)
            // 记录Activity退到后台时间
            lastStopTimestamp = SystemClock.uptimeMillis()
        }
    }

    fun onActivityDestroy(activity: Activity?) {
        if (!isInit) {
            return
        }
        if (activityRef?.get() === activity) {
            clearActivity()
        }
    }

    private fun showSplashDialog(activity: Activity) {
        ForegroundSplashActivity.start(activity)
    }
    
    private fun checkActivity(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        // Splash, live room, push-play, push-notify and the foreground splash itself never trigger
        // or record a splash.
        if (activity is SplashActivity || activity is LiveDetailActivity || activity is LivePushPlayActivity || activity is PushNotifyActivity || activity is ForegroundSplashActivity) {
            return false
        }
        // Users in teenager mode never get the splash.
        return !DataJavaModule.getUserInfo().teenager
    }

    private fun clearActivity() {
        activityRef?.clear()
        activityRef = null
        lastStopTimestamp = Long.MAX_VALUE
    }

    private fun String?.isImageFile(): Boolean {
        // The extension is lowercased first, so "x.PNG" counts as an image.
        return when (FileUtils.getFileExtension(this)?.lowercase()) {
            "jpg",
            "jpeg",
            "png" -> true
            else -> false
        }
    }

    private const val SP_NAME = "SplashManager_SP"
    private const val KEY_BANNER_LIST = "key_banner_list"

    /**
     * Created on first use and shared with BannerConfigObserver, which writes the banner list into
     * it.
     */
    internal val sp by lazy {
        SPUtils.getInstance(SP_NAME)
    }
}
