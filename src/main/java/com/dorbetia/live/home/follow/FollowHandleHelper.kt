/*
 * Merges live-room pages, followed-account pages, follow counts and a recommendation result into
 * one ordered list, which it posts through followRoomsLiveData. Each public mutator queues its
 * work on ThreadUtils' single pool, so the lists, id sets and postData run one task at a time on
 * that pool. postData rebuilds the whole list on every call. It takes the live section, then the
 * offline section, then the not-logged-in and recommendation markers, each where it applies. The
 * isFollow flag in FollowResult is true after follow-list loads, removals and requestPostData, and
 * false after room or recommendation updates.
 */
package com.dorbetia.live.home.follow

import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import com.dorbetia.live.base.bean.follow.FollowCountResult
import com.dorbetia.live.base.bean.follow.FollowListResult
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ThreadUtils

class FollowHandleHelper {

    /**
     * The id sets mirror the two lists by streamer accountId to drop duplicates across pages. They
     * are tracked separately, so one account can appear both live and offline.
     */
    private val onlineRooms = ArrayList<Room>()
    private val offlineRooms = ArrayList<Room>()
    private val onlineAccountIdSet = HashSet<String>()
    private val offlineIdSet = HashSet<String>()
    private var distributeRoomResult: DistributeRoomResult? = null
    val followRoomsLiveData = RxLiveData<FollowResult>()
    class FollowResult(val rooms: List<Room>, val isFollow: Boolean)

    /**
     * Written and read on the pool thread. Each field falls back to list sizes while it is null.
     */
    @Volatile
    private var followCount: FollowCountResult? = null

    /**
     * Only stores the counts; they show up at the next postData.
     */
    fun setFollowCount(followCount: FollowCountResult) {
        ThreadUtils.getSinglePool().execute {
            this.followCount = followCount
        }
    }

    fun setDistributeRoomResult(result: DistributeRoomResult?) {
        ThreadUtils.getSinglePool().execute {
            distributeRoomResult = result
            postData(false)
        }
    }

    /**
     * Offset 0 is treated as a first page. It clears both the online and the offline data, so
     * offline rows stay empty until the follow list reloads.
     */
    fun addRoomsResult(result: RoomsResult) {
        ThreadUtils.getSinglePool().execute {
            if (result.offset == 0) {
                onlineRooms.clear()
                offlineRooms.clear()
                onlineAccountIdSet.clear()
                offlineIdSet.clear()
            }

            for (room in result.rooms) {
                if (!onlineAccountIdSet.contains(room.streamer.accountId)) {
                    onlineAccountIdSet.add(room.streamer.accountId)
                    // Status 1 makes FollowAdapter classify the room as LIVING_ROOM. For a
                    // duplicate accountId, the first copy kept wins.
                    room.status = 1
                    onlineRooms.add(room)
                }
            }
            postData(false)
        }
    }

    fun addFollowListResult(result: FollowListResult) {
        ThreadUtils.getSinglePool().execute {
            // A first page of the follow list resets only the offline data.
            if (result.offset == 0) {
                offlineRooms.clear()
                offlineIdSet.clear()
            }
            for (info: FollowAccountInfo in result.items) {
                if (!offlineIdSet.contains(info.id)) {
                    offlineIdSet.add(info.id)
                    offlineRooms.add(Room().also {
                        // Status 2 makes FollowAdapter show this account as a followed, not-living
                        // row.
                        it.status = 2
                        it.streamer.accountId = info.id
                        it.streamer.icon = info.icon
                        it.streamer.noble = info.noble
                        it.streamer.headCardIcon = info.headCardIcon
                        it.streamer.headdress = info.headdress
                        it.streamer.nickname = info.nickname
                        it.streamer.followerCount = info.followerCount
                        it.streamer.activeTime = info.activeTime
                        it.streamer.officialCertification = info.officialCertification
                        it.streamer.isInvisibility = info.isInvisibility
                    })
                }
            }
            postData(true)
        }
    }

    /**
     * Looks in the online list first, then the offline list, and removes only the first match.
     * errorCallback runs on the pool thread. It runs when the id is in neither list, and when the
     * removal leaves both lists empty; in both cases nothing is posted, so the last posted list
     * stays in place.
     */
    fun removeData(accountId: String, errorCallback: () -> Unit) {
        ThreadUtils.getSinglePool().execute {
            var index = onlineRooms.indexOfFirst {
                return@indexOfFirst it.streamer.accountId == accountId
            }
            if (index == -1) {
                index = offlineRooms.indexOfFirst {
                    return@indexOfFirst it.streamer.accountId == accountId
                }
                if (index != -1) {
                    val item = offlineRooms.removeAt(index)
                    offlineIdSet.remove(item.streamer.accountId)
                    followCount?.run {
                        totalCount--
                    }
                } else {
                    errorCallback()
                    return@execute
                }
            } else {
                val item = onlineRooms.removeAt(index)
                onlineAccountIdSet.remove(item.streamer.accountId)
                // For example, onlineCount 5 and totalCount 20 become 4 and 19. An offline removal
                // lowers only totalCount.
                followCount?.run {
                    onlineCount--
                    totalCount--
                }
            }

            if (isEmpty()) {
                errorCallback()
            } else {
                postData(true)
            }
        }
    }

    private fun isEmpty() = onlineRooms.isEmpty() && offlineRooms.isEmpty()

    fun requestPostData() {
        ThreadUtils.getSinglePool().execute {
            postData(true)
        }
    }

    /**
     * Title counts prefer followCount and otherwise use the list size. For example, 3 live rooms
     * with no counts yield Title(1, 3, living text).
     */
    private fun postData(isFollow: Boolean) {
        val list = ArrayList<Room>()
        if (onlineRooms.isNotEmpty()) {
            val count = followCount?.run {
                onlineCount
            } ?: onlineRooms.size
            list.add(
                FollowTitleVH.Title(
                    1,
                    count,
                    getStringGlobal(R.string.live2_common_living)
                )
            )
            list.addAll(onlineRooms)
        }
        if (offlineRooms.isNotEmpty()) {
            val offlineCount = followCount?.run {
                offlineCount
            } ?: offlineRooms.size
            list.add(
                FollowTitleVH.Title(
                    2,
                    offlineCount,
                    getStringGlobal(R.string.live2_common_offline)
                )
            )
            list.addAll(offlineRooms)
        }
        // 数据都为空，且未登录
        if (onlineRooms.isEmpty() && offlineRooms.isEmpty() && !DataJavaModule.isLogin()) {
            list.add(FollowNotLoginVH.NotLogin())
        }
        distributeRoomResult?.let {
            if (DistributeRoomHelper.isCanAdd(it)) {
                // With no follows at all, the recommendation goes last, after any not-login
                // marker. With only offline follows, it goes first, ahead of the offline title.
                // When live rooms exist, it is not added.
                if (onlineRooms.isEmpty() && offlineRooms.isEmpty()) {
                    list.add(FollowRoomDistributeVH.DistributeRoom(it))
                } else if (onlineRooms.isEmpty()) {
                    list.add(0, FollowRoomDistributeVH.DistributeRoom(it))
                }
            }
        }
        // postValue is used because this runs on the pool thread, not the main thread.
        followRoomsLiveData.postValue(FollowResult(list, isFollow))
    }
}
