/*
 * Builds analytics payloads for LiveDetailActivity from its room id, source and detail-start
 * values, adds deeplink data, and sends them with SaUtils.track. enterLiveRoomStart can send two
 * events on one shared SaData: LiveRoomOnCreate first, then EnterLiveRoomStart.
 */
package com.dorbetia.live.room.sa

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.widget.player.PlayerTypeUtils
import com.dorbetia.teledata.SaUtils

/**
 * [LiveDetailActivity] 的神策埋点数据收集工具类
 */
class RoomActivitySaUtils(
    val activity: LiveDetailActivity,
) {
    /**
     * These custom getters read the activity on every access, so each event gets the activity's
     * values at the time of the call.
     */
    private val roomId get() = activity.roomId
    private val from get() = activity.from
    private val startFromDetail get() = activity.startFromDetail

    /**
     * 进入房间的第一个埋点
     */
    fun enterLiveRoomStart(savedInstanceState: Bundle?) {
        val saData = SaData()
        saData.putInt(SaCol.ROOM_ID, roomId)
        saData.putString(SaCol.FROM, from)
        saData.putString(SaCol.START_FROM_DETAIL, startFromDetail)

        addDeeplinkData(saData)

        // Any one of these sends LiveRoomOnCreate: no home screen present, entry from a push, or
        // restored state.
        if (!LiveBaseHook.homeExist() || from == "push" || savedInstanceState != null) {
            // 冷启动与进程被挂起之后恢复进入房间的数据
            if (savedInstanceState != null) {
                saData.putString(SaCol.STATUS_STRING, "savedInstanceState!=null")
            }
            SaUtils.track(SaPage.LiveRoomOnCreate, saData)
        }

        // The same saData is reused here, so this event also carries the status and deeplink
        // fields added above.
        val config = SysProperties.pullStreamConfig.get()
        saData.putString(SaCol.PARAM_0, "homeExist=${LiveBaseHook.homeExist()}")
        saData.putString(SaCol.PARAM_2, PlayerTypeUtils.getPlayerTypeName(PlayerTypeUtils.getPlayerType()))
        saData.putString(SaCol.PARAM_3, PlayerTypeUtils.getPlayerTypeInfo())
        saData.putString(SaCol.PARAM_5, "remote=${config.remote}")
        saData.putString(SaCol.CONFIG, config.playerConfig.toString())
        SaUtils.track(SaPage.EnterLiveRoomStart, saData)
    }

    fun liveRoomOnCreateSavedInstanceState(fragment: Fragment) {
        val saData = SaData()
        saData.putInt(SaCol.ROOM_ID, roomId)
        saData.putString(SaCol.FROM, from)
        saData.putString(SaCol.START_FROM_DETAIL, startFromDetail)
        // The status is always the restored-state text, because the method takes no Bundle to
        // check.
        saData.putString(SaCol.STATUS_STRING, "savedInstanceState!=null")
        saData.putString(SaCol.MESSAGE, "fragment=${fragment.javaClass.name}")

        addDeeplinkData(saData)

        SaUtils.track(SaPage.LiveRoomOnCreateSavedInstanceState, saData)
    }

    /**
     * 添加 Deeplink 数据
     */
    private fun addDeeplinkData(saData: SaData) {
        // Deeplink data goes only into first-entry events; later calls return and leave the
        // payload unchanged.
        if (!RoomSaUtils.isFirstEnterRoom) {
            return
        }

        val deeplinkEvent = DeeplinkManager.deeplinkLiveData.value
        // When the LiveData holds no value, the payload has no DEEPLINK column.
        if (deeplinkEvent != null) {
            saData.putString(SaCol.DEEPLINK, deeplinkEvent.data.toString())
        }
    }

}
