/*
 * Holds the app's server-driven settings as one process-wide singleton. Most settings live in
 * Property holders that start with built-in defaults; initConfig reads each one by key through
 * SysPropertiesUtils and stores it, so readers see the defaults until initConfig has run and the
 * fetched values after it. webConfig and techConfig instead parse their JSON from
 * SysConfigUtil.sysConfigJSON on every access and fall back to an empty bean. scheme is kept in a
 * key-value cache rather than a Property. The log upload helpers all parse the one comma-separated
 * logAutoUploadConfig string, and each picks its own field with its own fallback.
 */
package com.dorbetia.live.base.config

import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.base.config.bean.AbTestRoomConfig
import com.dorbetia.live.base.config.bean.AboutUsItemProperty
import com.dorbetia.live.base.config.bean.ApmConfig
import com.dorbetia.live.base.config.bean.LantarexLogConfig
import com.dorbetia.live.base.config.bean.BuyConfig
import com.dorbetia.live.base.config.bean.CallEntryMark
import com.dorbetia.live.base.config.bean.CdnConfig
import com.dorbetia.live.base.config.bean.ChatRoomUnlockLayoutLevel
import com.dorbetia.live.base.config.bean.CrashProtectConfig
import com.dorbetia.live.base.config.bean.DevConfig
import com.dorbetia.live.base.config.bean.ImageCompressConfig
import com.dorbetia.live.base.config.bean.OpenStarHunt
import com.dorbetia.live.base.config.bean.PartyConfig
import com.dorbetia.live.base.config.bean.ProfileConfig
import com.dorbetia.live.base.config.bean.Property
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.base.config.bean.RiskConfig
import com.dorbetia.live.base.config.bean.RoomRefreshTime
import com.dorbetia.live.base.config.bean.SplashConfig
import com.dorbetia.live.base.config.bean.TechnologyConfig
import com.dorbetia.live.base.config.bean.WebConfig
import com.dorbetia.live.base.config.bean.WechatWithdrawConfig
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import com.dorbetia.sawa.base.extension.gson
import com.google.gson.reflect.TypeToken

/**
 * 所有系统配置
 */
object SysProperties {

    /**
     * Nullable with no default bean: it stays null until initConfig stores the "open_star_hunt"
     * value, and stays null if that lookup yields null.
     */
    val openStarHuntProperty = Property<OpenStarHunt?>(null)

    val profileConfigProperty = Property<ProfileConfig?>(null)
    /**
     * Never returns null: if initConfig has not run, or the "profile" lookup gave null, a fresh
     * ProfileConfig with its own defaults is returned, and that fallback is not stored back into
     * profileConfigProperty.
     */
    fun profile(): ProfileConfig {
        return profileConfigProperty.get() ?: ProfileConfig()
    }

    /**
     * Not cached: each read looks up "web_config" in the current sysConfigJSON and runs Gson
     * again, so it reflects the latest system config but costs one parse per access.
     */
    val webConfig: WebConfig
        get() {
            // Any exception from the lookup or from Gson is printed and treated like a missing
            // key, so a malformed value gives the default bean instead of failing the caller.
            var webConfig = try {
                if (SysConfigUtil.sysConfigJSON.has("web_config")) {
                    val webConfigString = SysConfigUtil.sysConfigJSON.opt("web_config")?.toString()
                    webConfigString?.let {
                        gson.fromJson<WebConfig>(it, object : TypeToken<WebConfig>() {}.type)
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Covers the missing key, the caught exception and Gson returning null alike, so the
            // getter always hands back a WebConfig.
            if (webConfig == null) {
                webConfig = WebConfig()
            }
            return webConfig
        }

    val splashConfigProperty = Property<SplashConfig?>(null)

    /**
     * Same lookup, parse and fallback path as webConfig, keyed by "technology_config": it parses
     * afresh on each call, and any exception or missing key gives a default TechnologyConfig.
     */
    fun techConfig(): TechnologyConfig {
        var config = try {
            if (SysConfigUtil.sysConfigJSON.has("technology_config")) {
                val configString = SysConfigUtil.sysConfigJSON.opt("technology_config")?.toString()
                configString?.let {
                    gson.fromJson<TechnologyConfig>(it, object : TypeToken<TechnologyConfig>() {}.type)
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (config == null) {
            config = TechnologyConfig()
        }
        return config
    }

    /**
     * 是否开启附近分类
     */
    val openNearbyCategoryProperty = Property(true)

    /**
     * 是否开启官方频道
     */
    val openOfficialChannelProperty = Property(true)

    val openProfileScan = Property(true)

    val youthUseTimeout = Property(0L)

    /**
     * 关于我们条目配置
     */
    val aboutUsItemsProperty = Property<List<AboutUsItemProperty>?>(null)

    /**
     * 关于我们版权信息
     */
    val aboutCopyrightProperty = Property("")

    /**
     * 关于我们分享链接
     */
    val aboutShareUrl = Property("")

    /**
     * http事件策略，默认0
     */
    val httpEventStrategyProperty = Property(0)

    /**
     * 是否展示粉丝任务入口
     */
    val showFansTaskEntryProperty = Property(false)

    /**
     * 是否开启pk rank榜
     */
    val openPkRankProperty = Property(false)

    /**
     * 是否展示pk rank玩法介绍入口
     */
    val showPkRankInfoProperty = Property(false)

    /**
     * pk排行榜h5活动地址
     */
    val pkRankActivityUrl = Property("")

    /**
     * 用户任务h5帮助地址
     */
    val userTaskHelpUrl = Property("")

    val callEntryMarkProperty = Property<List<CallEntryMark>?>(null)

    /**
     * 是否显示刮刮乐入口
     */
    val openScratchTicket = Property(false)

    /**
     * 是否显示直播资源
     */
    val openLiveResourceProperty = Property(true)

    /**
     * 是否显示广告
     */
    val openAdvertiseProperty = Property(true)

    /**
     * 是否开启sahna节目功能
     */
    val openSahnaProgrammes = Property(false)

    /**
     * 是否开启社交组件的相关策略
     */
    val openSocialStrategy = Property("")

    /**
     * 是否显示新版新人榜
     */
    val showRookieRankList = Property(true)

    /**
     * 是否打开自定义视频渲染器
     */
    val openExternalVideoRender = Property(true)

    /**
     * 是否打开电影音乐tab
     */
    val openFilmMusicTab = Property(false)

    /**
     * 支付配置
     */
    val payInfo = Property(BuyConfig())

    /**
     * A plain var rather than a Property: initConfig replaces the whole object, so code that kept
     * a reference to the earlier DevConfig keeps seeing that old instance.
     */
    var devConfig: DevConfig = DevConfig()

    var closeSplash = Property(false)

    /**
     * 百万王者车手解释按钮的url
     */
    var millionCarExplainBtnUrl = Property("")

    /**
     * 百万王者车手解释的url
     */
    var millionCarExplainUrl = Property("")

    /**
     * 是否展示百万王者车手入口
     */
    var millionCarShowEntry = Property(false)

    /**
     * 百万王者车手   排名url
     */
    var millionCarRankUrl = Property("")

    /**
     * 是否展示首页用户任务入口
     */
    var showHomeUserTaskEntry = Property(true)

    /**
     * 是否开启call派对模式
     */
    var openPartyMode = Property(true) // 默认开启

    /**
     * 直播间刷新时间
     */
    var roomRefreshTime = Property(RoomRefreshTime())

    /**
     * 用户端房间渲染画面大小，默认360
     */
    var audienceZegoVideoSize = Property(360)

    /**
     * 房间ab test配置
     */
    var abTestRoomConfig = Property(AbTestRoomConfig())

    /**
     * 日志配置
     */
    var lantarexLogConfig = Property(LantarexLogConfig())

    /**
     * 是否读取内容提供者，默认开启
     */
    var readContentProvider = Property(true)

    /**
     * CP是否清除剪切板
     */
    var clearClipboardForCP = Property(false)

    /**
     * 日志捕获配置
     */
    var logCatchConfig = Property("")

    /**
     * 日志上传配置，逗号分隔的五项：上传概率、时间间隔、最小size、上传等级、写入等级
     */
    var logAutoUploadConfig = Property("")

    /**
     * 自动上传概率
     */
    fun logAutoUploadEnablePercent(): Int {
        // The string must split into exactly five comma-separated fields. Anything else falls
        // through to 0, including the empty default, which splits into one empty field.
        val config = logAutoUploadConfig.get()
        try {
            val split = config.split(',')
            if (split.size == 5) {
                val percent = split[0].toInt()
                // Caps only the upper end: "150,60000,2048,2,4" gives 100 and "30,60000,2048,2,4"
                // gives 30. A first field that is not an integer throws NumberFormatException,
                // which is caught below and also yields 0.
                return percent.coerceAtMost(100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 自动上传时间间隔
     */
    fun logAutoUploadInterval(): Long {
        val config = logAutoUploadConfig.get()
        try {
            val split = config.split(',')
            if (split.size == 5) {
                // The second field is returned unchanged. The 5 * 60 * 1000 = 300000 fallback is
                // used only when there are not five fields or that field fails to parse as a Long.
                val interval = split[1].toLong()
                return interval
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 默认300秒
        return 5 * 60 * 1000L
    }

    /**
     * 日志上传最小 size
     */
    fun logAutoUploadMinSize(): Long {
        val config = logAutoUploadConfig.get()
        try {
            val split = config.split(',')
            if (split.size == 5) {
                // Third field: for example, "30,60000,4096,2,4" gives 4096. Otherwise the 2 * 1024
                // = 2048 fallback applies.
                val minSize = split[2].toLong()
                return minSize
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 默认2048
        return 2 * 1024L
    }

    /**
     * 日志上传的等级
     */
    fun logAutoUploadLevel(): Int {
        val config = logAutoUploadConfig.get()
        try {
            val split = config.split(',')
            if (split.size == 5) {
                val logLevelValue = split[3].toInt()
                // Buckets the raw number against the ZPLog level constants in order. A value at or
                // below debug becomes debug, one above debug but at or below info becomes info,
                // and anything higher becomes error, so the result is always one of these three
                // levels.
                return when {
                    logLevelValue <= ZPLog.Level.debug -> {
                        ZPLog.Level.debug
                    }
                    logLevelValue <= ZPLog.Level.info -> {
                        ZPLog.Level.info
                    }
                    else -> {
                        ZPLog.Level.error
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 默认只上传errlog
        return ZPLog.Level.error
    }

    /**
     * log写入的等级
     */
    fun logWriteLevel(): Int {
        val config = logAutoUploadConfig.get()
        try {
            val split = config.split(',')
            if (split.size == 5) {
                val logLevelValue = split[4].toInt()
                // Same bucketing as logAutoUploadLevel, but on the fifth field. The fallback here
                // is info, not error, so a missing or broken config yields info for writing while
                // the upload level yields error.
                return when {
                    logLevelValue <= ZPLog.Level.debug -> {
                        ZPLog.Level.debug
                    }
                    logLevelValue <= ZPLog.Level.info -> {
                        ZPLog.Level.info
                    }
                    else -> {
                        ZPLog.Level.error
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 默认只生产error、info级别log
        return ZPLog.Level.info
    }

    /**
     * The getter reads the "scheme" entry of the "scheme" KV cache on each access and returns ""
     * when it is absent or null. The setter writes the cache first, so later reads return the new
     * value through the cache.
     */
    var scheme: String = ""
        get() = UniversalHook.getKVCache("scheme").getString("scheme", "") ?: ""
        set(value) {
            UniversalHook.getKVCache("scheme").put("scheme", value)
            field = value
        }

    val imageCompressConfig = Property(ImageCompressConfig())

    val apmThreshold = Property(0)

    /**
     * 拉流配置
     */
    val pullStreamConfig = Property(PullStreamConfig())

    /**
     * apm配置
     */
    var apmConfig = Property(ApmConfig())
        /**
         * Only the reference is locked: outside code cannot point apmConfig at another Property.
         * The held ApmConfig is changed through set, as initConfig does.
         */
        private set

    val wechatWithdrawConfig = Property(WechatWithdrawConfig())

    /**
     * Reads each key through SysPropertiesUtils in turn and stores it. Entries written with ?:
     * Default() reset their Property to a fresh default when the lookup yields null, while entries
     * wrapped in ?.let keep whatever value the Property already held.
     */
    fun initConfig() {
        openStarHuntProperty.set(
            SysPropertiesUtils.get(
                "open_star_hunt",
                OpenStarHunt::class.java
            )
        )

        profileConfigProperty.set(
            SysPropertiesUtils.get(
                "profile",
                ProfileConfig::class.java
            )
        )

        splashConfigProperty.set(
            SysPropertiesUtils.get(
                "splash_config",
                SplashConfig::class.java
            )
        )

        // A null from the "pay" lookup is replaced with a fresh BuyConfig, so payInfo drops back
        // to its defaults if a later run lacks the key.
        payInfo.set(
            SysPropertiesUtils.get(
                "pay",
                BuyConfig::class.java
            ) ?: BuyConfig()
        )

        openNearbyCategoryProperty.set(
            SysPropertiesUtils.getBoolean(
                "open_nearby_category",
                true
            )
        )

        openOfficialChannelProperty.set(
            SysPropertiesUtils.getBoolean(
                "open_official_channel",
                true
            )
        )
        openProfileScan.set(
            SysPropertiesUtils.getBoolean(
                "open_profile_scan",
                true
            )
        )
        youthUseTimeout.set(
            SysPropertiesUtils.getLong(
                "youth_use_timeout",
                0L
            )
        )
        openScratchTicket.set(
            SysPropertiesUtils.getBoolean(
                "open_scratch_ticket_new",
                false
            )
        )
        millionCarExplainUrl.set(SysPropertiesUtils.getString("million_car_explain_url"))
        millionCarExplainBtnUrl.set(SysPropertiesUtils.getString("million_car_explain_btn_url"))
        millionCarShowEntry.set(SysPropertiesUtils.getBoolean("million_car_show_entry", false))
        millionCarRankUrl.set(SysPropertiesUtils.getString("million_car_rank_url", ""))

        // The list is parsed only when the string is non-empty; on an empty value
        // aboutUsItemsProperty keeps its previous value, which is null at first. Gson exceptions
        // are not caught here, so a malformed list leaves initConfig before the keys after it are
        // read.
        run {
            val aboutUsItemsString = SysPropertiesUtils.getString("about_us_items")
            if (aboutUsItemsString.isNotEmpty()) {
                val list = SysPropertiesUtils.gson.fromJson<List<AboutUsItemProperty>>(
                    aboutUsItemsString,
                    object : TypeToken<List<AboutUsItemProperty>>() {}.type
                )
                aboutUsItemsProperty.set(list)
            }
        }
        aboutCopyrightProperty.set(SysPropertiesUtils.getString("about_copyright"))
        aboutShareUrl.set(SysPropertiesUtils.getString("about_share_url"))
        httpEventStrategyProperty.set(SysPropertiesUtils.getInt("http_event_strategy", 0))
        showFansTaskEntryProperty.set(SysPropertiesUtils.getBoolean("show_fans_task_entry", false))
        openPkRankProperty.set(SysPropertiesUtils.getBoolean("open_pk_rank", false))
        showPkRankInfoProperty.set(SysPropertiesUtils.getBoolean("show_pk_rank_info", false))
        pkRankActivityUrl.set(SysPropertiesUtils.getString("pk_rank_activity_url"))
        userTaskHelpUrl.set(SysPropertiesUtils.getString("user_task_help_url"))
        // Same non-empty guard as about_us_items: an empty call_entry_mark string leaves
        // callEntryMarkProperty untouched.
        run {
            val callEntryMarkString = SysPropertiesUtils.getString("call_entry_mark")
            if (callEntryMarkString.isNotEmpty()) {
                val bean: List<CallEntryMark> = SysPropertiesUtils.gson.fromJson(
                    callEntryMarkString,
                    object : TypeToken<List<CallEntryMark>>() {}.type
                )
                callEntryMarkProperty.set(bean)
            }
        }
        openLiveResourceProperty.set(SysPropertiesUtils.getBoolean("open_live_resource", true))
        openAdvertiseProperty.set(SysPropertiesUtils.getBoolean("open_advertise", true))
        openSahnaProgrammes.set(SysPropertiesUtils.getBoolean("open_sahna_programmes", false))
        openSocialStrategy.set(SysPropertiesUtils.getString("open_social_strategy", ""))
        showRookieRankList.set(SysPropertiesUtils.getBoolean("show_rookie_rank", true))
        openExternalVideoRender.set(SysPropertiesUtils.getBoolean("open_external_video_render", true))
        openFilmMusicTab.set(SysPropertiesUtils.getBoolean("open_film_music_tab", false))
        devConfig =
            SysPropertiesUtils.get("dev_config", DevConfig::class.java) ?: DevConfig()
        closeSplash.set(SysPropertiesUtils.getBoolean("close_splash", false))
        openPartyMode.set(SysPropertiesUtils.getBoolean("open_party_mode", true)) // 默认开启
        showHomeUserTaskEntry.set(SysPropertiesUtils.getBoolean("show_home_user_task_entry", true))
        // A null lookup is swapped for a fresh RoomRefreshTime because roomRefreshTime holds a
        // non-null type.
        val refreshConfig = SysPropertiesUtils.get("room_refresh_time", RoomRefreshTime::class.java)
            ?: RoomRefreshTime()
        roomRefreshTime.set(refreshConfig)
        // ab test
        abTestRoomConfig.set(SysPropertiesUtils.get("abtest_room_config", AbTestRoomConfig::class.java) ?: AbTestRoomConfig())
        // 用户端房间渲染画面大小
        audienceZegoVideoSize.set(SysPropertiesUtils.getInt("audience_zego_video_size", 360))
        readContentProvider.set(SysPropertiesUtils.getBoolean("read_content_provider", true))
        clearClipboardForCP.set(SysPropertiesUtils.getBoolean("clear_clipboard_for_cp", false))
        logCatchConfig.set(SysPropertiesUtils.getString("log_catch_config", ""))
        // Stored raw; the five fields are parsed by the log upload helpers above each time they
        // are called.
        logAutoUploadConfig.set(SysPropertiesUtils.getString("log_auto_upload_config_v2", ""))

        // Goes through the scheme setter, so the value is written into the KV cache as well.
        scheme = SysPropertiesUtils.getString("scheme")


        imageCompressConfig.set(
            SysPropertiesUtils.get("image_compress_config", ImageCompressConfig::class.java)
                ?: ImageCompressConfig()
        )

        // No default is passed here, so the value stored for a missing key is whatever
        // SysPropertiesUtils.getInt returns by default.
        apmThreshold.set(SysPropertiesUtils.getInt("apm_threshold"))

        // Unlike the ?: style above, a null lookup leaves apmConfig as it was, so a repeated
        // initConfig keeps the previously loaded ApmConfig.
        SysPropertiesUtils.get("apm", ApmConfig::class.java)?.let {
            apmConfig.set(it)
        }

        SysPropertiesUtils.get("wechat_withdraw", WechatWithdrawConfig::class.java)?.let {
            wechatWithdrawConfig.set(it)
        }

        (SysPropertiesUtils.getString("crash_protect_config")).let { jsonStr ->
            if (jsonStr.isNotEmpty()) {
                // Same non-empty guard and uncaught Gson parse as the other list keys.
                val bean: List<CrashProtectConfig> = SysPropertiesUtils.gson.fromJson(
                    jsonStr,
                    object : TypeToken<List<CrashProtectConfig>>() {}.type
                )
                crashProtectConfig.set(bean)
            }
        }

        // faceAuth and the Properties after it are declared below this method. As members of the
        // object they are created when the object is first used, before initConfig can be called,
        // so these set calls find them in place.
        faceAuth.set(SysPropertiesUtils.getString("faceunity_authpack", ""))

        backupCDNHostname.set(SysPropertiesUtils.getString("backup_cdn_hostname", ""))
        cdnTransferPatterns.set(SysPropertiesUtils.getString("cdn_transfer_patterns", ""))
        // Uses the type-argument lookup getKtJson rather than the Class-based get; here too, a
        // null result keeps the current value.
        SysPropertiesUtils.getKtJson<PartyConfig>("party")?.let {
            partyConfig.set(it)
        }
        SysPropertiesUtils.getKtJson<RiskConfig>("risk_control")?.let {
            riskConfig.set(it)
        }

        SysPropertiesUtils.getKtJson<CdnConfig>("cdn")?.let {
            cdn.set(it)
        }

        SysPropertiesUtils.getKtJson<ChatRoomUnlockLayoutLevel>("chat_room_unlock_layout_level")?.let {
            chatRoomUnlockLayoutLevel.set(it)
        }
    }

    val faceAuth = Property("")

    val backupCDNHostname = Property("")
    val cdnTransferPatterns = Property("")

    /**
     * 崩溃保护配置
     */
    val crashProtectConfig = Property<List<CrashProtectConfig>?>(null)

    /**
     * call派对配置
     */
    val partyConfig = Property(PartyConfig())
    val riskConfig = Property(RiskConfig())
    /**
     * Replaced in initConfig only when the "cdn" key yields a bean; otherwise the default
     * CdnConfig stays.
     */
    val cdn: Property<CdnConfig> = Property(CdnConfig())

    /**
     * 聊天室布局解锁等级
     */
    val chatRoomUnlockLayoutLevel = Property(ChatRoomUnlockLayoutLevel(8, 16, 16))
}
