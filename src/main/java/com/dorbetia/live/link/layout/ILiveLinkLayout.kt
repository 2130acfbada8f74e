/*
 * Contract between a seat-grid view and its host, covering mode, login, stream captures, views to
 * hide, seat updates and the viewer's own video view.
 */
package com.dorbetia.live.link.layout

import android.view.TextureView
import android.view.View
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.link.bean.LinkSeatData
import com.dorbetia.network.api.LiveCallModeEnum

/**
 * 连麦视图管理
 */
interface ILiveLinkLayout {

    /**
     * 获取直播连麦视图模式 二连麦、三连麦
     */
    val mode: LiveCallModeEnum

    /**
     * app登录成功后调用
     */
    fun onLoginSuccess()

    /**
     * 获取视频数据，拉流用
     */
    fun getVideoCaptures(): List<VideoCaptureData>

    /**
     * Small view used by the PK end animation; each layout chooses its own.
     */
    fun getPkEndAnimSmallView(): View

    /**
     * 查找需要隐藏的视图
     */
    fun findCleanScreenViews(): List<View>

    /**
     * 更新麦位
     */
    fun updateSeats(linkSeatDataList: List<LinkSeatData>)

    /**
     * 自己所在麦位的视频视图回调，不在麦上时为null
     */
    var selfOnSeatCallback: ((view: TextureView?) -> Unit)?
}
