/*
 * Processes one page of room list results. It caches the rooms, updates the DAO's online room id
 * set according to status and filters, broadcasts an event when that set changes, and posts a
 * RoomsResult to the LiveData supplied by the caller. For the live_recommend source it also tracks
 * load time and DNS settings through SaUtils, and for the first page it saves the rooms and ad
 * feeds for prefetch. Failures from that source are tracked and logged.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.network.client.RxHttpClient
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.event.OnlineRoomsChangeEvent
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus

class LiveViewModelRoomsObserver(
    private val viewModel: LiveViewModel,
    private val status: Int,
    private val onlyFollow: Boolean,
    private val onlySigned: Boolean,
    private val from: String,
    private val offset: Int,
    private val limit: Int,
    private val startTime: Long,
    val liveData: RxLiveData<RoomsResult>,
    data: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<RoomListData>(data) {
    override fun onNext(room: RoomListData) {
        viewModel.liveDAO.putAll(room.items)
        val ids = room.items.map { it.id }
        // Status 1 with no follow or signed filter replaces the whole online id set. Status 1 with
        // either filter only adds ids, status 2 removes ids, and any other status leaves the set
        // untouched. Each DAO call returns whether the set changed.
        val changed = when {
            status == 1 && !onlyFollow && !onlySigned -> {
                /**
                 * 原始的列表
                 */
                viewModel.liveDAO.setOLRoomIds(ids)
            }
            status == 1 -> viewModel.liveDAO.addOLRoomIds(ids)
            status == 2 -> viewModel.liveDAO.removeOLRoomIds(ids)
            else -> false
        }
        // The event is posted only when the DAO reports a real change, and it carries the source
        // so listeners can tell which list triggered it.
        if (changed) {
            EventBus.getDefault().post(OnlineRoomsChangeEvent(from))
        }
        val result = RoomsResult(
            room.items,
            status,
            onlyFollow,
            offset,
            limit
        )
        // Elapsed milliseconds since startTime, rounded down to a multiple of 100.
        val time = time(startTime)
        if (from == "live_recommend") {
            L.info("LiveViewModel", "rooms time: $time")
            val data = SaData()
            // DNS manager use is reported only when both the client flag and the tech config
            // switch are on; the failure path below reports the client flag alone.
            data.putString(
                SaCol.STATUS_STRING,
                "useDnsManager=${RxHttpClient.useDnsManager && SysProperties.techConfig().dnsManager.open}"
            )
            data.putString(SaCol.SOURCE, RxHttpClient.dnsSource)
            data.putInt(SaCol.STAY_TIME, RxHttpClient.dnsHours)
            data.putLong(SaCol.TIME_CONSUME, time)
            SaUtils.track(SaPage.LoadOnlineRoomTime, data)
            // Only the first page, at offset 0, is saved for prefetch, so later pages of the same
            // list are not saved.
            if (offset == 0) {
                LiveHomePrefetchHelper.saveRooms(Utils.getApp(), room.items)
                // 顺便存一下广告
                AdvertisementManager.saveRecommendAdList(room.feeds)
            }
        }
        // Posted for every source, after any tracking above.
        liveData.postValue(result)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Only live_recommend failures are tracked and logged; other sources get only the base
        // observer's handling.
        if (from == "live_recommend") {
            val data = SaData()
            data.putString(SaCol.MESSAGE, e.message)
            data.putString(
                SaCol.STATUS_STRING,
                "useDnsManager=${RxHttpClient.useDnsManager}"
            )
            data.putString(SaCol.SOURCE, RxHttpClient.dnsSource)
            data.putInt(SaCol.STAY_TIME, RxHttpClient.dnsHours)
            data.putLong(SaCol.TIME_CONSUME, time(startTime))
            SaUtils.track(SaPage.LoadOnlineRoomFail, data)
            L.error("LoadOnlineRoomFail", "$data")
        }
    }

    /**
     * 获取耗时，精度为0.1秒
     */
    private fun time(begin: Long): Long {
        val now = System.currentTimeMillis()
        val time = now - begin
        // Integer division drops the remainder. For example, 1,234 ms elapsed becomes 1,234 / 100
        // * 100 = 1,200, and anything under 100 ms becomes 0.
        return time / 100 * 100
    }
}
