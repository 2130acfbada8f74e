/*
 * Describes one chorus song order as Gson reads it, with volumes, playback state, song resources
 * and the user who ordered it. Owner avatar and nickname are private, so outside code reaches them
 * through the two getters, which choose between the stored owner data and caller-supplied values
 * depending on who the singer is.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

data class ChorusMusicInfo(
    //订单id
    @SerializedName("order_id")
    val orderId:Int,
    //点歌人uid
    @SerializedName("owner_uid")
    val ownerUid:String,
    //唱歌人uid
    @SerializedName("singer_uid")
    val singerUid:String,
    //唱歌人streamId
    @SerializedName("singer_stream_id")
    val singerStreamId:String,
    //背景音乐音量
    @SerializedName("music_volume")
    val musicVolume:Int,
    //人声音量
    @SerializedName("voice_volume")
    val voiceVolume:Int,
    //混响音量
    @SerializedName("chorus_volume")
    val chorusVolume:Int,
    //播放状态
    @SerializedName("play_status")
    val playStatus:Int,
    //音乐id
    @SerializedName("music_id")
    val musicId:Int,
    //是否是原唱 true:原唱
    @SerializedName("is_origin_audio")
    val isOriginAudio:Boolean,
    //背景音乐url
    @SerializedName("music_url")
    val musicUrl:String,
    //封面图
    @SerializedName("cover_url")
    val coverUrl:String,
    //歌名
    @SerializedName("music_name")
    val musicName:String,
    //总时长
    @SerializedName("music_time")
    val musicTime:Long,
    //歌词解析url
    @SerializedName("lrc_url")
    val lrcUrl:String,
    //点歌人头像
    @SerializedName("owner_avatar")
    private val ownerAvatar:String,
    //点歌人昵称
    @SerializedName("owner_nickname")
    private val ownerNickname:String,
    //参唱人uid数组
    @SerializedName("participant_list")
    val participantList:String = ""
){
    /**
     * Returns the stored owner nickname unless uid matches singerUid, in which case the passed
     * nickname is returned; e.g. with singerUid "7", uid "7" gives nickname and uid "8" gives
     * ownerNickname.
     */
    fun getOwnerName(uid:String,nickname:String):String{
        return if(singerUid != uid){
            ownerNickname
        }else{
            nickname
        }
    }

    /**
     * Same singer check as getOwnerName, applied to the avatar.
     */
    fun getOwnerAvatar(uid:String,avatar:String):String{
        return if(singerUid != uid){
            ownerAvatar
        }else{
            avatar
        }
    }

}
