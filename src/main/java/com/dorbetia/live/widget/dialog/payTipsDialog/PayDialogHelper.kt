/*
 * Turns pay-notice payloads into one of five dialogs, A to E, and checks whether any of them is on
 * screen. show picks the dialog by the numeric type, parses bodyData with Gson into a
 * PayNoticeDialogInfo typed for that dialog's content, and shows it under a fixed tag from Tags.
 * clickShow does the same and then logs a click event. anyPayNoticeDialog looks up those same tags
 * in the activity's fragment manager, so a dialog shown under any other tag is not detected.
 * showDialogC builds a type-C dialog without a payload.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.bean.payNoticeDialog.DiscountGift
import com.dorbetia.live.bean.payNoticeDialog.LivePkFall
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeContentBase
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.dorbetia.live.bean.payNoticeDialog.RechargeExtra
import com.dorbetia.live.bean.payNoticeDialog.RechargeNormal
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.reflect.TypeToken

object PayDialogHelper {

    const val TAG = "PayDialogHelper"
    fun clickShow(
        context: Context,
        data: SocketDialogInfo,
        roomId: Int,
        streamer: Streamer,
        force: Boolean = false,
    ) {
        // The click is tracked even when show displays nothing, for example a type-11 payload
        // outside PK.
        show(context, data, roomId, streamer, force)

        // Each letter matches the Tags constant that show uses for the same type; any other type
        // is tracked with an empty popup id.
        val id = when(data.type) {
            11 -> "A"
            12 -> "B"
            13 -> "C"
            14 -> "D"
            15 -> "E"
            else -> ""
        }
        SaUtils.track(
            SaPage.liveroom_pay_popup_coupon_entrance_click,
            SaData()
                .putString(SaCol.POPUP_ID, id)
        )
    }

    fun show(
        context: Context,
        data: SocketDialogInfo,
        roomId: Int,
        streamer: Streamer,
        force: Boolean = false,
    ) {
        // Types outside 11–15 match no branch, so nothing is shown and no error is raised.
        // Malformed bodyData makes fromJson throw, and the exception reaches the caller.
        when (data.type) {
            11 -> {
                val info: PayNoticeDialogInfo<LivePkFall> = getGson().fromJson(
                    data.bodyData, object : TypeToken<PayNoticeDialogInfo<LivePkFall>>(){}.type
                )
                // With force, expireTo is set to 0 before the dialog receives info. Every branch
                // does this the same way.
                if (force) { info.expireTo = 0 }
                val roomStatus = RoomStatusAny.of(roomId).roomStatusCompact
                // Dialog A appears only in a MODE_TWO call that is also in PK; otherwise the
                // parsed info is dropped without notice.
                if (roomStatus.liveCallState.modeEnum == LiveCallModeEnum.MODE_TWO
                    && roomStatus.isPk) {
                    val pkStatus = roomStatus.pkStatus
                    // The opponent is the first seat, in sorted order, that belongs to another
                    // room and whose call status is CONNECTING.
                    val opponent = roomStatus.liveCallState.getSortedSeats(roomId)
                        .firstOrNull {
                            it.roomId != roomId
                                    && it.callStatusEnum == CallStatusEnum.CONNECTING
                        }
                    // With no such seat, the lookup uses id 0, and a missing score entry on either
                    // side is passed as 0.
                    val opponentRoomId = opponent?.roomId ?: 0
                    val pkOpponent = pkStatus.scoreAndRanks.firstOrNull { it.roomId == opponentRoomId }
                    val meScore = pkStatus.scoreAndRanks.firstOrNull { it.roomId == roomId }
                    PayNoticeDialogA()
                        .data(info, streamer, meScore?.score ?: 0, pkOpponent?.score ?: 0)
                        .show(context, Tags.A)
                }
            }
            12 -> {
                val info: PayNoticeDialogInfo<RechargeExtra> = getGson().fromJson(
                    data.bodyData, object :  TypeToken<PayNoticeDialogInfo<RechargeExtra>>(){}.type
                )
                if (force) { info.expireTo = 0 }
                PayNoticeDialogB()
                    .data(info)
                    .show(context, Tags.B)
            }
            13 -> {
                val info: PayNoticeDialogInfo<RechargeNormal> = getGson().fromJson(
                    data.bodyData, object :  TypeToken<PayNoticeDialogInfo<RechargeNormal>>(){}.type
                )
                if (force) { info.expireTo = 0 }
                PayNoticeDialogC()
                    .data(info, streamer)
                    .show(context, Tags.C)
            }
            14 -> {
                val info: PayNoticeDialogInfo<DiscountGift> = getGson().fromJson(
                    data.bodyData, object :  TypeToken<PayNoticeDialogInfo<DiscountGift>>(){}.type
                )
                if (force) { info.expireTo = 0 }
                PayNoticeDialogD()
                    .data(info, roomId)
                    .show(context, Tags.D)
            }
            15 -> {
                // Types 15 and 13 parse the same RechargeNormal content and receive the same
                // arguments. They differ only in dialog class and tag.
                val info: PayNoticeDialogInfo<RechargeNormal> = getGson().fromJson(
                    data.bodyData, object :  TypeToken<PayNoticeDialogInfo<RechargeNormal>>(){}.type
                )
                if (force) { info.expireTo = 0 }
                PayNoticeDialogE()
                    .data(info, streamer)
                    .show(context, Tags.E)
            }
        }
    }

    /**
     * 以基础内容类型解析弹窗数据
     */
    fun parse(bodyData: String): PayNoticeDialogInfo<PayNoticeContentBase> {
        // Unlike show, this ignores the type and parses every payload against
        // PayNoticeContentBase.
        return getGson().fromJson(
            bodyData, object : TypeToken<PayNoticeDialogInfo<PayNoticeContentBase>>(){}.type
        )
    }

    /**
     * These strings are fragment tags. show uses them to add the dialogs, and anyPayNoticeDialog
     * uses them to find them. The three success tags are never shown from here, but they are still
     * checked.
     */
    object Tags {
        const val A = "付费弹窗A"
        const val AC_SUCCESS = "付费弹窗A-成功"

        const val B = "付费弹窗B"
        const val B_SUCCESS = "付费弹窗B-成功"

        const val C = "付费弹窗C"

        const val D = "付费弹窗D"
        const val D_SUCCESS = "付费弹窗D-成功"

        const val E = "付费弹窗E"
    }

    /**
     * 是否存在任意一个充值窗口
     */
    fun anyPayNoticeDialog(context: Context): Boolean {
        try {
            // A context that does not resolve to a FragmentActivity makes this cast throw. The
            // catch below turns that into false.
            val activity = ActivityUtils.getActivityByContext(context) as FragmentActivity
            listOf(
                Tags.A, Tags.B, Tags.C, Tags.D, Tags.E, Tags.AC_SUCCESS, Tags.B_SUCCESS, Tags.D_SUCCESS
            ).forEach { tag ->
                val dialog = activity.supportFragmentManager.findFragmentByTag(tag)
                // Only a resumed fragment counts, so a dialog that has been added but is paused or
                // hidden behind another screen is ignored.
                if (dialog != null && dialog.isResumed) {
                    L.d(TAG) { "anyPayNoticeDialog: $tag" }
                    // The check stops at the first match in list order.
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun showDialogC(context: Context, streamer: Streamer, roomId: Int) {
        // The dialog is built locally with fixed values instead of being parsed from a payload, so
        // force and expireTo clearing do not apply.
        PayNoticeDialogInfo<RechargeNormal>().apply {
            expireTo = 100
            content = RechargeNormal(100, 100)
            this.roomId = roomId
        }.also {
            PayNoticeDialogC()
                .data(it, streamer)
                .show(context, Tags.C)
        }
    }

}
