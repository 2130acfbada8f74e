/*
 * Subscribes one provider to EventBus for its lifetime and routes live-room, push, gift, token and
 * debug events to gift downloads, config fetches and APM tracking. onCreate also collects
 * title-cover updates on the main scope and, on the IO scope, seeds the room id from the stored
 * title cover after a 200 ms delay. Room creation pauses the download queue and starts APM. Room
 * teardown resumes downloads with a cap of 3 and stops APM only when no pull or push page other
 * than the one being destroyed is left.
 */
package com.dorbetia.live

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.RefreshTokenEvent
import com.dorbetia.live.base.event.debug.DebugDataApiEvent
import com.dorbetia.live.base.network.client.event.HttpEventListener
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.bean.gift.LiveGiftPreloadItem
import com.dorbetia.live.bean.socket.RoomPreloadUpdateRsp
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.event.LiveRoomTitleCoverUpdateEvent
import com.dorbetia.live.event.gift.DownloadGiftAnimEvent
import com.dorbetia.live.event.gift.QueryAllGiftsEvent
import com.dorbetia.live.event.room.LiveRoomCreateEvent
import com.dorbetia.live.event.room.LiveRoomDestoryEvent
import com.dorbetia.live.event.room.PushCreateEvent
import com.dorbetia.live.event.room.PushDestroyEvent
import com.dorbetia.live.event.ws.CommonDebugApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.bean.AddEvent
import com.dorbetia.live.viewmodel.GiftViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/****
 * des:
 * 初始化逻辑处理，比如：EventBus.getDefault().register(this)
 ****/
class LiveProvider : SimpleProvider() {

    companion object {
        const val TAG = "LiveProvider"
    }

    /**
     * The launched coroutines are not awaited, so this returns the superclass result before the
     * stored room id has been read.
     */
    override fun onCreate(): Boolean {
        EventBus.getDefault().register(this)

        AppScope.mainScope.launch {
            LiveRoomTitleCoverUpdateEvent.flow.collect {
                onLiveRoomTitleCoverUpdateEvent(it)
            }
        }

        AppScope.ioScope.launch {
            delay(200)
            // If no stored title cover is found, the current room id is left as it is.
            liveDAO.getTitleCover(true)?.let {
                DataJavaModule.updateRoomId(it.roomId)
            }
        }

        AppScope.ioScope.launch {
            onCreate3()
        }

        return super.onCreate()
    }

    /**
     * Unregisters first so no handler runs while HttpEventListener is being cleared.
     */
    override fun onDestory() {
        EventBus.getDefault().unregister(this)
        HttpEventListener.clear()
        super.onDestory()
    }

    private fun startApm() {
        LivePushBaseHook.Performance.startApmTrack.invoke()
    }

    /**
     * Skips the activity whose hash matches the one being destroyed, so the closing page does not
     * count as still open. Example: only a LivePushPage with hash 42 is listed and the event
     * carries 42, so both checks are false and tracking stops.
     */
    private fun stopApm(onDestroyActivityHashCode: Int) {
        val hasPullPage = ActivityUtils.getActivityList().filterNotNull().filter {
            it.hashCode() != onDestroyActivityHashCode
        }.any { it is LivePullPage }
        val hasPushPage = ActivityUtils.getActivityList().filterNotNull().filter {
            it.hashCode() != onDestroyActivityHashCode
        }.any { it is LivePushPage }
        if (!hasPullPage && !hasPushPage) {
            LivePushBaseHook.Performance.stopApmTrack.invoke()
        }
    }

    /**
     * Each is built lazily on first use, usually by the first event that needs it, and then
     * reused.
     */
    private val giftViewModel: GiftViewModel by lazy { GiftViewModel() }
    private val sysViewModel: SysViewModel by lazy { SysViewModel() }
    private val giftDAO: GiftDAO by lazy { GiftDAO() }
    private val liveDAO: LiveDAO by lazy { LiveDAO() }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDownloadGiftAnimEvent(event: DownloadGiftAnimEvent) {
        // If no gift matches both the gift id and the room id, the event is dropped silently.
        val gift = giftDAO.get(event.giftId, event.roomId) ?: return
        val json = gift.toJson()
        // Copies the stored gift into a preload item through a JSON round trip, so only fields
        // with matching names carry over.
        val liveGiftPreloadItem: LiveGiftPreloadItem = json.fromJson()
        L.d(TAG) { "onDownloadGiftAnimEvent: ${liveGiftPreloadItem.toJson()}" }
        giftViewModel.downloadGifts(listOf(liveGiftPreloadItem), 20)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryAllGiftsEvent(event: QueryAllGiftsEvent) {
        // Runs on the main thread; the full gift list is queried before the preload for the
        // event's room is started.
        giftViewModel.queryAllGifts()
        giftViewModel.preloadGifts(event.roomId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRoomPreloadUpdateRsp(event: RoomPreloadUpdateRsp) {
        giftViewModel.downloadGifts(event.gifts, 21)
    }

    internal fun onLiveRoomTitleCoverUpdateEvent(event: LiveRoomTitleCoverUpdateEvent) {
        val titleCover = event.titleCover
        // Non-positive room ids are ignored. Example: stored 100 and event 205 gives 205, while an
        // event with 0 leaves 100.
        if (DataJavaModule.roomId != titleCover.roomId && titleCover.roomId > 0) {
            DataJavaModule.updateRoomId(titleCover.roomId)
        }
        // 只有当前在直播间才更新配置
        if (LiveBridge.isLive() && titleCover.roomId > 0) {
            L.d(TAG) { "onLiveRoomTitleCoverUpdateEvent: ${event.titleCover.toJson()}" }
            // Runs on every qualifying update, registering these five API paths each time and then
            // requesting the push config.
            HttpEventListener.registerUrl("/api/live_gift/")
            HttpEventListener.registerUrl("/api/live_room/join/")
            HttpEventListener.registerUrl("/api/live_room/create/")
            HttpEventListener.registerUrl("/api/live_call/")
            HttpEventListener.registerUrl("/api/order/")
            sysViewModel.getPushConfig()
        }
    }

    // 优先级高的先被调用
    @Subscribe(priority = 0, threadMode = ThreadMode.POSTING)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {
        // POSTING runs the handler on the poster's thread, which EventBus requires for
        // cancelEventDelivery. Cancelling stops lower-priority subscribers from seeing the event
        // after logout and the jump to login.
        L.i(TAG) { "onRefreshTokenEvent: url=${event.url}" }
        event.resume = true
        // 退出登录
        AccountManager.logout()
        // 跳去登录
        LiveBridge.login?.toLogin(Utils.getApp(), "token过期")
        // 取消延续
        EventBus.getDefault().cancelEventDelivery(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomCreateEvent(event: LiveRoomCreateEvent) {
        // The pause tag includes the creating activity's hash code.
        DownloadUtil.pause("LiveRoomCreateEvent-${event.activityHashCode}")
        startApm()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomDestoryEvent(event: LiveRoomDestoryEvent) {
        // The first check excludes the destroyed activity because it may still be listed. Example:
        // with two rooms open and one closing, the list is not empty, so downloads stay paused.
        val otherLiveDetailActivity = ActivityUtils.getActivityList().filterIsInstance<LiveDetailActivity>().filter {
            it.hashCode() != event.activityHashCode
        }
        L.d(TAG) { "onLiveRoomDestoryEvent: [currentActivity=${event.activityHashCode}, otherLiveDetailActivity=${otherLiveDetailActivity.map { it.hashCode() }}]" }
        if (otherLiveDetailActivity.isEmpty()) {
            DownloadUtil.taskMaxCount = 3
            DownloadUtil.resume("$TAG-onLiveRoomDestoryEvent")
        }

        // 延迟2s后再检查是否还有直播间页面
        AppScope.mainScope.launch {
            // After 2 s the list is checked again with no exclusion. Only when no detail page
            // remains are downloads resumed once more and APM stopped.
            delay(2000)
            val allLiveDetailActivity = ActivityUtils.getActivityList().filterIsInstance<LiveDetailActivity>()
            L.d(TAG) { "onLiveRoomDestoryEvent: [allLiveDetailActivity=${allLiveDetailActivity.map { it.hashCode() }}]" }
            if (allLiveDetailActivity.isEmpty()) {
                DownloadUtil.taskMaxCount = 3
                DownloadUtil.resume("$TAG-onLiveRoomDestoryEvent-delay")
                stopApm(event.activityHashCode)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPushCreateEvent(event: PushCreateEvent) {
        startApm()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPushDestroyEvent(event: PushDestroyEvent) {
        // Stops APM only if no pull or push page other than this activity remains.
        stopApm(event.activityHashCode)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onAddEvent(event: AddEvent) {
        val androidID = LiveBridge.constants.getAndroidID("")
        L.d(TAG) { "onAddEvent: ${event.eventName}, $androidID, strParam1=${event.strParam1}, strParam2=${event.strParam2}" }
        // A null Android ID is sent as an empty string, along with the current user's account id.
        sysViewModel.addEvent(androidID ?: "", null, event.eventName, event.strParam1, event.strParam2, DataJavaModule.userInfo.accountId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onDebugDataApiEvent(event: DebugDataApiEvent) {
        // In non-debug builds the event is dropped before reaching the WebSocket helper.
        if (!DevConstants.DEBUG) {
            return
        }
        WebSocketEventHelper.postEvent(CommonDebugApiEvent(event.path, event.body))
    }
}
