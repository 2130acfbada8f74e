/*
 * Builds analytics events for a live room fragment and sends each one through SaUtils.track. The
 * room entry events start from getSaData, which adds the source, the room id and, once the
 * fragment is no longer on its first load, the room status. enterLiveRoom and enterLiveRoomError
 * then add deeplink data through addDeeplinkData, which the companion flag isFirstEnterRoom gates;
 * every instance shares that flag, and onDestroy clears it. Failures while gathering optional
 * fields are caught and sent as separate events through saException, so the main event is still
 * tracked.
 */
package com.dorbetia.live.room.sa

import android.animation.ValueAnimator
import android.os.Build
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.rotation
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.ILiveDetailPullFragment
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.player.PlayerTypeUtils
import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils

/**
 * 用于收集直播间被反复调用的数据，减少代码重复，方便收集数据
 */
class RoomSaUtils(val fragment: LiveDetailFragment) {

    /**
     * Both getters read the fragment on every access, so they follow the fragment's current room
     * and arguments rather than their values when this object was built.
     */
    private val roomId: Int get() = fragment.roomId
    private val roomArgs: RoomArguments get() = fragment.roomArgs

    /**
     * The flag lives in the companion, so destroying any one room fragment stops deeplink data for
     * every later entry event from all instances.
     */
    fun onDestroy() {
        isFirstEnterRoom = false
    }

    fun enterLiveRoom(roomDetail: RoomDetail) {
        // The status string comes from RoomStatusAny for the id in the fetched detail, not from
        // the fragment's roomId.
        val statusString = RoomStatusAny.of(roomDetail.room.id).getStatusString()
        getSaData().apply {
            putString(SaCol.START_FROM_DETAIL, roomArgs.startFromDetail)
            putString(SaCol.SCENCE, roomArgs.fromScence)
            putString(SaCol.STATUS_STRING, statusString)
            try {
                // ValueAnimator.areAnimatorsEnabled exists only from API 26, hence the version
                // check; a throwable is reported through saException and does not stop the entry
                // event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    putString(SaCol.PARAM_3, "areAnimatorsEnabled=${ValueAnimator.areAnimatorsEnabled()}")
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                saException(action = "onJoinRoom - isFirst - ValueAnimator.areAnimatorsEnabled()", throwable = t)
            }

            putString(SaCol.PARAM_0, "zegoSid=${roomDetail.zegoSid}")
            putBoolean(SaCol.IS_ANCHOR, fragment.isAnchor())

            putString(SaCol.PARAM_2, PlayerTypeUtils.getPlayerTypeName(PlayerTypeUtils.getPlayerType()))


            // deeplink进入时，上报已安装的相关应用的包名和versionName
            if (roomArgs.saFrom == "deeplink") {
                // mapNotNull drops packages that AppUtils cannot find, so MESSAGE lists only the
                // installed ones, e.g. two installed give "[pkgA, 1.2], [pkgB, 3.0]".
                try {
                    val packageNameList = listOf(
                        "com.lorrelix.softkeyboard",
                        "com.lorrelix.softkeyboard.kazakh",
                        "com.dorbetia.kinobazar.zvod",
                        "com.badamkino"
                    )
                    val keyboardInfoAndZvodInfo = packageNameList.mapNotNull { packageName ->
                        AppUtils.getAppInfo(packageName)?.run {
                            "[${this.packageName}, ${this.versionName}]"
                        }
                    }.joinToString(", ")
                    putString(SaCol.MESSAGE, keyboardInfoAndZvodInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    saException(action = "onJoinRoom - isFirst - saFrom == \"deeplink\"", throwable = e)
                }
            }
            // Adds nothing once isFirstEnterRoom has been cleared.
            addDeeplinkData(this)
            roomDetail.rtcInfo?.let {
                // Enum values other than the three listed map to null, which is still put under
                // ROOM_SDK; the whole block is skipped when rtcInfo is null.
                val roomSdkValue = when(it.roomSdk) {
                    RoomSdkEnum.AGORA -> "agora"
                    RoomSdkEnum.ZEGO -> "zego"
                    RoomSdkEnum.TRTC -> "trtc"
                    else -> null
                }
                putString(SaCol.ROOM_SDK, roomSdkValue)
                putInt(SaCol.ROOM_UID, it.uid)
                putString(SaCol.ROOM_CHANNEL, it.channel)
            }
        }.also {
            SaUtils.track(SaPage.EnterLiveRoom, it)
        }
    }

    fun enterLiveRoomError(e: Throwable) {
        getSaData().apply {
            putString(SaCol.FROM, roomArgs.saFrom)
            putString(SaCol.START_FROM_DETAIL, roomArgs.startFromDetail)
            putString(SaCol.SCENCE, roomArgs.fromScence)
            putBoolean(SaCol.IS_ANCHOR, fragment.isAnchor())
            // RESULT_CODE is added only for ServerException, so other failures carry just the
            // reason text.
            putString(SaCol.ERROR_MESSAGE, e.saFailReason())
            if (e is ServerException) {
                putInt(SaCol.RESULT_CODE, e.code)
            }
            addDeeplinkData(this)
        }.also {
            SaUtils.track(SaPage.EnterLiveRoomError, it)
        }
    }

    /**
     * 点击红包按钮
     */
    fun trackRedpacketClick(status: String, source: String, isShow: Boolean) {
        // Starts from a bare SaData rather than getSaData, so this event carries no room id or
        // source.
        SaData().apply {
            putString(SaCol.REDPACKETS_STATUS, status)
            putString(SaCol.SOURCE, source)
            putBoolean(SaCol.REQUEST_STATUS, isShow)
        }.also {
            SaUtils.track(SaPage.LiveroomRedpacketclick, it)
        }
    }

    /**
     * 点击PK入口按钮
     */
    fun pkPropsEntranceClick() {
        // The PK status is read from the status DAO for the current roomId at click time.
        val manager = RoomStatusDAO.getInstance(roomId)
        SaData().apply {
            val pkStatus = manager.roomStatus.pkStatus
            val status = pkStatus.pkStatusValue
            // For example, status 3 gives "PK" with no IS_CANCEL, 7 gives "惩罚" with IS_CANCEL
            // false, and 10 gives "惩罚" with IS_CANCEL true.
            val showCancel = status >= 6
            putString(SaCol.STATUS_STRING, if (showCancel) "惩罚" else "PK")
            putString(SaCol.SOURCE, if (fragment.isAnchor()) "主播端" else "观众端")
            if (showCancel) {
                putBoolean(SaCol.IS_CANCEL, status == 10)
            }
        }.also {
            SaUtils.track(SaPage.LiveRoomPkPropsEntranceClick, it)
        }
    }

    /**
     * 上报推流页 dp 换算相关的参数，并写入日志
     */
    fun pushStrictDpError(_30sDp: Int) {
        // The same lambda goes to the log and is invoked for MESSAGE, so both carry the same text;
        // 30.dp is computed again here to compare it with the caller's _30sDp.
        val message = {"initView() screenWidth=${screenWidth}, rotation=${rotation}, 30.dp=${_30sDp}, dp(30)=${30.dp}"}
        L.i("def", TAG, message)
        SaData().apply {
            putString(SaCol.SOURCE, "LivePushFragment")
            putString(SaCol.ACTION, "initView")
            putString(SaCol.PARAM_0, "screenWidth=${screenWidth}")
            putString(SaCol.PARAM_1, "神策screenWidth=${DeviceUtils.getScreenWidth()}")
            putString(SaCol.PARAM_2, "rotation=${rotation}")
            putString(SaCol.PARAM_3, "_30sDp=${_30sDp}, 30.dp=${30.dp}")
            putString(SaCol.MESSAGE, message.invoke())

        }.also {
            SaUtils.track(SaPage.CustomErrorMsg, it)
        }
    }

    /**
     * Reads the current value of DeeplinkManager.deeplinkLiveData and writes its data as a string.
     * It does nothing when the value is null, and errors are only printed, so the caller's event
     * is still sent.
     */
    private fun addDeeplinkData(data: SaData) {
        if (!isFirstEnterRoom) return
        try {
            val deeplink = DeeplinkManager.deeplinkLiveData.value
            if (deeplink != null) {
                data.putString(SaCol.DEEPLINK, deeplink.data.toString())
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun saException(name: String = "", action: String, throwable: Throwable) {
        SaData().apply {
            putString(SaCol.NAME, name)
            putString(SaCol.ACTION, action)
            putString(SaCol.STATUS_STRING, throwable.javaClass.name)
            putString(SaCol.ERROR_MESSAGE, throwable.message ?: "")
            putBoolean(SaCol.IS_ERROR, true)
        }.also {
            // The pull interface is checked first, so a fragment that implements both interfaces
            // is reported as a pull exception; any other fragment falls back to
            // LiveDetailException.
            SaUtils.track(when(fragment) {
                is ILiveDetailPullFragment -> SaPage.LivePullException
                is IPushFragment -> SaPage.LivePushException
                else -> SaPage.LiveDetailException
            }, it)
        }
    }

    private fun getSaData(): SaData {
        return SaData().apply {
            putString(SaCol.FROM, roomArgs.saFrom)
            putInt(SaCol.ROOM_ID, fragment.roomId)
            // ROOM_STATUS reads fragment.roomDetail, so it is added only after the fragment's
            // first load.
            if (!fragment.isFirst) {
                putString(SaCol.ROOM_STATUS, Room.RoomStatus.getSaName(fragment.roomDetail.room.status))
            }
        }
    }

    companion object {
        private const val TAG = "RoomSaUtils"


        /**
         * 静态变量，表示是否首次进入直播间，[onDestroy]后设置为false。
         * 只有首次进入时才会上报deeplink数据。
         */
        var isFirstEnterRoom: Boolean = true
            /**
             * Only this class can write the flag, and its only write is in onDestroy, setting it
             * to false.
             */
            private set
    }
}
