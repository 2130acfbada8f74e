/*
 * Response bean that Gson fills from the JSON keys named in SerializedName; toString turns the
 * same object back into JSON through getDisableHtmlGson.
 */
package com.dorbetia.live.bean.live_room

import com.dorbetia.live.base.bean.room.LiveRoomCategoryItem
import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.base.DefinitionLevel
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable

/**
 * 开播响应
 */
class LiveRoomTitleCoverRspMsg {
    /**
     * Gson builds the object through this no-argument constructor, so each default below survives
     * when its key is absent.
     */
    constructor()
    /**
     * With no SerializedName, the JSON key is the field name; categories works the same way.
     */
    var status = 0
    @SerializedName("room_id")
    var roomId = 0
    @SerializedName("title")
    var title: String = ""
    @SerializedName("cover")
    var cover: String = ""
    @SerializedName("offline_cover")
    var offlineCover = ""
    @SerializedName("offline_tips")
    var offlineTips = ""
    @SerializedName("create_at")
    var createAt: Long = 0
    @SerializedName("push_setting")
    var setting: PushSetting? = null
    @SerializedName("push_settings")
    var settings: List<PushSetting>? = null
    var categories: List<LiveRoomCategoryItem>? = null

    /**
     * Stays at DefinitionLevel.Normal's value when the response has no push_level key.
     */
    @SerializedName("push_level")
    var pushLevel: Int = DefinitionLevel.Normal.value

    @SerializedName("intro")
    var intro: String = ""

    @SerializedName("open_intro")
    var openIntro: Boolean = false

    @SerializedName("faceunity_authpack")
    var faceAuthPack: String = ""

    override fun toString(): String {
        if ((this as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return getDisableHtmlGson().toJson(this)
    }

}
