/*
 * Builds the observer that handles one page of live-room list results. Each page's rooms are
 * cached in liveDAO, and the online-room id set is replaced, extended or trimmed depending on
 * status and filters. An OnlineRoomsChangeEvent is posted when that DAO call returns true, then a
 * RoomsResult goes to the caller's live data. For the live_recommend source it also reports load
 * time or failure, with DNS details, to analytics. On the first page it saves rooms and feeds for
 * home prefetch.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.event.OnlineRoomsChangeEvent
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper
import com.dorbetia.network.ZpDns
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus

// RxObserver is an inner class of RxViewModel, so it is created with this view model as its receiver
fun LiveViewModel.roomsObserver(
    status: Int,
    onlyFollow: Boolean,
    onlySigned: Boolean,
    from: String,
    offset: Int,
    limit: Int,
    startTime: Long,
    liveData: RxLiveData<RoomsResult>,
    errorLiveData: MutableLiveData<Throwable>
): RxViewModel.RxObserver<RoomListData> = object : RxViewModel.RxObserver<RoomListData>(errorLiveData) {

    override fun onNext(data: RoomListData) {
        val items = data.items
        liveDAO.putAll(items)
        val ids = items.map { it.id }
        var success = false
        // Status 1 with no follow or signed filter replaces the whole id set. A filtered status 1
        // page only adds ids, and status 2 removes them. Any other status leaves the set alone and
        // posts no event.
        when {
            status == 1 && !onlyFollow && !onlySigned -> {
                if (liveDAO.setOLRoomIds(ids)) success = true
            }
            status == 1 -> {
                if (liveDAO.addOLRoomIds(ids)) success = true
            }
            status == 2 -> {
                if (liveDAO.removeOLRoomIds(ids)) success = true
            }
        }
        if (success) {
            EventBus.getDefault().post(OnlineRoomsChangeEvent(from))
        }
        val result = RoomsResult(items, status, onlyFollow, offset, limit)
        val time = time(startTime)
        // 直播推荐列表
        if (from == "live_recommend") {
            L.i("LiveViewModel") { "rooms time: $time" }
            val sa = SaData()
            sa.putString(
                SaCol.STATUS_STRING,
                "useDnsManager=${ZpDns.useDnsManager && SysProperties.techConfig().dnsManager.open}"
            )
            sa.putString(SaCol.SOURCE, ZpDns.dnsSource)
            sa.putInt(SaCol.STAY_TIME, ZpDns.dnsHours)
            sa.putLong(SaCol.TIME_CONSUME, time)
            SaUtils.track(SaPage.LoadOnlineRoomTime, sa)
            // 保存首页预加载数据
            if (offset == 0) {
                LiveHomePrefetchHelper.saveRooms(Utils.getApp(), data.items)
                AdvertisementManager.saveRecommendAdList(data.feeds)
            }
        }
        liveData.postValue(result)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (from == "live_recommend") {
            val sa = SaData()
            sa.putString(SaCol.MESSAGE, e.message)
            // Unlike the success path, this reports only the useDnsManager flag, without the
            // dnsManager config switch.
            sa.putString(SaCol.STATUS_STRING, "useDnsManager=${ZpDns.useDnsManager}")
            sa.putString(SaCol.SOURCE, ZpDns.dnsSource)
            sa.putInt(SaCol.STAY_TIME, ZpDns.dnsHours)
            sa.putLong(SaCol.TIME_CONSUME, time(startTime))
            SaUtils.track(SaPage.LoadOnlineRoomFail, sa)
            L.e("LoadOnlineRoomFail") { sa.toString() }
        }
    }

    // Returns elapsed milliseconds rounded down to a multiple of 100, for example 1234 ms gives
    // 1200.
    private fun time(begin: Long): Long {
        return (System.currentTimeMillis() - begin) / 100L * 100
    }
}
