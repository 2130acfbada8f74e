/*
 * Holds one TRTCCloud instance, its role and its session state: login parameters, published
 * stream, listeners and the streams it is playing. The mutable fields and the shared
 * playingStreams list are cleared by the logout and removal helpers in Trtc_ext.
 */
package com.dorbetia.rtc.impl.tencent.bean

import com.dorbetia.rtc.impl.tencent.TrtcVideoProcessListener
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

data class TRTCCloudInfo(
    val cloud: TRTCCloud,
    val cloudType: TRTCCloudType,
    // 当前的登录参数
    var trtcParams: TRTCCloudDef.TRTCParams? = null,
    // 主TRTCCloud才有属性
    // 当前push的流ID
    var publishStreamInfo: TRTCRtcPublishStreamInfo? = null,
    // 当前自己的监听器
    // P.S.辅助的不用添加事件监听，但是会在下麦时销毁，保证不阻塞
    val cloudListener: TRTCCloudListener? = null,
    // 美颜监听. TRTC image - MetaData - SEI
    var videoProcessListener: TrtcVideoProcessListener? = null,
    //  TRTCCloud内部正在play的流
    val playingStreams: MutableList<TRTCRtcStreamInfo> = arrayListOf()
) {
    fun isMain(): Boolean {
        return cloudType == TRTCCloudType.Main
    }
}
