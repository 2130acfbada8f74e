/*
 * Builds the flat item list for the live home recommend feed from banner, index resources,
 * official show info, recommended resources, paged room results and a streamer-recruitment result,
 * and publishes it through roomsLiveData. Every field is read and written only inside blocks
 * posted to one HandlerThread, so calls from any thread run one at a time in the order they were
 * posted. Each setter stores its input, then rebuilds either through addRoomResult(null), which
 * reruns the online-room pipeline, or straight through postValueImpl, which assembles the list.
 * release() stops the thread, and no later call has any effect.
 */
package com.dorbetia.live.home.recommend

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.LiveRoomResourcesItem
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.bean.resource.IndexResourceItem
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.hot.LiveHotBannerVH.LiveHomeBanner
import com.dorbetia.live.home.hot.LiveHotProgramListVH.LiveHomeIndexResourceList
import com.dorbetia.live.home.hot.LiveHotTitleVH.Title
import com.dorbetia.live.home.hot.LiveRoomDistributeVH.DistributeRoom
import com.dorbetia.live.home.resource.RoomResourceManager
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import org.json.JSONObject

class LiveRoomHandleHelper {
    companion object{
        private const val TAG = "LiveRoomHandleHelper"
    }

    /**
     * Set only by status 1 or 3 results whose rooms list is empty; passed to the official,
     * resource and advertisement managers and reset by clear().
     */
    private var isOnlineEnd = false

    private val onlineRoomList = mutableListOf<Room>()     //在线房间
    private val onlineRoomIds = hashSetOf<Int>()     //在线房间都有谁
    private val finalOnlineRoomList = mutableListOf<Room>() //处理完毕数据的在线房间，列表数据会复制这边数据
    private val offlineRoomList = mutableListOf<Room>()    //离线房间
    /**
     * Ids of offline rooms already kept; only rooms whose streamer is signed ever enter this set
     * and offlineRoomList.
     */
    private val offlineRoomIds = hashSetOf<Int>()
    private var banner: LiveHomeBanner? = null
    private val indexItems = mutableListOf<IndexResourceItem>()

    private var officialShowListInfo: OfficialShowListInfo? = null

    private var distributeRoomResult: DistributeRoomResult? = null

    private val handlerThread: HandlerThread
    /**
     * Filled with postValue because it is written from the handler thread; observers get only the
     * latest list if several posts land before the main thread runs.
     */
    val roomsLiveData = MutableLiveData<List<Room>>()
    private val handler: Handler

    init {
        // The thread is started here so its looper exists when the handler is built.
        handlerThread = HandlerThread("Room Update Thread").apply { start() }
        handler = Handler(handlerThread.looper)
    }

    /**
     * 设置直播大厅的banner
     */
    fun setBanner(bannerItems: List<LiveHotBanner>, placeholder: Boolean = false) {
        handler.post {
            // A banner with no items is still kept when it is a placeholder, so the top slot and
            // the index list behind it can show before real data arrives.
            banner = if (bannerItems.isEmpty() && !placeholder) {
                null
            } else {
                LiveHomeBanner(bannerItems).also {
                    it.placeholder = placeholder
                }
            }
        }
    }

    /**
     * updateBannerAndFeedAds内部会执行addRoomResult()
     */
    fun updateBannerAndFeedAds(updateBanners: List<JSONObject>, hasUpdatedFeedAds: Boolean) {
        handler.post {
            banner?.updateBanner(updateBanners)
            // This enqueues a second message rather than rebuilding inline, so the rebuild runs
            // after this block ends; null means no new rooms, only a rerun of the pipeline.
            addRoomResult(null)
        }
    }

    /**
     * 处理官方房单场活动的预告
     */
    fun setOfficialRoomInfo(info: OfficialShowListInfo?) {
        L.i(TAG) { "setOfficialRoomInfo" }
        handler.post {
            // Computed from the old value before it is overwritten on the next line.
            val hasNoData = officialShowListInfo == null || officialShowListInfo?.items?.isEmpty() == true
            val infoNoData = info == null || info.items.isEmpty()
            officialShowListInfo = info
            //老的没内容，新的也没内容，直接退出
            if (hasNoData && infoNoData) {
                return@post
            }
            addRoomResult(null)
        }
    }

    fun setResourceRooms(items: List<LiveRoomResourcesItem>) {
        L.i(TAG) { "setResourceRooms" }
        handler.post {
            // The manager is updated even for an empty list, but the feed is rebuilt only when
            // there are items.
            RoomResourceManager.updateResourcesForRecommend(items)
            if (items.isNotEmpty()) {
                addRoomResult(null)
            }
        }
    }

    fun setIndexItems(items: List<IndexResourceItem>) {
        handler.post {
            // A change from some items to none still passes this check, so the old index row is
            // removed on rebuild.
            if (items.isEmpty() && indexItems.isEmpty()) {
                return@post
            }
            indexItems.clear()
            indexItems.addAll(items)
            addRoomResult(null)
        }
    }

    fun addRoomResult(roomsResult: RoomsResult?) {
        handler.post {
            roomsResult?.apply {
                // Offset 0 is a fresh first page, so all online and offline state is dropped
                // before the new rooms are merged.
                if (roomsResult.offset == 0) {
                    clear()
                }
                if (roomsResult.status == 1 || roomsResult.status == 3) {
                    //如果下发[]证明列表已经结束
                    isOnlineEnd = rooms.isEmpty()
                }

                for (room in rooms) {
                    // Status 3 is rewritten to 1 on the room object itself, so both count as
                    // online from here on.
                    if (room.status == 3) {
                        room.status = 1
                    }
                    if (room.status == 1) {
                        //去重
                        if (!onlineRoomIds.contains(room.id)) {
                            onlineRoomIds.add(room.id)
                            onlineRoomList.add(room)
                        }
                    } else {
                        if (!offlineRoomIds.contains(room.id)) {
                            //离线房间
                            if (room.streamer.isSigned) {
                                offlineRoomIds.add(room.id)
                                offlineRoomList.add(room)
                            }
                        }
                    }
                }
            }

            // With no online rooms, finalOnlineRoomList keeps its previous content; only clear()
            // empties it.
            if (onlineRoomList.isNotEmpty()) {
                //处理官方房
                var list = OfficialChannelManager.handleOfficialRoomInfo(officialShowListInfo, onlineRoomList, isOnlineEnd)
                //一屏top插入资源位
                list = RoomResourceManager.updateRoomForRecommend(list, isOnlineEnd)
                //一屏top插入广告房间
                list = AdvertisementManager.updateRoomForRecommend(list, isOnlineEnd)
                finalOnlineRoomList.clear()
                finalOnlineRoomList.addAll(list)
            }
            postValueImpl()
        }
    }

    /**
     * 设置主播招募结果
     */
    fun setRoomDistributeResult(roomResult: DistributeRoomResult?) {
        handler.post {
            this.distributeRoomResult = roomResult
            postValueImpl()
        }
    }

    private fun postValueImpl() {
        val list = mutableListOf<Room>()
        banner?.let { list.add(it) }

        //首头刷index有数据的前提是banner有数据
        if (banner != null && indexItems.isNotEmpty()) {
            val indexResourceList = LiveHomeIndexResourceList(indexItems).also {
                it.placeholder = indexItems[0].placeholder
            }
            list.add(indexResourceList)
        }

        // Copied to a local so the null check smart-casts the mutable property.
        val updateRoomDistributeResult = distributeRoomResult
        if (updateRoomDistributeResult != null && DistributeRoomHelper.isCanAdd(updateRoomDistributeResult)) {
            //添加4个房间
            val needHandleRooms = finalOnlineRoomList.toMutableList()
            // The first four online rooms go above the recruitment card; removeAll drops them from
            // the rest by equality.
            val takeTop = needHandleRooms.take(4)
            //移除前4个房间
            needHandleRooms.removeAll(takeTop)
            list.addAll(takeTop)

            //大图房个数
            val safeArgs = takeTop.filter { !it.isCard() }
            //大图房数量
            val count = safeArgs.size
            if (count > 0) {
                var number = 0
                val needCardRooms = needHandleRooms
                // 剩余房间中凑够同样数量卡片房的位置，找不到时取0
                val needRemoveRooms: Int = run loop@{
                    needCardRooms.forEachIndexed { index, room ->
                        if (room.isCard()) ++number
                        if (number >= count) return@loop index
                    }
                    0
                }
                // The +1 makes the slice include the matching room; when the search fails, it
                // yields 0, so one room is still taken.
                val cardRooms = needHandleRooms.take(needRemoveRooms + 1)
                needHandleRooms.removeAll(cardRooms)

                list.addAll(cardRooms)
            }

            //添加主播招募
            updateRoomDistribute(updateRoomDistributeResult)
            list.add(DistributeRoom(updateRoomDistributeResult))
            //添加剩余房间
            if (needHandleRooms.isNotEmpty()) {
                list.addAll(needHandleRooms)
            }
        } else {
            list.addAll(finalOnlineRoomList)
        }

        if (offlineRoomList.isNotEmpty()) {
            // The offline section gets a title row carrying the offline room count, then the rooms
            // themselves.
            list.add(Title(2, offlineRoomList.size, getStringGlobal(R.string.live2_common_offline)))
            list.addAll(offlineRoomList)
        }

        roomsLiveData.postValue(list)
    }

    /**
     * 发送一次数据更新
     */
    fun postValue() {
        handler.post {
            postValueImpl()
        }
    }

    private fun clear() {
        onlineRoomList.clear()
        onlineRoomIds.clear()
        offlineRoomList.clear()
        offlineRoomIds.clear()

        finalOnlineRoomList.clear()
        isOnlineEnd = false
    }

    fun release() {
        // Pending work is dropped first. quitSafely still runs the clear() that was just queued
        // before the looper stops, and later posts to a quit looper are discarded.
        handler.removeCallbacksAndMessages(null)
        handler.post { clear() }
        handlerThread.quitSafely()
    }

    /**
     * 主播招募：去掉与在线列表前8个房间重复的房间
     */
    private fun updateRoomDistribute(result: DistributeRoomResult) {
        // With null items the result is left untouched.
        val items = result.items ?: return
        // Recruitment rooms that duplicate any of the first eight online rooms are filtered out.
        // With no online rooms, nothing is filtered.
        val needRemove = finalOnlineRoomList.take(8)
        if (needRemove.isEmpty()) return

        val roomIds = hashSetOf<Int>()
        for (room in needRemove) {
            roomIds.add(room.id)
        }

        val list = mutableListOf<Room>()
        for (item in items) {
            if (!roomIds.contains(item.id)) {
                list.add(item)
            }
        }
        result.items = list
    }

}
