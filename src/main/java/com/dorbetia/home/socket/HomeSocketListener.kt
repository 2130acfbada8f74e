package com.dorbetia.home.socket

import androidx.lifecycle.DefaultLifecycleObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.event.RequireLogUploadEvent
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.banner.GlobalBroadcastBannerUpdate
import com.dorbetia.live.bean.socket.MsgIds
import com.dorbetia.live.bean.socket.RoomMultiGiftUpdate
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.socket.WebSocketResult
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Home page socket messages: server-requested log upload (100000), incremental gift updates
 * (10054) and banner / feed-ad updates (10110). Registered with SocketManager and the home
 * fragment's lifecycle by LiveHomeFragment.
 */
class HomeSocketListener : AbsHomeSocketListener(), DefaultLifecycleObserver {

    companion object {
        const val TAG = "HomeSocketListener"
        const val MSG_UPLOAD_LOG = 100000
    }

    private val gson by lazy { GsonHelper.getGson() }
    private val giftDAO by lazy { GiftDAO() }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val result = gson.fromJson(text, WebSocketResult::class.java)
        val data = result.body?.data ?: ""
        when (result.msgId) {
            MSG_UPLOAD_LOG -> EventBus.getDefault().post(RequireLogUploadEvent())
            MsgIds.MULTI_GIFT_UPDATE -> onMultiGiftUpdate(data)
            MsgIds.GLOBAL_BROADCAST_BANNER_UPDATE -> onBannerUpdate(data)
        }
    }

    /**
     * Only the keys present in each gift's JSON replace the cached fields (see GiftDAO.update);
     * the animation files of updated gifts are then fetched again.
     */
    private fun onMultiGiftUpdate(data: String) {
        val update = gson.fromJson(data, RoomMultiGiftUpdate::class.java)
        L.d(TAG) { "onMultiGiftUpdate: $data" }
        val gifts = update.gifts.orEmpty()
        if (gifts.isNotEmpty()) {
            val jsonArray = JSONObject(data).optJSONArray("gifts") ?: JSONArray()
            giftDAO.update(gifts, jsonArray)
            gifts.forEach { GiftDownloadUtils.downloadGift(it.id) }
        }
        val delGifts = update.delGifts.orEmpty()
        if (delGifts.isNotEmpty()) {
            giftDAO.delete(delGifts)
        }
        if (update.queryAll) {
            GiftViewModel().queryAllGifts()
        }
        if (update.queryByRoom && LiveRoomManager.roomId > 0) {
            GiftViewModel().queryByRoomGifts(LiveRoomManager.roomId)
        }
    }

    /**
     * Feed-ad fields are patched into the cached ads first; the home lists then redraw from the
     * posted event.
     */
    private fun onBannerUpdate(data: String) {
        val update = gson.fromJson(data, GlobalBroadcastBannerUpdate::class.java)
        if (update.feeds.isNotEmpty()) {
            AdvertisementManager.updateFeedAdContentFields(update.feeds)
            update.hasUpdatedFeedAds = true
        }
        EventBus.getDefault().post(update)
    }
}
