/*
 * Official channel response parsed by Gson. room_label and text_show_again map to camelCase
 * fields, and every other key uses its field name. Missing values stay null, 0 or empty.
 */
package com.dorbetia.live.programmes.bean

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.room.officialRoom.bean.OfficialShowItem
import com.google.gson.annotations.SerializedName

class LiveRoomOfficialChannelMsgRsp {
    var items: List<OfficialShowItem>? = null
    var pos: Int = 0
    var room: Room? = null
    var title: String = ""
    var name: String = ""
    var desp: String = ""
    var cover: String = ""
    var label: String = ""
    @SerializedName("room_label")
    var roomLabel: String = ""
    @SerializedName("text_show_again")
    var textShowAgain: String = ""
    var image: String = ""
    var style: String = ""
}
