/*
 * Builds and sends analytics log events for the streamer's go-live flow. Each function fills a new
 * SaData with the current room id, an action name and some context, then passes it to
 * SaUtils.track on the Log page. onPreStartPublish, realCreateRoom and onEndViewCreated share the
 * definition-change log kept by StreamerDefinitionUtil. The first clears it before publishing, and
 * the other two attach any entries collected since then and clear it again, so each entry is
 * reported once.
 */
package com.dorbetia.live.push.push

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.network.api.RtcInfo
import com.dorbetia.teledata.SaUtils

object PushSaUtils {
    private const val TAG = "PushSaUtils"

    /**
     * 开播之前重置切换清晰度日志
     */
    fun onPreStartPublish() {
        LogManager.d(
            TAG
        ) { "onPreStartPublish: " }
        StreamerDefinitionUtil.resetChangeLevelLog()
    }

    /**
     * 创建房间回调
     */
    fun realCreateRoom(source: String) {
        val saData = SaData()
        saData.putInt(SaCol.ROOM_ID, DataJavaModule.roomId)
        saData.putString(SaCol.ACTION, "createRoom")
        saData.putString(SaCol.STATUS_STRING, "/api/live_room/create/")
        saData.putString(SaCol.PARAM_0, "清晰度=" + DefinitionUtils.getLevel())
        val s = StreamerDefinitionUtil.getChangeLevelLog()
        // The change log is attached only when it is non-empty, so PARAM_1 stays unset if the
        // definition level was never switched.
        if (s.isNotEmpty()) {
            saData.putString(SaCol.PARAM_1, "开播前-切换清晰度日志: $s")
        }
        saData.putString(SaCol.SOURCE, source)
        // Clearing right after reading means later level changes show up in the next event, not
        // repeated in this one.
        StreamerDefinitionUtil.resetChangeLevelLog()
        SaUtils.track(SaPage.Log, saData)
    }

    /**
     * 房间页创建成功
     */
    fun onEndViewCreated(
        msg: String = "",
        roomType: String,
        source: String
    ) {
        val saData = SaData()
        saData.putInt(SaCol.ROOM_ID, DataJavaModule.roomId)
        saData.putString(SaCol.ACTION, "onViewCreated")
        saData.putString(SaCol.TYPE, roomType)
        saData.putString(SaCol.PARAM_0, "清晰度=" + DefinitionUtils.getLevel())
        val s = StreamerDefinitionUtil.getChangeLevelLog()
        if (s.isNotEmpty()) {
            saData.putString(SaCol.PARAM_1, "切换清晰度日志: $s")
        }
        // msg defaults to an empty string, so MESSAGE is still written when callers leave it out.
        saData.putString(SaCol.MESSAGE, msg)
        saData.putString(SaCol.SOURCE, source)
        SaUtils.track(SaPage.Log, saData)
        StreamerDefinitionUtil.resetChangeLevelLog()
    }

    /**
     * 点击开播按钮的结果
     * @param result "success"，或开播失败的原因/错误码
     */
    fun trackGoLiveBtnClick(mode: PushMode, result: String, rtcInfo: RtcInfo? = null) {
        val saData = SaData()
        saData.putInt(SaCol.ROOM_ID, DataJavaModule.roomId)
        saData.putString(SaCol.ACTION, "goLiveBtnClick")
        // The enum constant's name is stored as the type.
        saData.putString(SaCol.TYPE, mode.name)
        saData.putString(SaCol.RESULT, result)
        // PARAM_0 carries SDK details only when rtcInfo is given; otherwise the event holds just
        // the mode and the result.
        rtcInfo?.let { saData.putString(SaCol.PARAM_0, "roomSdk=${it.roomSdk}, scene=${it.scene}") }
        SaUtils.track(SaPage.Log, saData)
    }
}
