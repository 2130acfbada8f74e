package com.dorbetia.live.widget.player

import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.bean.RoomDetail

/**
 * Every room player also inherits reloadSource and release from IExoPlayerView.
 */
interface IBaseRoomPlayerView : IExoPlayerView {
    /**
     * ISingleRoomPlayerView.getPlayerPlace() lists every constant with no else, so a new constant
     * must be added there too.
     */
    enum class Type {
        UNKNOWN,

        /** 单播 */
        SINGLE,
        /** 直播间连麦: 我方 */
        CONNECT_MIC_MAIN,
        /** 直播间连麦: 对方 */
        CONNECT_MIC_CALLING_ROOM,
        /** 影视 */
        MOVICE,
        /** 点映 */
        FILM,
    }

    /**
     * 播放器声音
     * @param isMute true静音，false不静音
     */
    fun setMute(isMute: Boolean = false)

    /**
     * 开启/关闭派对模式
     * @param isPartying 是否在派对模式
     * @param marginEnd 离屏幕边缘距离
     */
    fun toogleParty(isPartying: Boolean, marginEnd: Float)

    /**
     * 进入直播间
     * @param roomDetail 直播间信息
     * @param tag 方法调用来源
     */
    fun onJoinRoom(roomDetail: RoomDetail, tag: String)

    /**
     * 登录后回调
     */
    fun onLoginSuccess()

    /**
     * 获取当前播放器播放画面
     */
    fun getVideoCapture(): List<VideoCaptureData>?
}
