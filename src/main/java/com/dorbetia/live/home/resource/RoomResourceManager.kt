/*
 * Inserts configured resource rooms into room lists at fixed positions for three kinds of list:
 * the recommend list, lists keyed by category id, and guess-like lists keyed by position. Each
 * resource update stores the configured items, and the matching room update returns a new list
 * that updateRoomImpl builds from those items and two per-slot records for that list: the ids
 * already shown at a slot, and the room last placed there with its time. A slot keeps its room for
 * TIME_INTERVAL and then moves on to the next candidate not yet shown. When the SysProperties
 * switch is off or no items are stored, a plain copy of the rooms is returned.
 */
package com.dorbetia.live.home.resource

import android.util.SparseArray
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.bean.LiveRoomResourcesItem

object RoomResourceManager {
    /**
     * Configured items per category id, set by updateResources.
     */
    private val resourceMap = SparseArray<List<LiveRoomResourcesItem>>()
    /**
     * Per category, then per slot position, the ids already placed at that slot, used to rotate
     * through its candidates.
     */
    private val hasShowMap = SparseArray<SparseArray<MutableList<Int>>>()
    /**
     * Per category, then per slot position, the last room placed there and the time it was placed.
     */
    private val showRoomMap = SparseArray<SparseArray<ShowRoom>>()

    /**
     * The recommend list is a single list, so its records have one level fewer than the category
     * maps.
     */
    private val recommendResources = mutableListOf<LiveRoomResourcesItem>()
    private val recommendShowMap = SparseArray<MutableList<Int>>()
    private val recommendShowRoom = SparseArray<ShowRoom>()

    /**
     * Guess-like items keyed by position; an update with null removes the entry.
     */
    private val guessLikeResourceMap = SparseArray<List<LiveRoomResourcesItem>>()
    private val guessLikeHasShowMap = SparseArray<SparseArray<MutableList<Int>>>()
    private val guessLikeShowRoomMap = SparseArray<SparseArray<ShowRoom>>()

    /**
     * Only the recommend methods are synchronized; the category and guess-like maps are updated
     * without locking.
     */
    @Synchronized
    fun updateResourcesForRecommend(items: List<LiveRoomResourcesItem>) {
        recommendResources.clear()
        recommendResources.addAll(items)
    }

    @Synchronized
    fun updateRoomForRecommend(rooms: List<Room>, isListEnd: Boolean): List<Room> {
        if (!SysProperties.openLiveResourceProperty.get() || recommendResources.isEmpty()) {
            // A new list is returned even when nothing is inserted, so callers always get a copy
            // and never the list they passed in.
            return ArrayList(rooms)
        }
        return updateRoomImpl(rooms, isListEnd, recommendResources, recommendShowMap, recommendShowRoom)
    }

    fun updateResources(categoryId: Int, items: List<LiveRoomResourcesItem>) {
        resourceMap.put(categoryId, items)
    }

    fun updateRooms(categoryId: Int, rooms: List<Room>, isListEnd: Boolean): List<Room> {
        val resourcesItems = resourceMap.get(categoryId)
        if (!SysProperties.openLiveResourceProperty.get() || resourcesItems.isNullOrEmpty()) {
            return ArrayList(rooms)
        }
        // Per-category records are created on first use and kept afterwards, so rotation carries
        // on across refreshes.
        var hasShow = hasShowMap[categoryId]
        if (hasShow == null) {
            hasShow = SparseArray<MutableList<Int>>().also { hasShowMap.put(categoryId, it) }
        }
        var showRoom = showRoomMap[categoryId]
        if (showRoom == null) {
            showRoom = SparseArray<ShowRoom>().also { showRoomMap.put(categoryId, it) }
        }
        return updateRoomImpl(rooms, isListEnd, resourcesItems, hasShow, showRoom)
    }

    fun updateGuessLikeResources(position: Int, items: List<LiveRoomResourcesItem>?) {
        if (items == null) {
            guessLikeResourceMap.remove(position)
        } else {
            guessLikeResourceMap.put(position, items)
        }
    }

    fun updateGuessLikeRooms(position: Int, rooms: List<Room>): List<Room> {
        val resourcesItems = guessLikeResourceMap[position]
        if (!SysProperties.openLiveResourceProperty.get() || resourcesItems.isNullOrEmpty()) {
            return ArrayList(rooms)
        }
        var hasShow = guessLikeHasShowMap[position]
        if (hasShow == null) {
            hasShow = SparseArray<MutableList<Int>>().also { guessLikeHasShowMap.put(position, it) }
        }
        var showRoom = guessLikeShowRoomMap[position]
        if (showRoom == null) {
            showRoom = SparseArray<ShowRoom>().also { guessLikeShowRoomMap.put(position, it) }
        }
        // Guess-like lists are always treated as complete, so a slot past the end is appended
        // rather than held back.
        return updateRoomImpl(rooms, true, resourcesItems, hasShow, showRoom)
    }

    private fun updateRoomImpl(
        rooms: List<Room>,
        isListEnd: Boolean,
        resourcesItems: List<LiveRoomResourcesItem>,
        hasShow: SparseArray<MutableList<Int>>,
        showRoom: SparseArray<ShowRoom>,
    ): List<Room> {
        // One timestamp serves the whole pass, so every slot is measured against the same moment.
        val now = System.currentTimeMillis()
        val newRooms = ArrayList<Room>().also { it.addAll(rooms) }
        // Ids already used in this pass, so one room never fills two slots.
        val allIds = mutableListOf<Int>()
        val useRooms = mutableListOf<ResourceRoom>()

        resourcesItems.forEach {
            val pos = it.position
            if (pos < 0) return@forEach
            // A resource room already at this index means the list has been processed before, so
            // the slot is left alone.
            if (pos < newRooms.size && newRooms[pos].isResourcePos) return@forEach

            val lastShowRoom = showRoom[pos]
            // With TIME_INTERVAL at 1000 ms, refreshes less than a second apart keep the same room
            // in the slot.
            if (lastShowRoom != null && now - lastShowRoom.timestamp < TIME_INTERVAL) {
                // 未过冷却时间 使用上次的房间
                useRooms.add(lastShowRoom.room)
                allIds.add(lastShowRoom.room.room.id)
                return@forEach
            }
            // 冷却时间已过 使用新的房间
            var showedId = hasShow[pos]
            // 该位置还没有显示记录时新建
            if (showedId == null) {
                showedId = ArrayList()
                hasShow.put(pos, showedId)
            }
            if (it.rooms.isEmpty()) {
                showedId.clear()
                return@forEach
            }
            // 只有1个房间时清空显示记录，让该房间可以重复使用
            if (it.rooms.size == 1) {
                showedId.clear()
            }
            // 未找到房间时清空显示记录 再查找一次
            var newRoom = findRoom(it.rooms, showedId, allIds)
            if (newRoom == null && showedId.isNotEmpty()) {
                showedId.clear()
                newRoom = findRoom(it.rooms, showedId, allIds)
                if (newRoom == null) {
                    return@forEach //没有资源位房间
                }
            } else if (newRoom == null) {
                return@forEach //没有资源位房间
            }
            showedId.add(newRoom.id)
            allIds.add(newRoom.id)

            // The chosen Room object is changed in place here and by isResourcePos below, so the
            // same object in the configured candidate list changes too.
            if (newRoom.status == 3) {
                newRoom.status = 1
            }
            val resourceRoom = ResourceRoom(pos, newRoom)
            useRooms.add(resourceRoom)
            showRoom.put(pos, ShowRoom(resourceRoom, now))
        }
        if (useRooms.isEmpty()) {
            return newRooms
        }
        // A chosen room already in the list is taken out first so it shows only at its slot; e.g.
        // rooms [A, B, C] with B chosen for slot 0 become [B, A, C].
        val removeRooms = mutableListOf<Room>()
        useRooms.forEach {
            val findRoom = newRooms.firstOrNull { room -> room.id == it.room.id }
            if (findRoom != null) {
                removeRooms.add(findRoom)
            }
        }
        newRooms.removeAll(removeRooms)
        // Inserting in ascending slot order means every earlier insertion is already counted when
        // later slots are placed, so each room lands at its configured index.
        if (useRooms.size > 1) {
            useRooms.sortBy {
                it.pos
            }
        }
        // pos 超出列表长度且列表未结束时 先不放入
        useRooms.forEach {
            var pos = it.pos
            // The room removed above is put back near its original index, clamped to the current
            // size; e.g. slot 10 on a 4-room list waits until later pages make it reachable.
            if (pos > newRooms.size && !isListEnd) {
                val removed = removeRooms.firstOrNull { room -> room.id == it.room.id }
                if (removed != null) {
                    newRooms.add(rooms.indexOf(removed).coerceIn(0, newRooms.size), removed)
                }
                return@forEach
            }
            // On the last page a slot beyond the end is appended instead.
            if (pos > newRooms.size) {
                pos = newRooms.size
            }
            if (pos >= 0) {
                it.room.isResourcePos = true
                newRooms.add(pos, it.room)
            }
        }
        return newRooms
    }

    /**
     * Returns the first candidate, in list order, whose id is in neither exclusion list, or null.
     */
    private fun findRoom(rooms: List<Room>, exceptRoomIds1: List<Int>, exceptRoomIds2: List<Int>): Room? {
        rooms.forEach {
            if (!exceptRoomIds1.contains(it.id)) {
                if (!exceptRoomIds2.contains(it.id)) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Last pick for a slot with its time, checked against TIME_INTERVAL.
     */
    private class ShowRoom(val room: ResourceRoom, val timestamp: Long)
    /**
     * Pairs a chosen room with the slot it should be inserted at.
     */
    internal class ResourceRoom(val pos: Int, val room: Room)

    /**
     * Cooldown in milliseconds during which a slot keeps its last room.
     */
    private const val TIME_INTERVAL = 1000L
}
