/*
 * Caches gift data for a live room: a catalogue keyed by gift id, per-room common, fans and noble
 * lists, packet gifts merged by id, one free gift, ambassador info and combo ids. Every map lives
 * in the companion object, so all GiftDAO instances share one state. setAll or putAll fill the
 * catalogue, and the put*Gifts methods fill the per-room lists. Later server changes go through
 * update, which copies only the fields named in each gift's JSON onto objects already cached, and
 * delete, which removes ids from the catalogue and every list.
 */
package com.dorbetia.live.dao

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.keySet
import com.dorbetia.live.base.utils.removeAll
import com.dorbetia.live.bean.ambassador.LiveGiftAmbassadorInfo
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.PacketGift
import com.dorbetia.live.bean.propertymap.RoomStatusHelper
import com.dorbetia.live.utils.ExpiryMap
import com.blankj.utilcode.util.ReflectUtils
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class GiftDAO {

    /**
     * Looks up the shared catalogue by id only; roomId takes no part, so any room gets the same
     * Gift.
     */
    operator fun get(id: Int, roomId: Int): Gift? {
        return map[id]
    }

    fun put(gift: Gift){
        map[gift.id] = gift
    }

    fun putAll(gifts:List<Gift>){
        gifts.forEach {
            put(it)
        }
    }

    /**
     * Replaces the whole catalogue, and clearGifts also empties the combo id cache before the new
     * gifts are stored.
     */
    fun setAll(gifts: List<Gift>) {
        clearGifts()
        gifts.forEach { gift ->
            put(gift)
        }
    }

    fun putCommonGifts(roomId: Int, gifts: List<Gift>) {
        commonGiftsMap[roomId] = gifts.toMutableList()
    }

    fun getCommonGifts(roomId: Int) = commonGiftsMap[roomId]

    fun putFansGifts(roomId: Int, gifts: List<Gift>) {
        fansGiftsMap[roomId] = gifts.toMutableList()
    }

    /**
     * Stores a new list made of the old entries plus the new gifts instead of changing the old
     * list in place; ids already present are not checked.
     */
    fun addFansGifts(roomId: Int, gifts: List<Gift>) {
        fansGiftsMap[roomId].let {
            if (it == null) {
                fansGiftsMap[roomId] = gifts.toMutableList()
            } else {
                fansGiftsMap[roomId] = it.toMutableList().apply {
                    addAll(gifts)
                }
            }
        }
    }

    fun putNobleGifts(roomId: Int, gifts: List<Gift>) {
        nobleGiftMap[roomId] = gifts.toMutableList()
    }

    /**
     * Rebuilds the packet map from scratch, merging entries with the same giftId: counts add up
     * and the smaller seconds wins. For example, {id 5, count 2, 60s} and {id 5, count 3, 30s}
     * leave one entry with count 5 and 30s. The first PacketGift object seen for an id is kept and
     * mutated.
     */
    fun putPacketGifts(gifts: List<PacketGift>) {
        packetGiftMap.clear()
        gifts.forEach { gift ->
            packetGiftMap[gift.giftId]?.let {
                it.count += gift.count
                it.seconds = min(it.seconds, gift.seconds)
            } ?: kotlin.run {
                packetGiftMap[gift.giftId] = gift
            }
        }
    }

    fun putPacketGift(gift: PacketGift) {
        packetGiftMap[gift.giftId] = gift
    }

    /**
     * Returns null rather than an empty list when no packet gifts are held.
     */
    fun getPacketGift() = if (packetGiftMap.size == 0) null else packetGiftMap.values.toList()

    fun putFreeGift(freeGift: FreeGift) {
        freeGiftRef.set(freeGift)
    }

    fun getAll(): List<Gift> = map.values.toList()

    fun getFansGift(giftId: Int, roomId: Int): Gift? {
        return getFansGifts(roomId).find { it.id == giftId }
    }

    /**
     * 获取贵族礼物
     */
    fun getNobleGift(roomId: Int, giftId: Int): Gift? {
        return getNobleGifts(roomId).find { it.id == giftId }
    }

    private fun getFansGifts(roomId: Int): List<Gift> {
        return fansGiftsMap[roomId] ?: emptyList()
    }

    private fun getNobleGifts(roomId: Int): List<Gift> {
        return nobleGiftMap[roomId] ?: emptyList()
    }

    /**
     * Indexes the JSON objects by positive id; null entries and objects whose id is missing or not
     * positive are skipped, so only gifts with matching JSON can patch existing copies.
     */
    fun update(newGifts: List<Gift>, jsonArray: JSONArray) {
        L.d(TAG) { "update: ${newGifts.map { "{${it.id}, ${it.name}}" }}" }
        val newGiftJsonMap = mutableMapOf<Int, JSONObject>()
        for (i in 0 until jsonArray.length()) {
            val json = jsonArray.optJSONObject(i)
            val id = json?.optInt("id") ?: -1
            if (id > 0 && json != null) {
                newGiftJsonMap[id] = json
            }
        }

        // The per-room lists may hold Gift objects distinct from those in the catalogue, so
        // matching entries in each list are patched field by field with the same JSON keys.
        val caches = mutableListOf(commonGiftsMap, fansGiftsMap, nobleGiftMap).flatMap { it.values }
        caches.forEach { list ->
            newGifts.forEach { gift ->
                list.find { it.id == gift.id }?.let { old ->
                    newGiftJsonMap[gift.id]?.let {
                        update(it.keySet(), old, gift)
                    }
                }
            }
        }

        // Unknown ids are inserted as they are; known ids keep their existing object and receive
        // only the fields named in their JSON, so anything holding that object sees the new
        // values.
        newGifts.forEach { gift ->
            val old = map[gift.id]
            if (old == null) {
                //全新的礼物
                map[gift.id] = gift
                // The lambda builds the log text and throws if the gift is an Observable, before
                // Gson would serialise it.
                L.d(TAG) {
                    if ((gift as Any) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "update: queryByAll, 全新礼物 ${disableHtmlGson.toJson(gift)}"
                }
            } else {
                //替换json内指定字段的值
                newGiftJsonMap[gift.id]?.let {
                    update(it.keySet(), old, gift)
                }
                L.d(TAG) {
                    if ((old as Any) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "update: queryByAll, 替换旧礼物字段: \nmap[${old.id}] = ${disableHtmlGson.toJson(old)}"
                }
            }
        }
        println()
    }

    /**
     * Each JSON key is resolved to a Gift field through RoomStatusHelper.findField, and that
     * field's value is read from newGift and written onto oldGift. Keys with no matching field are
     * skipped, and an error on one key is printed without stopping the rest.
     */
    private fun update(keySet: Set<String>, oldGift: Gift, newGift: Gift) {
        try {
            val oldReflectUtils = ReflectUtils.reflect(oldGift)
            val newReflectUtils = ReflectUtils.reflect(newGift)
            keySet.forEach {
                try {
                    val field = RoomStatusHelper.findField(Gift::class.java, it) ?: return@forEach
                    oldReflectUtils.field(field.name, newReflectUtils.field(field.name).get())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the ids in place from every per-room list and from the catalogue; packet, free and
     * ambassador entries are left as they are.
     */
    fun delete(delGiftIds: List<Int>) {
        val caches = mutableListOf(commonGiftsMap, fansGiftsMap, nobleGiftMap).flatMap { it.values }
        caches.forEach { list ->
            list.removeAll { it.id in delGiftIds }
        }
        map.keys.removeAll(delGiftIds.toSet())
    }

    fun getFansTicket(roomId: Int): Gift? {
        val feeTicket = fansGiftsMap[roomId]?.find { it.isFansTicket() }
        return feeTicket
    }

    fun getPacketGift(giftId: Int): PacketGift? {
        return packetGiftMap[giftId]
    }

    fun getPacketGiftMinSecond(): Long {
        // Only positive seconds are counted, and 0 is returned when there are none. For example,
        // seconds 0, 120 and 45 give 45.
        return packetGiftMap.values.filter { it.seconds > 0 }.minByOrNull { it.seconds }?.seconds ?: 0L
    }

    fun getPacketGiftCount(giftId: Int): Int {
        return packetGiftMap[giftId]?.count ?: 0
    }

    fun getFreeGift(): FreeGift? {
        return freeGiftRef.get()
    }

    fun getFreeGift(giftId: Int): FreeGift? {
        return getFreeGift().takeIf { it?.giftId == giftId }
    }

    /**
     * With a free gift set, its id is looked up in the catalogue, which can give null; otherwise
     * the lowest-id gift with price 0 is chosen.
     */
    fun getNoPriceGift(roomId: Int): Gift? {
        val freeGift = getFreeGift()
        if (freeGift != null) {
            return get(freeGift.giftId, roomId)
        } else {
            return map.values.sortedBy { it.id }.find { it.price == 0 }
        }
    }

    private fun getAllEnableGifts(): List<Gift> {
        return getAll().filter { it.sort > 0 }
    }

    /**
     * Enabled means sort > 0. Among those, gifts with a positive convenient value are ordered
     * highest first and cut to limit, so a limit of 0 gives an empty list and a negative limit
     * makes subList throw.
     */
    fun getQuickGifts(limit: Int): List<Gift> {
        val quickGifts = getAllEnableGifts()
            .filter { it.convenient > 0 }
            .sortedByDescending { it.convenient }

        if (quickGifts.isNotEmpty()) {
            return quickGifts.subList(0, min(quickGifts.size, limit))
        } else return mutableListOf()
    }

    /**
     * 是否为快捷礼物(取前10个快捷礼物)
     * @param giftId 礼物id
     */
    fun isQuickGift(giftId: Int): Boolean {
        return getQuickGifts(10)
            .any { it.id == giftId }
    }

    /**
     * Subtracts only when more than count remain; an exact match or an unknown id removes the
     * entry. For example, 5 minus 2 leaves 3, and 3 minus 3 removes it.
     */
    fun reducePacketGift(giftId: Int, count: Int) {
        val gift = getPacketGift(giftId)
        if (gift != null && gift.count > count) {
            gift.count -= count
        } else {
            packetGiftMap.remove(giftId)
        }
    }

    /**
     * Changes the held FreeGift and stores it again; nothing happens when no free gift is held or
     * its id differs.
     */
    fun reduceFreeGiftCount(giftId: Int, count: Int) {
        getFreeGift().takeIf { it?.giftId == giftId }?.let {
            it.unusedCount -= count
            putFreeGift(it)
        }
    }

    private fun clearGifts() {
        map.clear()
        comboIdMap.clear()
    }

    fun putAmbassador(ambassadorInfo: LiveGiftAmbassadorInfo) {
        ambassadorMap[ambassadorInfo.giftId] = ambassadorInfo
    }

    fun getAmbassador(giftId: Int): LiveGiftAmbassadorInfo? {
        return ambassadorMap[giftId]
    }

    //获取comboId
    fun getComboId(roomId: Int, accountId: String?, giftId: Int, count: Int) : Long {
        val gift = get(giftId, roomId)
        return getComboId(roomId, accountId, giftId, count, gift?.duration ?: 3000L)
    }

    //获取comboId
    fun getComboId(roomId: Int, accountId: String?, giftId: Int, count: Int, duration: Long) : Long {
        // The key ties a combo to room, sender, gift and count, so changing any of them gives a
        // different key.
        val key = "${roomId},${accountId},${giftId},${count}"
        //需要根据礼物的durationTime做有效时间
        val validTime = if (duration <= 0) 3000L else duration
        val comboId = comboIdMap[key]

        // A hit returns the same id and stores it again with a fresh validTime; a miss creates
        // currentTimeMillis plus a random 0 to 98. The cache is cleared in both branches, so only
        // the latest key survives: switching to another gift and back produces a new id.
        return if (comboId != null) {
            comboIdMap.clear()
            comboIdMap.put(key, comboId, validTime)
            comboId
        } else {
            val comboId = System.currentTimeMillis() + Random.nextLong(99)
            comboIdMap.clear()
            comboIdMap.put(key, comboId, validTime)
            comboId
        }
    }

    companion object {
        const val TAG = "GiftDAO"

        /**
         * Gift catalogue keyed by giftId, read and written by every instance.
         */
        private val map = ConcurrentHashMap<Int/*giftId*/, Gift>()

        private val commonGiftsMap =
            ConcurrentHashMap<Int/*roomId*/, MutableList<Gift>/*gift list*/>()
        private val fansGiftsMap =
            ConcurrentHashMap<Int/*roomId*/, MutableList<Gift>/*gift list*/>()
        private val nobleGiftMap =
            ConcurrentHashMap<Int/*roomId*/, MutableList<Gift>/*noble list*/>()
        /**
         * key: "${roomId},${accountId},${giftId},${count}"
         */
        private val comboIdMap = ExpiryMap<String, Long>()

        /**
         * key: giftId
         * value: gift
         */
        private val packetGiftMap =
            ConcurrentHashMap<Int/*giftId*/, PacketGift>()

        /**
         * Holds at most one free gift, which putFreeGift overwrites.
         */
        private val freeGiftRef = AtomicReference<FreeGift>()
        private val ambassadorMap =
            ConcurrentHashMap<Int/*giftId*/, LiveGiftAmbassadorInfo/*ambassadorInfo*/>()
    }
}
