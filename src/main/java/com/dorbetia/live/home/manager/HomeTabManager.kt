/*
 * Keeps the icons for the home screen's bottom tabs, with local drawables as fallbacks, and swaps
 * in server-configured image URLs for the time window that is active now. init() fills a
 * SparseArray of TabIcon entries. getTabIcons() then re-reads a cached JSON list of topic items
 * from MMKV, picks the item active now, writes its record URLs into the matching Icon objects and
 * starts Glide loads into drawableMap. An OfficialTimer countdown fires at the window's end or at
 * the next window's start; it reapplies the cache and posts arrayUpdateLiveData, while
 * drawableCompletedLiveData is posted once every selected and unselected URL has a drawable. The
 * manager also picks the home start tab from user properties and A/B settings, and checks for VPN
 * interfaces.
 */
package com.dorbetia.live.home.manager

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.SparseArray
import android.widget.ImageView
import androidx.core.util.forEach
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.film.FilmManager
import com.dorbetia.gray.config.ABTest
import com.dorbetia.gray.config.AbTestProperties
import com.dorbetia.home.impl.R
import com.dorbetia.library.log.L
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.sa.UserPropertyHelper
import com.dorbetia.live.home.LiveHomeDialogStrategy
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.LiveCustomTab
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.network.Network
import com.dorbetia.network.api.CustomTabRecordItem
import com.dorbetia.network.api.LiveCustomTabTopicItem
import com.dorbetia.network.api.SysApi
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import java.net.NetworkInterface
import java.util.Collections

/**
 * As a Kotlin object, its fields are single process-wide instances, and it registers itself as the
 * OfficialTimer listener for the countdowns it starts under key 38.
 */
object HomeTabManager : OfficialTimer.Listener {
    private const val TAG = "HomeTabManager"

    /**
     * Lazily built network proxy for SysApi, created on first access.
     */
    internal val api: SysApi by lazy {
        Network.proxy(SysApi::class.java)
    }

    /**
     * Receives true when a countdown finishes and the icon URLs have been reapplied from the
     * cache, so observers should fetch getTabIcons() again.
     */
    val arrayUpdateLiveData: BaseLiveData<Boolean> by lazy {
        BaseLiveData<Boolean>()
    }
    /**
     * Receives true whenever checkCompleted(true) finds a loaded drawable for every non-empty
     * selected and unselected URL in arrayMap, including when that holds because no URLs are set.
     */
    val drawableCompletedLiveData: BaseLiveData<Boolean> by lazy {
        BaseLiveData<Boolean>()
    }
    /**
     * Maps tab id to TabIcon; it stays empty until init() runs, and handleRecordItems skips any
     * record whose tab id has no entry here.
     */
    private var arrayMap = SparseArray<TabIcon>()

    class TabIcon(
        // 未选中 icon
        val unselectIcon: Icon,
        // 选中 icon
        val selectedIcon: Icon,
        // 消息 icon
        val messageIcon: Icon
    ) {
        // Only selectedIcon gets the flag; the other two keep the false passed by init().
        init {
            // 默认情况，选择icon初始值为已选中
            selectedIcon.setSelect()
        }
    }

    /**
     * 图标信息（适配服务端下发 和 读端设置默认资源图片操作）
     */
    class Icon(
        /**
         * 绑定的Tab
         */
        private val tabId: Int,
        /**
         * 图片Url
         */
        var icon: String,
        /**
         * 默认本地资源图片
         */
        var defaultId: Int,
        /**
         * 是否是选中图标
         */
        private var isSelect: Boolean = false
    ) {

        /**
         * 更新为选择图标
         */
        fun setSelect() {
            isSelect = true
        }

        fun getTab(): Int {
            return tabId
        }

        /**
         * Produces an object with the current URL under "icon" and the fallback resource under
         * "id"; updateArray stores this for each message icon.
         */
        fun toJson(): String {
            return JSONObject()
                .put("icon", icon)
                .put("id", defaultId)
                .toString()
        }

        /**
         * 加载图标（优先展示已加载的远端图片，否则展示本地默认资源）
         */
        fun load(view: ImageView) {
            // The remote drawable is used only when completedInGet is true, which getTabIcons sets
            // once all selected and unselected drawables are present, or which hasCompleted
            // forces; otherwise the local resource is decoded even if this URL has already loaded.
            val url = icon

            // 若drawable已加载则直接展示
            if (url.isNotEmpty() && completedInGet) {
                val drawable = drawableMap[url]
                if (drawable != null) {
                    view.setImageDrawable(drawable)
                    return
                }
            }

            // 展示本地默认资源图片
            view.setImageBitmap(
                BitmapFactory.decodeResource(
                    view.resources, defaultId
                )
            )
        }
    }

    /**
     * 加载成功的drawable，将图片url为KEY，Drawable为值存储。
     */
    internal val drawableMap = ArrayMap<String, Drawable>()

    /**
     * 本次是否已更新标签信息
     */
    private var completedInGet = false

    /**
     * MMKV key of the cached topic-item JSON that read() returns and save() writes.
     */
    private const val KEY_HOME_TAB = "key_home_tab_new"

    const val filmMusicTabColor = Color.TRANSPARENT
    const val normalTabColor = Color.WHITE

    /**
     * Runs once, on first access to the object: every event from AppEventManager.eventFlow
     * triggers updateCustomTab(), which only launches work through AppScope and returns.
     */
    init {
        AppScope.launch {
            AppEventManager.eventFlow.collectLatest {
                updateCustomTab()
            }
        }
    }

    /**
     * Must run before getTabIcons() or any record handling, since those only touch tabs already in
     * arrayMap; calling it again replaces each entry with fresh Icons whose URLs are empty.
     */
    fun init() {
        val liveId = LiveCustomTab.LIVE.id
        var unSelectIcon =
            Icon(liveId, "", R.drawable.ic_home_unselect, false)
        var selectedIcon = Icon(
            liveId,
            "",
            R.drawable.ic_home_selected,
            false
        )
        var msgIcon = Icon(
            liveId, "", com.dorbetia.live.app.R.drawable.live_home_icon_selected, false
        )
        var tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(liveId, tabIcon)

        val filmMusicId = LiveCustomTab.FILM_MUSIC.id
        unSelectIcon = Icon(
            filmMusicId, "",
            R.drawable.ic_film_music_unselect, false
        )
        selectedIcon = Icon(
            filmMusicId,
            "",
            R.drawable.ic_film_music_selected,
            false
        )
        msgIcon = Icon(
            filmMusicId,
            "",
            R.drawable.ic_film_music_selected,  // 消息图标 == 选中图标
            false
        )
        tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(filmMusicId, tabIcon)

        // FOLLOW and WEIBO use the same drawables but get separate Icon objects, so a server URL
        // for one does not change the other.
        val followId = LiveCustomTab.FOLLOW.id
        unSelectIcon = Icon(
            followId, "",
            R.drawable.ic_weibo_unselect, false
        )
        selectedIcon = Icon(
            followId, "",
            R.drawable.ic_weibo_selected, false
        )
        msgIcon = Icon(
            followId, "",
            com.dorbetia.live.app.R.drawable.live_weibo_icon_selected, false
        )
        tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(followId, tabIcon)

        val messageId = LiveCustomTab.MESSAGE.id
        unSelectIcon = Icon(
            messageId, "",
            R.drawable.ic_message_unselect, false
        )
        selectedIcon = Icon(
            messageId, "",
            R.drawable.ic_message_selected, false
        )
        msgIcon = Icon(
            messageId, "",
            com.dorbetia.live.app.R.drawable.live_message_icon_selected, false
        )
        tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(messageId, tabIcon)

        val profileId = LiveCustomTab.PERSONAL.id
        unSelectIcon = Icon(
            profileId, "",
            R.drawable.ic_profile_unselect, false
        )
        selectedIcon = Icon(
            profileId, "",
            R.drawable.ic_profile_selected, false
        )
        msgIcon = Icon(
            profileId, "",
            com.dorbetia.live.app.R.drawable.live_profile_icon_selected, false
        )
        tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(profileId, tabIcon)

        // The publish tab uses one drawable for all three states.
        val streamId = LiveCustomTab.PUBLISH.id
        unSelectIcon = Icon(
            streamId, "",
            com.dorbetia.live.R.drawable.live_live_icon_circle, false
        )
        selectedIcon = Icon(
            streamId, "",
            com.dorbetia.live.R.drawable.live_live_icon_circle, false
        )
        msgIcon = Icon(
            streamId, "",
            com.dorbetia.live.R.drawable.live_live_icon_circle, false
        )
        tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(streamId, tabIcon)

        val weiboId = LiveCustomTab.WEIBO.id
        unSelectIcon = Icon(
            weiboId, "",
            R.drawable.ic_weibo_unselect, false
        )
        selectedIcon = Icon(
            weiboId, "",
            R.drawable.ic_weibo_selected, false
        )
        msgIcon = Icon(
            weiboId, "",
            com.dorbetia.live.app.R.drawable.live_weibo_icon_selected, false
        )
        tabIcon = TabIcon(unSelectIcon, selectedIcon, msgIcon)
        arrayMap.put(weiboId, tabIcon)
    }

    /**
     * Reapplies the cached configuration first, so every call resets URLs, clears drawableMap and
     * restarts Glide loads. completedInGet is then true when no selected or unselected URL is set;
     * otherwise it depends on whether those loads have already called back. The returned
     * SparseArray is the manager's own instance.
     */
    fun getTabIcons(): SparseArray<TabIcon> {
        updateArray()
        completedInGet = checkCompleted()
        return arrayMap
    }

    /**
     * Forces load() to use remote drawables where present, without checking that all of them have
     * arrived; the next reset sets the flag false again.
     */
    fun hasCompleted() {
        completedInGet = true
    }

    /**
     * 根据缓存的Tab配置刷新图标，并保存消息图标信息
     */
    private fun updateArray(isNotify: Boolean = false) {
        // Each call stops the pending countdown and rebuilds icon URLs from the cached JSON, so
        // the result follows the current time rather than the time the JSON was saved.
        handleTopicItems(getTopicItems(read()))

        arrayMap.forEach { _, tabIcon ->
            val tab = tabIcon.messageIcon.getTab()
            // Stores each tab's message icon JSON under tab_<id>, e.g. tab_3 for a tab whose id is
            // 3; because this runs after the reset, tabs without an active record store an empty
            // icon URL.
            MMKVUtils.getInstance().put("tab_$tab", tabIcon.messageIcon.toJson())
        }
        // Only onFinish passes true; getTabIcons returns the array directly instead.
        if (isNotify) arrayUpdateLiveData.postValue(true)
    }

    /**
     * 更新自定义Tab
     */
    fun updateCustomTab() {
        // Hands the work to UpdateCustomTabJob through AppScope.launchIO and returns immediately.
        AppScope.launchIO {
            UpdateCustomTabJob().run()
        }
    }

    /**
     * 判断当前用户是否开启了VPN设备连接
     * @return true为已开启了VPN,false为没开启VPN
     */
    internal fun isDeviceInVPN(): Boolean {
        // Any exception while enumerating interfaces, including a null enumeration, is printed and
        // treated as no VPN.
        try {
            val niInterfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in niInterfaces) {
                // Interfaces that are down or have no addresses are ignored, even if their names
                // match.
                if (!ni.isUp || ni.interfaceAddresses.isEmpty()) {
                    continue
                }
                val name: String = ni.name
                // Only the exact names tun0 and ppp0 count; for example, tun1 returns false.
                if ("tun0" == name || "ppp0" == name) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun handleTopicItems(topicItems: List<LiveCustomTabTopicItem>) {
        L.i(TAG) {
            if (topicItems is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "handleTopicItems: ${disableHtmlGson.toJson(topicItems)}"
        }
        // Stopping key 38 first leaves at most one countdown from this manager pending. Resetting
        // before the empty check means an empty or unparsable cache restores all default icons.
        OfficialTimer.stopCountDown(38)
        resetIconArray()

        if (topicItems.isEmpty()) return
        val curTime = TimestampUtils.getTimestamp()
        for (item in topicItems) {
            // An item is active when start <= now < end, after its timestamps are scaled by 1000;
            // the first active item in list order that has records wins, and active items without
            // records are skipped.
            if (item.startTs * 1000 <= curTime && item.endTs * 1000 > curTime) {
                if (item.records.isNullOrEmpty()) {
                    continue
                }
                L.i(TAG) {
                    val element: Any = item
                    if (element is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "handleTopicItems, select: ${disableHtmlGson.toJson(element)}"
                }
                handleRecordItems(item.records)
                // Rounds the remaining time up to whole seconds plus one, so the timer fires after
                // the window ends: 5400 ms left gives count 6 and a 6000 ms countdown, and exactly
                // 5000 ms also gives 6000.
                var endTime = item.endTs * 1000 - curTime
                val count = endTime / 1000 + 1
                endTime = count * 1000
                L.i(TAG) { "handleTopicItems, timer: $endTime" }

                // When this finishes, onFinish reapplies the cache with notification, so the
                // expired item no longer matches and the next active or future item is chosen.
                OfficialTimer.startCountDown(38, endTime, this, invokeTick = false)
                return
            }
        }
        // Reached when no active item has records, including when active items exist but all have
        // empty records.
        findFutureStartItem(topicItems, curTime)
    }

    private fun findFutureStartItem(topicItems: List<LiveCustomTabTopicItem>, curTime: Long) {
        L.i(TAG) { "findFutureStartItem" }
        // 列表倒序查找，开始时间相同时取最底部的item
        var target: LiveCustomTabTopicItem? = null
        var minInterval = Long.MAX_VALUE
        // Scanning in reverse with a strict less-than keeps the last item in the original order
        // among equal start times; items already started are ignored, and if none start later, no
        // timer is started.
        for (item in topicItems.reversed()) {
            if (item.startTs * 1000 > curTime && item.startTs < minInterval) {
                target = item
                minInterval = item.startTs
            }
        }
        target?.let { item ->
            var interval = item.startTs * 1000 - curTime
            val count = interval / 1000 + 1
            // Uses the same rounding as the end timer: a start 2300 ms away gives a 3000 ms
            // countdown, after which onFinish applies the newly active item.
            interval = count * 1000
            L.i(TAG) { "findFutureStartItem, timer: $interval" }
            OfficialTimer.startCountDown(38, interval, this, invokeTick = false)
        }
    }

    override fun onTick(key: Int, millisUntilFinished: Long) {
        // 没用到
    }

    override fun onFinish(key: Int) {
        updateArray(true)
    }

    private fun handleRecordItems(records: List<CustomTabRecordItem>) {
        L.i(TAG) {
            if (records is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "handleRecordItems : ${disableHtmlGson.toJson(records)}"
        }
        // Clears the map again so drawables from a previous window are dropped before the new
        // loads start.
        drawableMap.clear()
        completedInGet = false
        if (records.isEmpty()) {
            return
        }
        for (item in records) {
            // A null tab id becomes 0, and ids with no arrayMap entry are skipped without loading
            // anything.
            val tabId = item.tabIdValue ?: 0
            val tabIcon = arrayMap[tabId]

            // 中文语言环境使用中文图标
            var unSelectedIcon = item.icon
            var selectedIcon = item.iconClick
            // Under Language.ZH the Zh URL variants replace both the unselected and the selected
            // icon; the message icon has one URL for all languages.
            if (MultiLanguage.language == Language.ZH) {
                unSelectedIcon = item.iconZh
                selectedIcon = item.iconClickZh
            }
            if (tabIcon != null) {
                tabIcon.unselectIcon.icon = unSelectedIcon
                tabIcon.selectedIcon.icon = selectedIcon
                tabIcon.messageIcon.icon = item.messageIcon
                // 读取图标
                loadDrawable(unSelectedIcon)
                loadDrawable(selectedIcon)
                loadDrawable(item.messageIcon)
            }
        }
    }

    private fun loadDrawable(url: String) {
        if (url.isEmpty()) {
            checkCompleted(true)
            return
        }
        // Loads through the application context, so the request is not tied to any screen's
        // lifecycle; onLoadCleared leaves the stored drawable in drawableMap.
        Glide
            .with(Utils.getApp())
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    drawableMap.put(url, resource)
                    checkCompleted(true)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Only selected and unselected URLs are checked, so message icon URLs never block completion.
     * The return inside forEach leaves checkCompleted itself because androidx forEach is inline,
     * and the LiveData is posted only on the true path.
     */
    internal fun checkCompleted(isLiveData: Boolean = false): Boolean {
        // 检查Drawable是否读取完成
        arrayMap.forEach { _, icon ->
            val selected = icon.selectedIcon.icon
            if (selected.isNotEmpty() && drawableMap[selected] == null) {
                return false
            }
            val unselected = icon.unselectIcon.icon
            if (unselected.isNotEmpty() && drawableMap[unselected] == null) {
                return false
            }
        }
        if (isLiveData) {
            drawableCompletedLiveData.postValue(true)
        }
        return true
    }

    private fun getTopicItems(json: String): List<LiveCustomTabTopicItem> {
        L.i(TAG) { "getTopicItems, json: $json" }
        // An empty cache and JSON that Gson cannot parse both yield an empty list, which
        // handleTopicItems treats as no configuration.
        if (json.isEmpty()) {
            return listOf()
        }

        try {
            return GsonUtils.getGson().fromJson(json, object : TypeToken<List<LiveCustomTabTopicItem>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf()
    }

    private fun read(): String {
        val json = MMKVUtils.getInstance().getString(KEY_HOME_TAB, "") ?: ""
        L.i(TAG) { "read: json: $json" }
        return json
    }

    /**
     * Only writes the cache; the new JSON takes effect on the next updateArray, through
     * getTabIcons or a countdown finish.
     */
    internal fun save(json: String) {
        L.i(TAG) { "save, json: $json" }
        MMKVUtils.getInstance().put(KEY_HOME_TAB, json)
    }

    /**
     * 清空已下发的图标，恢复为本地默认图标
     */
    private fun resetIconArray() {
        // The unselected, selected and message urls are cleared, so load() falls back to defaultId
        // for them.
        arrayMap.forEach { _, icon: TabIcon ->
            icon.unselectIcon.icon = ""
            icon.selectedIcon.icon = ""
            icon.messageIcon.icon = ""
        }

        // Clearing drawableMap and completedInGet makes load() show local resources until new
        // loads finish and the flag is set again.
        drawableMap.clear()
        completedInGet = false
    }

    /**
     * 获取首页启动Tab，Tab为空则走正常逻辑
     */
    fun getHomeStartTab(): HomeTab? {
        // The social flag is set regardless of which tab is returned.
        if (UserPropertyHelper.isSocialUser()) {
            LiveHomeDialogStrategy.fromSocialDeepLink = true
        }

        // Weibo users always start on HomeTab.Weibo, without the A/B check.
        return if (UserPropertyHelper.isWeiboUser()) {
            LiveHomeDialogStrategy.fromWeiboDeepLink = true
            HomeTab.Weibo
        } else {
            getAbTestHomeStartTab()
        }
    }

    /**
     * 新增tab ab试验：针对不同用户，切换到不同的默认tab
     */
    fun getAbTestHomeStartTab(): HomeTab? {
        // 是否为更新新增的第一天，还是后面的天数（首次进首页天数）
        val isFirstDay = LiveSaUtils.isFirstDayAfterAgreePolicy()
        // 当天是否是首次进入App
        val firstTimeToday = AppTimeReport.getIsFirstLaunchTodayAfterAgreePolicy.invoke()
        // Only the first launch of the day after policy agreement can change the start tab;
        // isFirstDay selects the new-user or the old-user experiment setting.
        return if (firstTimeToday) {
            val homeDefaultType = if (isFirstDay) {
                AbTestProperties.homeStartTabNewUser.get()
            } else {
                AbTestProperties.homeStartTabOldUser.get()
            }
            // 是否切换到广场tab
            val toFollow = homeDefaultType == ABTest.C
            // 是否切换到影音tab
            val toFilm = homeDefaultType == ABTest.B
            // ABTest.C maps to HomeTab.Weibo and ABTest.B to HomeTab.FILM_MUSIC; any other value
            // returns null, which leaves the normal start tab.
            val toTab = when {
                toFollow -> {
                    HomeTab.Weibo
                }
                toFilm -> {
                    HomeTab.FILM_MUSIC
                }
                else -> null
            }
            L.d(TAG) {
                "getAbTestHomeStartTab: firstTimeToday=$firstTimeToday, isFirstDay(本地是否首日新增)=$isFirstDay, " +
                        "homeStartTab=$homeDefaultType, isFilmVisible()=${FilmManager.isFilmVisible()}, toTab=$toTab"
            }
            toTab
        } else {
            L.d(TAG) {
                "getAbTestHomeStartTab: firstTimeToday=$firstTimeToday, isFirstDay(本地是否首日新增)=$isFirstDay"
            }
            null
        }
    }
}
