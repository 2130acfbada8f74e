/*
 * Holds a live room's settings as decoded from JSON, with Gson's SerializedName and kotlinx
 * SerialName both mapping the snake_case keys to these properties. Three computed properties turn
 * raw Int codes into enum constants. The class also implements Parcelable by hand: writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. A nullable field is
 * written as a presence flag, 1 then the value or 0 alone, and a list is written as its count
 * followed by each item.
 */
package com.dorbetia.network.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class LiveRoomTitleCoverRspMsg(
    val categories: List<LiveRoomCategoryItem> = emptyList(), val cover: String = "", @SerializedName(value = "create_at") @SerialName(value = "create_at") val createAt: Int = 0, @SerializedName(value = "faceunity_authpack") @SerialName(value = "faceunity_authpack") val faceunityAuthpack: String = "", val intro: String = "", @SerializedName(value = "last_party_layout") @SerialName(value = "last_party_layout") val lastPartyLayoutValue: Int? = null, @SerializedName(value = "last_voice_layout") @SerialName(value = "last_voice_layout") val lastVoiceLayoutValue: Int? = null, @SerializedName(value = "offline_cover") @SerialName(value = "offline_cover") val offlineCover: String = "", @SerializedName(value = "offline_tips") @SerialName(value = "offline_tips") val offlineTips: String = "", @SerializedName(value = "open_intro") @SerialName(value = "open_intro") val openIntro: Boolean = false, @SerializedName(value = "push_level") @SerialName(value = "push_level") val pushLevel: Int = 0, @SerializedName(value = "push_setting") @SerialName(value = "push_setting") val pushSetting: LivePushSettingItem? = null, @SerializedName(value = "push_settings") @SerialName(value = "push_settings") val pushSettings: List<LivePushSettingItem> = emptyList(), @SerializedName(value = "room_id") @SerialName(value = "room_id") val roomId: Int = 0, @SerializedName(value = "status") @SerialName(value = "status") val statusValue: Int? = null, @SerializedName(value = "streamer_level") @SerialName(value = "streamer_level") val streamerLevel: StreamerLevelItem? = null, val title: String = ""
) : Parcelable {
    // Scans every LiveRoomPartyLayoutEnum constant and returns the first whose value equals
    // lastPartyLayoutValue, or null when none matches, so an unrecognised code also yields null.
    val lastPartyLayout: LiveRoomPartyLayoutEnum?
        get() {
            LiveRoomPartyLayoutEnum.values().forEach { lrple ->
                if (lrple.value == lastPartyLayoutValue) {
                    return lrple
                }
            }
            return null
        }

    // Same lookup as lastPartyLayout, over LiveRoomVoiceLayoutEnum and lastVoiceLayoutValue.
    val lastVoiceLayout: LiveRoomVoiceLayoutEnum?
        get() {
            LiveRoomVoiceLayoutEnum.values().forEach { lrvle ->
                if (lrvle.value == lastVoiceLayoutValue) {
                    return lrvle
                }
            }
            return null
        }

    // Same lookup again, mapping statusValue to a RoomStatusEnum constant or null.
    val status: RoomStatusEnum?
        get() {
            RoomStatusEnum.values().forEach { rse ->
                if (rse.value == statusValue) {
                    return rse
                }
            }
            return null
        }

    // Returns 0, so the parcel is declared to hold no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first because createFromParcel repeats the item read exactly that many
        // times; an empty list writes only 0.
        dest.writeInt(categories.size)
        categories.forEach { i ->
            i.writeToParcel(dest, flags)
        }
        dest.writeString(cover)
        dest.writeInt(createAt)
        dest.writeString(faceunityAuthpack)
        dest.writeString(intro)
        // Presence flag for a nullable Int: null writes a single 0, while 5 writes 1 and then 5.
        lastPartyLayoutValue?.apply {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }
        lastVoiceLayoutValue?.apply {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(offlineCover)
        dest.writeString(offlineTips)
        // The Boolean travels as an Int, and the reader treats any nonzero value as true.
        dest.writeInt(if (openIntro) 1 else 0)
        dest.writeInt(pushLevel)
        // A nested parcelable uses the same flag scheme, with the item writing its own fields
        // after the 1.
        pushSetting?.apply {
            dest.writeInt(1)
            this@apply.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(pushSettings.size)
        pushSettings.forEach { i ->
            i.writeToParcel(dest, flags)
        }
        dest.writeInt(roomId)
        statusValue?.apply {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: run {
            dest.writeInt(0)
        }
        streamerLevel?.apply {
            dest.writeInt(1)
            this@apply.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // The title is written last, and it must also be read last.
        dest.writeString(title)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomTitleCoverRspMsg> = object : Parcelable.Creator<LiveRoomTitleCoverRspMsg> {
            override fun createFromParcel(p: Parcel): LiveRoomTitleCoverRspMsg {
                // Every read below mirrors writeToParcel step for step; a field added or moved in
                // one method must change the same way in the other, or all later reads shift.
                val categories_size = p.readInt()
                val categories_list = mutableListOf<LiveRoomCategoryItem>()
                repeat(categories_size) {
                    categories_list.add(LiveRoomCategoryItem.CREATOR.createFromParcel(p))
                }
                // The non-null assertion throws if the parcel holds a null string at this
                // position; writeToParcel writes these fields from non-nullable Strings.
                val cover = p.readString()!!
                val createAt = p.readInt()
                val faceunityAuthpack = p.readString()!!
                val intro = p.readString()!!
                val lastPartyLayoutValue = p.readInt()
                // A flag of 0 gives null and consumes nothing more; any other flag reads the next
                // Int as the value, so the pair 1, 5 yields 5.
                val lastPartyLayout_value = if (lastPartyLayoutValue == 0) null else p.readInt()
                val lastVoiceLayoutValue = p.readInt()
                val lastVoiceLayout_value = if (lastVoiceLayoutValue == 0) null else p.readInt()
                val offlineCover = p.readString()!!
                val offlineTips = p.readString()!!
                val openIntro = p.readInt() != 0
                val pushLevel = p.readInt()
                val pushSettingValue = p.readInt()
                // parcelableCreator from kotlinx.parcelize fetches LivePushSettingItem's creator,
                // whereas categories call LiveRoomCategoryItem.CREATOR directly; either way, items
                // are read straight from the shared parcel.
                val pushSetting = if (pushSettingValue == 0) null else parcelableCreator<LivePushSettingItem>().createFromParcel(p)
                val pushSettings_size = p.readInt()
                val pushSettings_list = mutableListOf<LivePushSettingItem>()
                repeat(pushSettings_size) {
                    pushSettings_list.add(parcelableCreator<LivePushSettingItem>().createFromParcel(p))
                }
                val roomId = p.readInt()
                val statusValueValue = p.readInt()
                val status_value = if (statusValueValue == 0) null else p.readInt()
                val streamerLevelValue = p.readInt()
                val streamerLevel = if (streamerLevelValue == 0) null else parcelableCreator<StreamerLevelItem>().createFromParcel(p)
                val title = p.readString()!!
                // Arguments are positional and follow the constructor's parameter order, so the
                // two orders must stay aligned.
                return LiveRoomTitleCoverRspMsg(
                    categories_list,
                    cover,
                    createAt,
                    faceunityAuthpack,
                    intro,
                    lastPartyLayout_value,
                    lastVoiceLayout_value,
                    offlineCover,
                    offlineTips,
                    openIntro,
                    pushLevel,
                    pushSetting,
                    pushSettings_list,
                    roomId,
                    status_value,
                    streamerLevel,
                    title
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<LiveRoomTitleCoverRspMsg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
