/*
 * Holds feed advertisement positions in three caches (per category, recommend and LBS) and splices
 * them into room lists as extra Room items. Save methods replace a cache whole, and null clears
 * it. Update methods read SysProperties.openAdvertiseProperty and return the rooms without ads
 * when the cache is empty or every position is invisible; otherwise they call updateRoomImpl. That
 * method inserts style 2 cards first, then style 1 banners or headlines, each built by getRoom
 * from the visible contents. remove strips those ad items back out, and updateFeedAdContentFields
 * pushes JSON updates into cached contents by ad id.
 */
package com.dorbetia.live.home.advertisement

import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.bean.room.FeedAdPosition
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.ObjectUtils
import com.dorbetia.live.home.feeds.FeedsBannerVH
import com.dorbetia.live.home.feeds.FeedsCardVH
import com.dorbetia.live.home.feeds.FeedsHeadLineVH
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 缓存信息流广告，并把广告插入房间列表
 */
object AdvertisementManager {
    /**
     * 按分类缓存的广告
     */
    private val feedsAdMap = ConcurrentHashMap<Int, List<FeedAdPosition>?>()

    /**
     * 首页推荐广告
     */
    private val feedsRecommendAdList = CopyOnWriteArrayList<FeedAdPosition>()

    /**
     * lbs广告
     */
    private val feedsAdLbsList = ArrayList<FeedAdPosition>()

    /**
     * Collects every content of every cached position, category caches first, then recommend, then
     * LBS.
     */
    fun getAllAdContents(): List<FeedAdContent> {
        val mutableListOf = mutableListOf<FeedAdPosition>()
        mutableListOf.addAll(feedsAdMap.values.filterNotNull().toList().flatten())

        mutableListOf.addAll(feedsRecommendAdList)
        mutableListOf.addAll(feedsAdLbsList)

        val mutableListOf1 = mutableListOf<FeedAdContent>()
        mutableListOf.forEach { item ->
            mutableListOf1.addAll(item.contents)
        }
        return mutableListOf1
    }

    fun saveCategoryFeeds(categoryId: Int, feedsAdList: List<FeedAdPosition>?) {
        if (null == feedsAdList) {
            feedsAdMap.remove(categoryId)
            return
        }
        feedsAdMap[categoryId] = feedsAdList
    }

    fun saveRecommendAdList(feedsAdList: List<FeedAdPosition>?) {
        // Clearing first means a null argument leaves the cache empty rather than holding the
        // previous list.
        feedsRecommendAdList.clear()
        if (null == feedsAdList) {
            return
        }
        feedsRecommendAdList.addAll(feedsAdList)
    }

    fun saveLbsAdList(feedsAdList: List<FeedAdPosition>?) {
        feedsAdLbsList.clear()
        if (null == feedsAdList) {
            return
        }
        feedsAdLbsList.addAll(feedsAdList)
    }

    fun updateFeedAdContentFields(list: List<JSONObject>) {
        val allAdContents = getAllAdContents()
        list.forEach { json ->
            val adid = json.optInt("adid", -1)
            if (adid != -1) {
                val locModel = allAdContents.find { it.adId == adid }
                if (null != locModel) {
                    ObjectUtils.setField(json, locModel)
                    println()
                }

            }
        }
    }

    fun updateRoomForRecommend(rooms: List<Room>, isListEnd: Boolean): List<Room> {
        val openAdvertiseProperty = SysProperties.openAdvertiseProperty.get()
        if (!openAdvertiseProperty) {
            // With ads switched off a copy is returned, while the empty and all-invisible branches
            // below return the same list instance.
            return rooms.toMutableList()
        }
        return when {
            feedsRecommendAdList.isEmpty() -> rooms
            allInvisible(feedsRecommendAdList) -> rooms
            else -> {
                updateRoomImpl(rooms, feedsRecommendAdList, isListEnd)
            }
        }
    }

    fun updateRoomsForLbs(rooms: List<Room>, isListEnd: Boolean): List<Room> {
        val openAdvertiseProperty = SysProperties.openAdvertiseProperty.get()
        if (!openAdvertiseProperty) {
            return rooms.toMutableList()
        }
        return when {
            feedsAdLbsList.isEmpty() -> rooms
            allInvisible(feedsAdLbsList) -> rooms
            else -> {
                updateRoomImpl(rooms, feedsAdLbsList, isListEnd)
            }
        }
    }

    fun updateRooms(categoryId: Int, rooms: List<Room>, isListEnd: Boolean): List<Room> {
        val openAdvertiseProperty = SysProperties.openAdvertiseProperty.get()
        if (!openAdvertiseProperty) {
            return rooms.toMutableList()
        }
        // A category never saved, or saved with null, has no entry and gets its rooms back
        // unchanged.
        val feedsAdList = feedsAdMap[categoryId] ?: return rooms
        return when {
            feedsAdList.isEmpty() -> rooms
            allInvisible(feedsAdList) -> rooms
            else -> {
                updateRoomImpl(rooms, feedsAdList, isListEnd)
            }
        }
    }

    private fun updateRoomImpl(
        rooms: List<Room>,
        feedAds: List<FeedAdPosition>,
        isListEnd: Boolean
    ): List<Room> {
        // Works on a copy so the caller's list is not modified.
        val mutableList = mutableListOf<Room>()
        mutableList.addAll(rooms)

        // Style 2 positions are 1-based: position 3 on a 5-room list inserts the card at index 2.
        // A card is skipped when the room already at that index has isResourcePos set. Position
        // size+1 is appended only when isListEnd is true.
        feedAds.filter { it.anyVisible() }.forEach { item ->
            if (item.style == 2 &&
                item.position > 0 &&
                !(item.position - 1 < mutableList.size && mutableList[item.position - 1].isResourcePos)
            ) {
                val room = getRoom(item)
                if (item.position > 0 && item.position <= mutableList.size) {
                    mutableList.add(item.position - 1, room)
                } else if (item.position == mutableList.size + 1 && isListEnd) {
                    mutableList.add(room)
                }
            }
        }
        //最终有效插入几个广告
        var adNumber = 0
        // Runs after the style 2 pass, so these indices also count the cards already inserted.
        feedAds.filter { it.anyVisible() }.forEach { item ->
            if (item.style == 1 && item.position > 0) {
                val room = getRoom(item)
                // Index is (position - 1) * 2 minus the banners already placed: with adNumber 0,
                // position 2 gives index 2, and a following banner at position 3 gives 4 - 1 = 3.
                val adVisibility = (item.position - 1) * 2 - adNumber
                if (adVisibility in 0 until mutableList.size) {
                    mutableList.add(adVisibility, room)
                } else if (adVisibility == mutableList.size && isListEnd) {
                    //若是最后一个广告，根据情况填
                    //刚好第一列满了，直接填第一列
                    if (mutableList.size % 2 == 0) {
                        mutableList.add(room)
                    } else {
                        //第一列没满，填第一列count -1
                        mutableList.add(mutableList.size - 1, room)
                    }
                } else {
                    // Positions beyond the list are dropped and do not count toward adNumber.
                    return@forEach
                }
                adNumber++
            }
        }


        return mutableList
    }

    /**
     * Only visible contents go into the item. Style 1 yields a headline when isHeadLine is true
     * and a banner otherwise; any other style yields a card.
     */
    private fun getRoom(item: FeedAdPosition): Room = item.contents.filter {
        it.isVisible
    }.let { feedAdContents ->
        when (item.style) {
            1 -> {
                when (item.isHeadLine) {
                    true -> {
                        FeedsHeadLineVH.FeedsHeadLine(feedAdContents)
                    }
                    else -> {
                        FeedsBannerVH.FeedsBanner(feedAdContents)
                    }
                }
            }
            else -> {
                FeedsCardVH.FeedsCard(feedAdContents)
            }
        }
    }

    /**
     * Removes each ad item type getRoom can build and returns a new list with the ordinary rooms
     * in their original order.
     */
    fun remove(rooms: List<Room>): List<Room> {
        val mutableList = rooms.toMutableList()

        mutableList.removeAll { it is FeedsHeadLineVH.FeedsHeadLine }

        mutableList.removeAll { it is FeedsBannerVH.FeedsBanner }

        mutableList.removeAll { it is FeedsCardVH.FeedsCard }

        return mutableList
    }

    private fun allInvisible(list: List<FeedAdPosition>): Boolean {
        // An empty list also gives true, though every caller checks isEmpty first.
        return list.all { it.allInvisible() }
    }
}
