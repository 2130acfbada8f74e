/*
 * Holds swappable hook lambdas and observable channels shared between the push module and its
 * host. The host reassigns the lambdas for definition level, logger, test-server check and APM
 * tracking, and push code posts events that observers receive through LiveData or a StateFlow.
 * Until reassigned, each hook returns a fixed default.
 */
package com.dorbetia.live.push.base

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.push.base.bean.StartPreviewEvent
import com.dorbetia.live.push.base.bean.StartPublishEvent
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.bean.ZegoPublishStreamQuality
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

object LivePushBaseHook {

    var getDefinitionLevel: () -> DefinitionLevel = {
        DefinitionLevel.Normal
    }
    var getPushLogger: () -> PushLogger = {
        EmptyPushLogger()
    }

    val startPublishLiveData = MutableLiveData<StartPublishEvent>()

    /**
     * Starts as null; because this is a StateFlow, setting a value equal to the current one does
     * not notify collectors again.
     */
    val startPreviewFlow = MutableStateFlow<StartPreviewEvent?>(null)

    /**
     * 画面卡顿时
     */
    val onStuckLiveData = MutableLiveData<Unit>()


    /**
     * 卡顿回复/推流恢复
     */
    val onPushRecoverLiveData = MutableLiveData<Unit>()

    val onAVConfigLiveData = MutableLiveData<PushSetting>()

    /** Publish statistics posted by the push helper on each quality update. */
    val zegoPublishStreamQualityLiveData = MutableLiveData<ZegoPublishStreamQuality>()

    val onAudienceAVConfigLiveData = MutableLiveData<List<Int>>()

    /**
     * 主播切换清晰度的时间，默认-1
     */
    var getStreamerChangeDefinitionLevelTime: () -> Long = { -1L }

    /**
     * SDK是否已初始化
     */
    val initLiveData = MutableLiveData<Boolean>()

    var isTestServer: () -> Boolean = { false }

    /**
     * A value that was never set (null) and a value of false both count as not initialised.
     */
    fun isInitSdk(): Boolean = initLiveData.value == true

    object Performance {
        val format = SimpleDateFormat("HH:mm:ss")
        data class ApmInfo(
            @Transient
            val time: Long,
            val cpu: Int,
            val cpuCores: Int,
            val memory: Int,
            val availableMemory: Int,
            val batteryPercent: Int,
            val chargePlugged: String,
        ){
            // Fixed once at construction from time in the default time zone, so a morning time
            // prints like 09:05:07.
            val dateString: String = format.format(Date(time))
        }
        /** 默认为空实现 */
        var startApmTrack: () -> Unit = {}
        var stopApmTrack: () -> Unit = {}
        var getApmInfo: () -> ApmInfo? = { null }
    }
}
