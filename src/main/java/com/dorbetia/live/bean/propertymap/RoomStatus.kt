/*
 * Holds a live room's status as typed objects and lists, and updates them in place from incoming
 * property messages keyed by their JSON names. The init block registers a handler per key in the
 * maps from PropertyMap: objects returned as whole-object targets, reflective merges that receive
 * a JSON object plus a command, scalar setters, list replace, append and index-replace handlers,
 * and seeded change flags. After an update, isDirty and the per-part checks report what changed,
 * reading each part's change flag or changeMap. clearChangeFlag then resets them, so a consumer
 * reads the flags first and clears them before the next batch.
 */
package com.dorbetia.live.bean.propertymap

import android.util.Log
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.bean.ChorusMusicServerStatus
import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.bean.wishlist.StatusWishListField
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.status.IRoomStatus
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.viewmodel.RoomStatusJsonHelper
import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Each field's SerializedName is the JSON key Gson reads it from, and the same key is used in init
 * to route updates to that field. The var fields can be swapped for fresh objects, while the val
 * fields are only ever changed in place in this class.
 */
class RoomStatus : PropertyMap(), IRoomStatus {
    @SerializedName("pk_status")
    override var pkStatus = LivePkStatus()
    /**
     * hot has no SerializedName, so Gson maps it under its own field name; its setter in init
     * casts the incoming value to Int.
     */
    var hot = 0
    @SerializedName("pk_select_punishment")
    val pkSelectPunishment = PkSelectPunishment()
    @SerializedName("pk_current_punishment")
    val pkCurrentPunishment = PkCurrentPunishment()

    @SerializedName("pk_prop_entry")
    val pkPropEntry: PkPropEntry = PkPropEntry()

    /**
     * The list fields are val and their handlers refill them in place, so code holding a reference
     * to one of these lists sees the new contents rather than an old copy.
     */
    @SerializedName("punishment_list")
    val punishmentList: MutableList<PkPunishment> = ArrayList()
    @SerializedName("pk_prop_list")
    val pkPropList: MutableList<PkProp> = ArrayList()

    @SerializedName("pk_perspective_list")
    val pkPerspectiveList: MutableList<String> = ArrayList()

    @SerializedName("pk_can_smoke_list")
    val pkCanSmokeList: MutableList<String> = ArrayList()
    @SerializedName("pk_current_effect")
    val pkCurrentEffect: MutableList<PkEffect> = ArrayList()

    @SerializedName("pk_smoke_top_list")
    val pkSmokeTopList: MutableList<String> = ArrayList()

    @SerializedName("face_list")
    val faceList: MutableList<FaceBeautifyItem> = ArrayList()
    @SerializedName("pk_current_face")
    val pkCurrentBeautify = PkCurrentBeautify()

    @SerializedName("widgets")
    val widgets: MutableList<Widget> = ArrayList()

    @SerializedName("scratch_ticket")
    val scratchTicket: ScratchTicket = ScratchTicket()

    @SerializedName("fans_count")
    var fansCount: Int = 0

    @SerializedName("fans_tasks_start")
    var fansTasksStart: FansTasksStart = FansTasksStart()

    @SerializedName("fans_tasks")
    var fansTaskProperties: MutableList<FansTaskProperty> = ArrayList()

    /**
     * Replaced with a new LiveRoomParty when an update arrives with command 10, so code that kept
     * the old reference does not see later changes.
     */
    @SerializedName("live_room_party_v3")
    override var liveRoomParty: LiveRoomParty = LiveRoomParty()

    @SerializedName("live_room_voice")
    override var liveRoomVoice: LiveRoomVoiceRoomSync = LiveRoomVoiceRoomSync()

    @SerializedName("live_call")
    override var liveCallState: LiveCallState = LiveCallState()

    @SerializedName("film")
    override var film: FilmStatus = FilmStatus()

    /**
     * A val: status messages are always merged into this one object and it is never reset.
     */
    @SerializedName("status")
    override val roomStreamerStatus: RoomBroadcastStreamerStatus = RoomBroadcastStreamerStatus()

    @SerializedName("wish_list")
    val wishList: StatusWishListField = StatusWishListField()

    @SerializedName("order_song")
    val chorusStatus: ChorusMusicServerStatus = ChorusMusicServerStatus()

    @SerializedName("ktv")
    override val ktvStatus: KTVChorusServerStatus = KTVChorusServerStatus()

    companion object {
        // Log tag for the live_call and pk_status JSON dumps.
        const val TAG = "RoomStatus"
    }

    init {
        // mapPropertyMap handlers hand back the existing instance for their key, not a copy.
        mapPropertyMap["pk_select_punishment"] = {
            pkSelectPunishment
        }
        mapPropertyMap["pk_current_punishment"] = {
            pkCurrentPunishment
        }
        mapPropertyMap["pk_prop_entry"] = {
            pkPropEntry
        }
        mapPropertyMap["pk_current_face"] = {
            pkCurrentBeautify
        }
        // Marks the scratch ticket changed every time this target is fetched, before returning it,
        // so fetching alone makes isScratchTicketDirty and isDirty true until clearChangeFlag
        // runs.
        mapPropertyMap["scratch_ticket"] = {
            scratchTicket.change = true
            scratchTicket
        }
        // Reflective handlers receive an object carrying json and command; fansTasksStart is
        // always passed to RoomStatusHelper.setField as the existing object, whatever the command.
        mapReflectPropertyMap["fans_tasks_start"] = {
            val json = it.json
            RoomStatusHelper.setField(json, fansTasksStart)
        }
        mapReflectPropertyMap["live_room_party_v3"] = { newJson ->
            var json: JSONObject = newJson.json
            // command 10 starts again from a fresh object before applying the fields
            if (newJson.command == 10) {
                liveRoomParty = LiveRoomParty()
            }
            RoomStatusHelper.setField(json, liveRoomParty)
            if (DevConstants.DEBUG) {
                // Only in debug builds, and only after setField has used the original JSON, so
                // this rewrite reaches the debug upload and never the stored party state.
                json = RoomStatusJsonHelper.fixLiveRoomPartyV3(json)
                // The path carries the command, so command 10 gives
                // /RoomStatus/10/live_room_party_v3; the ?. call skips the upload when getService
                // returns null.
                ServiceProviders.getService(IAppService::class.java)?.charlesDebug(
                    null,
                    "/RoomStatus/${newJson.command}/live_room_party_v3",
                    json.toString()
                )
            }
        }
        mapReflectPropertyMap["live_room_voice"] = {
            var json: JSONObject = it.json
            if (it.command == 10) {
                // Command 10 swaps in a fresh voice object before setField, so nothing from the
                // earlier object carries over into it.
                liveRoomVoice = LiveRoomVoiceRoomSync()
            }
            RoomStatusHelper.setField(json, liveRoomVoice)
            if (DevConstants.DEBUG) {
                // The debug copy of the voice JSON goes through the same fixLiveRoomPartyV3 helper
                // used for the party key.
                json = RoomStatusJsonHelper.fixLiveRoomPartyV3(json)
                ServiceProviders.getService(IAppService::class.java)?.charlesDebug(
                    null,
                    "/RoomStatus/${it.command}/live_room_voice",
                    json.toString()
                )
            }
        }
        // live_call logs its raw JSON with Log.d in every build, not only when DevConstants.DEBUG
        // is set.
        mapReflectPropertyMap["live_call"] = {
            val json: JSONObject = it.json
            Log.d(TAG, "live_call json = $json")
            if (it.command == 10) {
                // Same command 10 reset as party and voice; because liveCallState is a var, the
                // new instance is the one isLiveCallDirty and clearChangeFlag use from then on.
                liveCallState = LiveCallState()
            }
            RoomStatusHelper.setField(json, liveCallState)
        }
        mapReflectPropertyMap["pk_status"] = {
            val json: JSONObject = it.json
            Log.d(TAG, "pk_status json = $json")
            if (it.command == 10) {
                // pk_status also restarts from a fresh LivePkStatus on command 10, so
                // isPkStatusDirty reads the new object's flag.
                pkStatus = LivePkStatus()
            }
            RoomStatusHelper.setField(json, pkStatus)
        }
        // film, status, wish_list, order_song and ktv have no command 10 branch, so each message
        // is applied onto the object already held.
        mapReflectPropertyMap["film"] = {
            val json: JSONObject = it.json
            RoomStatusHelper.setField(json, film)
        }
        mapReflectPropertyMap["status"] = {
            val json: JSONObject = it.json
            RoomStatusHelper.setField(json, roomStreamerStatus)
        }
        mapReflectPropertyMap["wish_list"] = {
            val json: JSONObject = it.json
            RoomStatusHelper.setField(json, wishList)
        }
        mapReflectPropertyMap["order_song"] = {
            val json: JSONObject = it.json
            RoomStatusHelper.setField(json, chorusStatus)
        }
        mapReflectPropertyMap["ktv"] = {
            val json: JSONObject = it.json
            RoomStatusHelper.setField(json, ktvStatus)
            if (DevConstants.DEBUG) {
                // The ktv debug upload serialises the whole merged ktvStatus with KtJson instead
                // of echoing the incoming JSON, and sends an empty string if encoding yields null.
                ServiceProviders.getService(IAppService::class.java)?.charlesDebug(
                    null,
                    "/RoomStatus/${it.command}/ktv",
                    KtJson.encodeToString(ktvStatus) ?: ""
                )
            }
        }

        // The as Int cast throws ClassCastException if the value arrives as another type, such as
        // Long or Double; no change flag is written here for hot.
        valueSetterMap["hot"] = { value ->
            hot = value as Int
        }

        // Delegates to RoomStatusHelper.setValue with the key name and this instance;
        // isFansCountChanged reads the changeMap entry of the same name, which this class does not
        // write itself.
        valueSetterMap["fans_count"] = { value ->
            RoomStatusHelper.setValue("fans_count", value, this)
        }

        // Seeds these list flags as false so they exist in changeMap. clearChangeFlag later
        // removes entries rather than resetting them, and every reader here treats a missing key
        // like false.
        changeMap["punishment_list"] = false

        changeMap["pk_prop_list"] = false

        changeMap["pk_current_effect"] = false

        changeMap["face_list"] = false

        changeMap["fans_tasks"] = false
        // List replace handler: the incoming array is turned back into text and parsed by gson
        // with a TypeToken, which keeps the element type that Java erasure would drop. Whichever
        // branch of the if runs, the parse is the same. The list is cleared and refilled, so
        // holding [a, b] and receiving [c] leaves [c], and an empty array leaves it empty.
        listItemSetterMap["punishment_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<PkPunishment>>(
                    json,
                    object : TypeToken<List<PkPunishment>>() {}.type
                )

            } else {
                gson.fromJson<List<PkPunishment>>(json, object : TypeToken<List<PkPunishment>>() {}.type)
            }
            punishmentList.clear()
            punishmentList.addAll(list)
        }
        // Same replace pattern for the prop list.
        listItemSetterMap["pk_prop_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<PkProp>>(
                    json,
                    object : TypeToken<List<PkProp>>() {}.type
                )

            } else {
                gson.fromJson<List<PkProp>>(json, object : TypeToken<List<PkProp>>() {}.type)
            }
            pkPropList.clear()
            pkPropList.addAll(list)
        }
        // Replaces single entries by position. Each map key is an index string converted with
        // toInt, and the item at that index is removed and the parsed one inserted there, so [p0,
        // p1, p2] with {"1": x} becomes [p0, x, p2]. A non-numeric key throws
        // NumberFormatException, and an index outside 0 until size throws
        // IndexOutOfBoundsException from removeAt.
        listResetSetterMap["pk_prop_list"] = {
            it.map.forEach { (index, any) ->
                val i = index.toInt()
                pkPropList.removeAt(i)
                // Each value is turned back into text with toString and parsed by a new Gson
                // instance; the !! throws if the parse gives null, for example for the text null.
                val item = Gson().fromJson<PkProp>(any.toString(), PkProp::class.java)!!
                pkPropList.add(i, item)
            }
        }

        // Replaces pkCurrentEffect wholesale; isPkEffectDirty reads the pk_current_effect entry
        // seeded above, which this handler leaves as it is.
        listItemSetterMap["pk_current_effect"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<PkEffect>>(
                    json,
                    object : TypeToken<List<PkEffect>>() {}.type
                )

            } else {
                gson.fromJson<List<PkEffect>>(json, object : TypeToken<List<PkEffect>>() {}.type)
            }
            pkCurrentEffect.clear()
            pkCurrentEffect.addAll(list)
        }

        // Full replace of the perspective list; isPkLensDirty reads this key's changeMap entry.
        listItemSetterMap["pk_perspective_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )

            } else {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
            pkPerspectiveList.clear()
            pkPerspectiveList.addAll(list)
        }

        // Appends instead of replacing: holding [a, b] and receiving [c] gives [a, b, c], and
        // duplicates are kept because nothing checks for them.
        listAppendTailSetterMap["pk_perspective_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )

            } else {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
            pkPerspectiveList.addAll(list)
        }

        // Full replace of the smoke list, same clear then addAll order as the other replace
        // handlers.
        listItemSetterMap["pk_can_smoke_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )

            } else {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
            pkCanSmokeList.clear()
            pkCanSmokeList.addAll(list)
        }

        // Tail append for the smoke list, with the same behaviour as the perspective list append.
        listAppendTailSetterMap["pk_can_smoke_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )

            } else {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
            pkCanSmokeList.addAll(list)
        }

        // Full replace of the smoke top list.
        listItemSetterMap["pk_smoke_top_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )

            } else {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
            pkSmokeTopList.clear()
            pkSmokeTopList.addAll(list)
        }

        // Tail append for the smoke top list; an empty array leaves it unchanged.
        listAppendTailSetterMap["pk_smoke_top_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )

            } else {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            }
            pkSmokeTopList.addAll(list)
        }

        // Full replace of the face list.
        listItemSetterMap["face_list"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<FaceBeautifyItem>>(
                    json,
                    object : TypeToken<List<FaceBeautifyItem>>() {}.type
                )

            } else {
                gson.fromJson<List<FaceBeautifyItem>>(json, object : TypeToken<List<FaceBeautifyItem>>() {}.type)
            }
            faceList.clear()
            faceList.addAll(list)
        }

        // Only this handler and the widgets handler set their own changeMap flag after refilling,
        // and that flag is what isFansTaskPropertiesDirty and isDirty see.
        listItemSetterMap["fans_tasks"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<FansTaskProperty>>(
                    json,
                    object : TypeToken<List<FansTaskProperty>>() {}.type
                )

            } else {
                gson.fromJson<List<FansTaskProperty>>(json, object : TypeToken<List<FansTaskProperty>>() {}.type)
            }
            fansTaskProperties.clear()
            fansTaskProperties.addAll(list)
            changeMap["fans_tasks"] = true
        }

        // widgets has no seeded entry, so its flag exists only from a widgets update until
        // clearChangeFlag removes it.
        listItemSetterMap["widgets"] = {
            val json = it.array.toString()
            val list = if (Collection::class.java.isAssignableFrom(List::class.java) || Map::class.java.isAssignableFrom(
                    List::class.java
                )
            ) {
                gson.fromJson<List<Widget>>(
                    json,
                    object : TypeToken<List<Widget>>() {}.type
                )

            } else {
                gson.fromJson<List<Widget>>(json, object : TypeToken<List<Widget>>() {}.type)
            }
            widgets.clear()
            widgets.addAll(list)
            changeMap["widgets"] = true
        }
    }

    /**
     * True if anything changed since the last clearChangeFlag: a per-object change flag,
     * pkPropEntry's own flag, or any true entry in changeMap.
     */
    fun isDirty(): Boolean {
        return pkPropEntry.pkPropEntryChange
                || pkStatus.change
                || changeMap.values.any { it }
                || fansTasksStart.change
                || scratchTicket.change
                || liveRoomParty.change
                || liveRoomVoice.change
                || film.change
                || roomStreamerStatus.change
                || wishList.change
                || chorusStatus.change
                || ktvStatus.change
                || liveCallState.change
    }

    /**
     * Each per-part check reads one of the flags that isDirty ORs together, so a caller can test
     * parts separately after an update.
     */
    fun isPkStatusDirty() = pkStatus.change

    fun isPkPropEntryDirty() = pkPropEntry.pkPropEntryChange

    fun isScratchTicketDirty(): Boolean = scratchTicket.change

    fun isLiveRoomPartyDirty() = liveRoomParty.change

    fun isLiveRoomVoiceDirty() = liveRoomVoice.change

    fun isLiveCallDirty() = liveCallState.change

    fun isFilmDirty() = film.change

    fun isWishListDirty() = wishList.change

    fun isChorusStatusDirty() = chorusStatus.change

    fun isKTVChorusStatusDirty() = ktvStatus.change

    fun isRoomStreamerStatusDirty() = roomStreamerStatus.change

    /**
     * These read changeMap with == true, so a key that was never set, or was removed by
     * clearChangeFlag, counts as unchanged.
     */
    fun isFansCountChanged(): Boolean = changeMap["fans_count"] == true

    fun isPkPropListDirty(): Boolean = changeMap["pk_prop_list"] == true

    fun isPkEffectDirty(): Boolean = changeMap["pk_current_effect"] == true

    fun isPkLensDirty(): Boolean = changeMap["pk_perspective_list"] == true

    fun isFansTaskPropertiesDirty(): Boolean = changeMap["fans_tasks"] == true

    fun isWidgetsDirty(): Boolean = changeMap["widgets"] == true

    /**
     * Discards film state by swapping in a new FilmStatus; later film messages are applied onto
     * that object, because the film handler never resets by itself.
     */
    fun resetFilm() {
        film = FilmStatus()
    }

    /**
     * Call this after the dirty flags have been read, because it resets every flag isDirty reads,
     * and calling it first would hide the changes. pkPropEntry is cleared through its own method,
     * not by writing a field.
     */
    override fun clearChangeFlag() {
        pkPropEntry.clearChangeFlag()

        pkStatus.change = false
        // Clears the whole map, including the false entries seeded in init, so after the first
        // call only keys written again by handlers are present.
        changeMap.clear()
        // 刮刮乐
        scratchTicket.change = false
        // live_room_party_v3
        liveRoomParty.change = false
        liveRoomVoice.change = false

        liveCallState.change = false

        fansTasksStart.change = false
        film.change = false
        roomStreamerStatus.change = false
        wishList.change = false
        chorusStatus.change = false
        ktvStatus.change = false
    }
}
