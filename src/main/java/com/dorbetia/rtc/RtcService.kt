/*
 * Picks the RTC engine implementation that matches the room SDK in the config, and collects log
 * files from the Zego, Agora and Tencent sources, keyed by SDK name.
 */
package com.dorbetia.rtc

import android.content.Context
import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.rtc.api.RtcEngine
import com.dorbetia.rtc.config.RtcInitConfig
import com.dorbetia.rtc.impl.agora.AgoraRtcImpl
import com.dorbetia.rtc.impl.agora.GetAgoraLogFileUseCase
import com.dorbetia.rtc.impl.tencent.GetTencentRtcLogFileUseCase
import com.dorbetia.rtc.impl.tencent.TrtcRtcEngine
import com.dorbetia.rtc.impl.zego.GetZegoLogFileUseCase
import com.dorbetia.rtc.impl.zego.ZegoRtcImpl
import java.io.File
import java.util.HashMap

object RtcService {
    fun createRtc(config: RtcInitConfig): RtcEngine {
        // The when has no else branch, so every RoomSdkEnum value needs its own case here; a new
        // enum value will not compile until a branch is added.
        return when (config.roomSdk) {
            RoomSdkEnum.ZEGO -> ZegoRtcImpl(config)
            RoomSdkEnum.AGORA -> AgoraRtcImpl(config)
            RoomSdkEnum.TRTC -> TrtcRtcEngine(config)
        }
    }

    fun getRtcLogFiles(context: Context): Map<String, List<File>> {
        // A null or empty list from a source leaves its key out. For example, if only Agora
        // returns files, the map has the single key "agora".
        val result = HashMap<String, List<File>>()
        val zegoLogFile = GetZegoLogFileUseCase().exec(context)
        if (zegoLogFile != null && zegoLogFile.isNotEmpty()) {
            result["zego"] = zegoLogFile
        }

        val agoraLogFile = GetAgoraLogFileUseCase().exec(context)
        if (agoraLogFile != null && agoraLogFile.isNotEmpty()) {
            result["agora"] = agoraLogFile
        }
        val trtcLogFile = GetTencentRtcLogFileUseCase().exec(context)
        if (trtcLogFile != null && trtcLogFile.isNotEmpty()) {
            result["trtc"] = trtcLogFile
        }
        return result
    }
}
