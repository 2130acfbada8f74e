/*
 * Joins and leaves KTV chorus seats, and kicks seated users, through `AudioApi` calls run inside
 * `launchIO`. Each join or quit outcome is sent to `SaUtils` as a `JoinChorusBtnClick` event. A
 * paid join stores its order id in a `KVCache` so that `isAlreadyPay` can check it later. When a
 * join fails, the server result code picks the reaction: 6122 signals `showCannotJoinLiveData`,
 * 2009 opens the diamond dialog, and any other code shows the server toast if there is one.
 */
package com.dorbetia.live.viewmodel

import androidx.fragment.app.FragmentActivity

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.onSuccess
import com.dorbetia.common.network.ext.onServerException
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.party.api.PartyModeApi
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.teledata.SaUtils

class KtvViewModel : ZpViewModel() {

    /**
     * 钻石不足
     */
    val ERROR_DIAMOND_NOT_ENOUGH = 2009

    /**
     * 人数已满
     */
    val ERROR_LIVE_AUDIO_KTV_NO_SEAT_ERROR = 6116

    /**
     * 主播没有开通合唱
     */
    val ERROD_ANCHOR_NOT_OPEN_CHORUS_JOIN = 6122

    private val api by lazy { Network.proxyKt(AudioApi::class.java) }

    /**
     * Holds one int under the key "ktvChorusPay", which is overwritten by every successful paid
     * join.
     */
    private val kvCache = KVCache.withID("ktvChorusPay")

    /**
     * Only the most recent paid order is remembered. For example, after a paid join with orderId
     * 42, `isAlreadyPay(42)` is true and `isAlreadyPay(41)` is false.
     */
    fun isAlreadyPay(orderId: Int): Boolean {
        return kvCache.getInt("ktvChorusPay", 0) == orderId
    }

    fun joinKtvChorus(roomId: Int, musicInfo: ChorusMusicInfo, isPayRequest: Boolean, logTag: String ) {
        launchIO {
            api.audioSitSeat(roomId, -1).apply {
                onSuccess {
                    L.i(logTag) { "joinKtvChorus success, orderId=${musicInfo.orderId}" }
                    // Free joins leave the stored order untouched.
                    if (isPayRequest) {
                        kvCache.put("ktvChorusPay", musicInfo.orderId)
                    }
                    trackJoinChorusBtnClick(true, "success", musicInfo.musicId)
                }
                onServerException {
                    L.e(logTag) { "joinKtvChorus error, result=${it.result}" }
                    // Result 6116 is tracked as "full"; any other code is tracked as its number,
                    // e.g. 2009 becomes "2009".
                    if (it.result == ERROR_LIVE_AUDIO_KTV_NO_SEAT_ERROR) { //人数已满
                        trackJoinChorusBtnClick(true, "full", musicInfo.musicId)
                    } else {
                        trackJoinChorusBtnClick(true, "${it.result}", musicInfo.musicId)
                    }
                    // The UI reaction happens after the tracking event, and it is chosen by the
                    // same result code.
                    when(it.result) {
                        ERROD_ANCHOR_NOT_OPEN_CHORUS_JOIN -> {
                            showCannotJoinLiveData.postValue(null)
                        }
                        ERROR_DIAMOND_NOT_ENOUGH -> {
                            // The dialog appears only when the top activity is a
                            // `FragmentActivity` and the UI service is found; otherwise nothing is
                            // shown.
                            val activity = ZpActivityUtils.getTopActivity() as? FragmentActivity
                            activity?.supportFragmentManager?.apply {
                                ServiceProviders.getService(IAppUiService::class.java)?.showDiamondNotEnoughDialog(this)
                            }
                        }
                        else -> if (it.toast.isNotNullOrEmpty()) Toasty.showShort(it.toast)
                    }
                }
            }
        }
    }

    fun quitKtvChorus(roomId: Int, musicInfo: ChorusMusicInfo) {
        launchIO {
            api.audioLeaveSeat(roomId).apply {
                onSuccess {
                    trackJoinChorusBtnClick(false, "Exit", musicInfo.musicId)
                }
                // Unlike join, quit tracks the raw result code with no "full" mapping.
                onServerException {
                    Toasty.showShort(it.toast)
                    trackJoinChorusBtnClick(false, "${it.result}", musicInfo.musicId)
                }
            }
        }
    }

    fun kickUser(roomId: Int, seatNo: Int) {
        launchIO {
            api.audioKickUser(roomId, seatNo).apply {
                // Success is not tracked here; only server errors produce a toast.
                onServerException {
                    Toasty.showShort(it.toast)
                }
            }
        }
    }

    /**
     * Tags the event "join" or "Exit", "broadcaster" or "audience", and uses room id 0 when there
     * is no current room.
     */
    private fun trackJoinChorusBtnClick(
        isJoin: Boolean,
        result: String,
        musicId: Int,
    ) {
        SaUtils.track("JoinChorusBtnClick",
            mapOf(
                "status_string" to if (isJoin) "join" else "Exit",
                "result" to result,
                "audio_id" to musicId,
                "position" to if (LiveRoomManager.isAnchor()) "broadcaster" else "audience",
                "room_id" to (LiveRoomManager.room?.id ?: 0),
            ))
    }

    val authApi by lazy { Network.proxy(PartyModeApi::class.java) }

    /**
     * Posted with null, so observers get a signal that carries no data.
     */
    val showCannotJoinLiveData by lazy { ZpLiveData<Any?>() }
}
