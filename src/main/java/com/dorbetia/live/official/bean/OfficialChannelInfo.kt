package com.dorbetia.live.official.bean

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

/**
 * The empty constructor lets Gson keep the initialisers below when a key is missing.
 */
class OfficialChannelInfo(){
    var title: String= ""        //主标题: 官方房间
    var name:String = ""         //房间名字: Happy Valentine's Day
    var desp: String = ""        //描述: Happy Valentine’s Day! Take this horoscope to Learn more about yourself!
    var cover: String = ""       //头像: https://...
    /**
     * 0 means bottom only and 1 means top; a missing key keeps 1.
     */
    var pos = 1                  //"pos": 0,  ： 只有底部、0 --------------  顶部 、1   默认是顶部
    @SerializedName("text_show_again")
    var textShowAgain = ""          //"text_show_again": "順序",            运势赛车 右上角
    var items: List<OfficialShowItem> = arrayListOf()
        get() {
            // Gson can write null through reflection even though the type is non-null, so this
            // getter returns an empty list instead.
            return field ?: emptyList()
        }
    var label:String = ""        //外围图标(gif):  https://...
    @SerializedName("room_label")
    var roomLabel:String = ""    //内部图标(gif): https://...
    var image:String = ""        //房间背景(gif): https://...
    @SerializedName("style")
    var style:String = ""        //放一些颜色 /背景/其他属性
    var room: Room? = null // 房间数据

    /**
     * Leaves out image and room.
     */
    override fun toString(): String {
        return "OfficialChannelInfo(title=$title, name=$name, desp=$desp, cover=$cover" +
                ", pos=$pos, tips=$textShowAgain" +
                ", label=$label, roomLabel=$roomLabel" +
                ", items=$items, style={${style}})"
    }
}
