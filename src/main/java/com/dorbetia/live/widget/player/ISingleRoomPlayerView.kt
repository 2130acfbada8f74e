/*
 * Describes a player bound to one stream, whose mutable type drives the default getters for
 * display name, screen place and main-player role. Changing type therefore changes all three
 * derived values at once. Implementations also report buffering and readiness, control the loading
 * indicator, and take status updates without the isMain flag, which the composite uses only for
 * filtering.
 */
package com.dorbetia.live.widget.player

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.widget.exoplayer.bean.PlayerPlace

interface ISingleRoomPlayerView : IBaseRoomPlayerView {
    /**
     * 播放器流类型
     * @see IBaseRoomPlayerView.Type
     */
    var type: IBaseRoomPlayerView.Type

    /** 业务播放器名称 */
    val name: String get() = when(type) {
        // UNKNOWN has no label here and falls through to the enum's own name.
        IBaseRoomPlayerView.Type.CONNECT_MIC_MAIN -> "连麦我方"
        IBaseRoomPlayerView.Type.CONNECT_MIC_CALLING_ROOM -> "连麦对方"
        IBaseRoomPlayerView.Type.MOVICE -> "影视直播间"
        IBaseRoomPlayerView.Type.SINGLE -> "单播"
        IBaseRoomPlayerView.Type.FILM -> "点映"
        else -> type.toString()
    }
    /** 业务播放器位置 */
    val playerPlace: PlayerPlace get() = when(type) {
        IBaseRoomPlayerView.Type.CONNECT_MIC_MAIN -> PlayerPlace.Main
        // isMain is read so that an implementation overriding it can place the calling-room player
        // as LinkMain; with the default getter this type maps to Link.
        IBaseRoomPlayerView.Type.CONNECT_MIC_CALLING_ROOM -> if (isMain) PlayerPlace.LinkMain else PlayerPlace.Link
        IBaseRoomPlayerView.Type.MOVICE -> PlayerPlace.MOVIE
        IBaseRoomPlayerView.Type.SINGLE -> PlayerPlace.Main
        IBaseRoomPlayerView.Type.FILM -> PlayerPlace.Film
        IBaseRoomPlayerView.Type.UNKNOWN -> PlayerPlace.Unknow
    }
    /**
     * 是否是主播放器
     */
    val isMain: Boolean get() = when(type) {
        // Only CONNECT_MIC_CALLING_ROOM and UNKNOWN count as non-main players.
        IBaseRoomPlayerView.Type.CONNECT_MIC_MAIN,
        IBaseRoomPlayerView.Type.MOVICE,
        IBaseRoomPlayerView.Type.SINGLE,
        IBaseRoomPlayerView.Type.FILM -> true
        else -> false
    }

    /**
     * 直播间播放状态是否为正在加载中
     */
    fun isPlayerBuffering(): Boolean

    /**
     * 播放器是否正在播放或准备好播放
     */
    fun isReady(): Boolean

    /**
     * 设置播放器缓冲
     * @param isBuffering true缓冲，false不缓冲
     */
    fun setLoadingVisibility(isBuffering: Boolean)

    /**
     * 隐藏加载提示
     */
    fun hideLoading()

    /**
     * 直播间销毁播放器组件
     */
    fun onDestroyView()

    /**
     * 更新直播状态
     * @param roomStatus 直播间状态
     * @param tag 方法调用来源
     */
    fun updateRoomStatus(@Room.RoomStatusDef roomStatus: Int, tag: String)
}
