package com.dorbetia.live.room.officialRoom.bean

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
    var items: List<OfficialShowItem> = arrayListOf()
        get() {
            // Gson can write null through reflection even though the type is non-null.
            return field ?: emptyList()
        }

    override fun toString(): String {
        return "OfficialChannelInfo(title=$title, name=$name, desp=$desp, cover=$cover, pos=$pos, items=$items)"
    }
}
