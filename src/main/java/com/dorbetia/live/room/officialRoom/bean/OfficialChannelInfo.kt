package com.dorbetia.live.room.officialRoom.bean

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

/**
 * 官方频道信息。The empty constructor lets Gson keep the initialisers below when a key is missing.
 */
class OfficialChannelInfo() {
    var title: String = ""        //主标题: 官方房间
    var name: String = ""         //房间名字
    var desp: String = ""         //描述
    var cover: String = ""        //头像
    /**
     * 0 means bottom only and 1 means top; a missing key keeps 1.
     */
    var pos = 1
    @SerializedName("text_show_again")
    var textShowAgain = ""        //右上角文案
    var label: String = ""        //外围图标(gif)
    @SerializedName("room_label")
    var roomLabel: String = ""    //内部图标(gif)
    var image: String = ""        //房间背景(gif)
    @SerializedName("style")
    var style: String = ""        //颜色/背景等属性
    var room: Room? = null        //房间数据
    var items: List<OfficialShowItem> = arrayListOf()
        get() {
            // Gson can write null through reflection even though the type is non-null.
            return field ?: emptyList()
        }

    override fun toString(): String {
        return "OfficialChannelInfo(title=$title, name=$name, desp=$desp, cover=$cover, pos=$pos, items=$items)"
    }
}
