/*
 * Connects a live-room fragment to its gift dialog and gift data. `observe()` subscribes to the
 * fragment's gift view model streams and to the EventBus, and `onDestroy()` undoes that. Purchase
 * results flow from the view model or the dialog listener into `onGiftBuy` or `onSendPacketGift`,
 * which play effects and record analytics. `giftDialog` holds the one open dialog; it is set in
 * `showGiftDialog` and cleared by `hideGiftDialog` or the dialog's dismiss callback. Updates that
 * arrive while `giftDialog` is null are dropped.
 */
package com.dorbetia.live.fragment.gift

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.gift.PacketGift
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.event.gift.QueryAllGiftsEvent
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.gift.GiftDialogFragment
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.teledata.SaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物接口
 *
 */
open class GiftManager(val fragment: LiveDetailFragment) {
    /**
     * Each of these getters reads the fragment on every access, so a value such as `roomId`
     * follows the fragment's current room instead of the value it had when this object was built.
     */
    protected val activity get() = fragment.activity
    protected val context get() = fragment.context
    protected val roomId get() = fragment.roomId
    protected val roomDetail get() = fragment.roomDetail
    protected val streamer get() = fragment.streamer
    protected val accountDAO get() = fragment.accountDAO
    protected val giftDAO get() = fragment.giftDAO
    protected val giftViewModel get() = fragment.giftViewModel
    protected val saData get() = fragment.saData

    /**
     * Main-looper handler used only for the delayed low-balance callback; `onDestroy` clears all
     * its pending messages.
     */
    private val giftHandler = Handler(Looper.getMainLooper())
    protected var giftDialog: GiftDialogFragment? = null

    /**
     * Attached to every dialog built in `showGiftDialog`, so dialog events reach the same handlers
     * as the view model results.
     */
    private val giftDialogListener = object : GiftDialogFragment.Listener {
        override fun onGiftBuy(result: BuyResult) {
            this@GiftManager.onGiftBuy(result)
        }

        // Packet gifts bought from the dialog take the same path as those reported by
        // `givePacketGiftLiveData`, tagged with the same source string.
        override fun onPacketGiftBuy(result: PacketGiftResult) {
            onSendPacketGift(result, "背包")
        }

        override fun onDiamondNoEnough() {
            // In landscape, the activity is switched to portrait and the dialog is closed.
            // `onDiamonNoEnough` then runs 300 ms later through `giftHandler`, so `onDestroy` can
            // cancel it. In portrait it runs at once.
            if (fragment.getOrientation() == Orientation.LANDSCAPE) {
                //如果是横屏就退出横屏并且关闭面板
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                hideGiftDialog()
                giftHandler.postDelayed({
                    fragment.onDiamonNoEnough()
                }, 300)
            } else {
                fragment.onDiamonNoEnough()
            }
        }

        override fun onDismiss() {
            // Dropping the reference stops later updates from going to a dismissed dialog.
            this@GiftManager.giftDialog = null
        }
    }

    /**
     * Observers are bound to the fragment's lifecycle. Call this only once per instance: each call
     * adds another set of observers.
     */
    open fun observe() {
        registerEventBus()
        fragment.giftViewModel.normalGiftsLiveData.observe(fragment, DefaultObserver { gifts: List<Gift> ->
            giftDialog?.setNormalGifts(gifts)
        })
        // When the cached minimum packet-gift time is positive, any pending refresh is cancelled
        // and a new one is posted for that many seconds later (30 gives 30000 ms). This keeps at
        // most one refresh queued.
        fragment.giftViewModel.packetGiftsLiveData.observe(fragment, DefaultObserver { gifts: List<PacketGift> ->
            giftDAO.getPacketGiftMinSecond().let { second ->
                if (second > 0) {
                    packetGiftTimeoutTask?.let { fragment.remove(it) }
                    packetGiftTimeoutTask = {
                        // 一段时间后超时，更新一次背包礼物
                        fragment.giftViewModel.getPacketGifts()
                    }
                    fragment.postDelayed(packetGiftTimeoutTask!!, second * 1000)
                }
            }
            updatePacketGifts(gifts)
        })
        fragment.giftViewModel.buyGiftLiveData.observe(fragment, DefaultObserver { result: BuyResult ->
            onGiftBuy(result)
        })
        // Only `ServerException` is handled. Code 2009 starts the low-balance flow. Any other code
        // opens `ChargeLimitHelper` with the server's code and message, but only while a context
        // exists. Both paths report the error to `AuditPunishUtil`.
        fragment.giftViewModel.buyGiftLiveData.errorLiveData.observe(fragment, DefaultObserver<Throwable?> {
            if (it is ServerException) {
                val error = it
                if (error.code == 2009) {
                    fragment.onDiamonNoEnough()
                } else {
                    context?.let { ChargeLimitHelper.open(it, error.code, error.msg) }
                }
                AuditPunishUtil.diamond(error, AuditPunishDiamondType.ROOM_GIFT)
            }
        })
        // Records analytics for an attempted purchase. Gift fields are written only when data is
        // present. The result is "余额不足" for code 2009, otherwise the error message, which may be
        // null.
        fragment.giftViewModel.buyGiftLiveData.moreDataLiveData
            .observe(fragment, DefaultObserver { result : ErrorData<BuyResult>? ->
                val saData = this.saData
                // Stays false when no data came back, so such results are tracked as `GiftSend`.
                var isQuickGift = false
                if (result?.data != null) {
                    val buyResult: BuyResult = result.data
                    isQuickGift = giftDAO.isQuickGift(buyResult.giftId)
                    saData
                        .putInt(SaCol.GIFT_ID, buyResult.giftId)
                        .putInt(SaCol.SEND_GIFT_COUNT, buyResult.count)
                        .putString(SaCol.ACTIVITY_ID, buyResult.comboId.toString())
                        .putString(SaCol.SOURCE, buyResult.source)
                }
                val error = result?.error
                if (error is ServerException && error.code == 2009) {
                    //余额不足
                    saData.putString(SaCol.RESULT, "余额不足")
                } else {
                    saData.putString(SaCol.RESULT, error?.message)
                }
                if (isQuickGift) {
                    SaUtils.track(SaPage.QuickGiftSend, saData)
                } else {
                    SaUtils.track(SaPage.GiftSend, saData)
                }
            })

        //发送背包礼物成功
        giftViewModel.givePacketGiftLiveData.observe(fragment, DefaultObserver {
            // Successful packet-gift sends reuse the same handler as dialog-side packet purchases.
            onSendPacketGift(it, "背包")
        })
        //发送背包礼物失败 刷新背包
        giftViewModel.givePacketGiftLiveData.errorLiveData.observe(fragment, DefaultObserver {
            // After a failed send, the packet list is fetched again to refresh the counts shown.
            giftViewModel.getPacketGifts()
        })
    }

    /**
     * Unregisters from the EventBus first so no new `OpenGiftEvent` can reopen the dialog. It then
     * cancels queued handler work and closes the dialog.
     */
    open fun onDestroy() {
        unregisterEventBus()
        giftHandler.removeCallbacksAndMessages(null)
        hideGiftDialog()
    }

    fun onJoinRoom(isFirst: Boolean) {
        // Packet gifts are fetched only for a logged-in account; `isFirst` does not change the
        // behaviour.
        if (AccountServiceWrapper.get().isLogin()) {
            giftViewModel.getPacketGifts()
        }
    }

    fun onGiftClick(view: View, roomId: Int, from: String = "") {
        // The click is tracked before the room check, so it is recorded even when the dialog is
        // not shown.
        val data = saData.putString(SaCol.SOURCE, from)
        //点击礼物
        SaUtils.track(SaPage.SendGiftClick, data)
        //再次判断是否是当前房间ID
        if (roomId == this.roomId) {
            L.d(TAG) { "giftsDialog.show()" }
            showGiftDialog(roomId, streamer)
        }
    }

    fun showGiftDialog(
        roomId: Int = this.roomId,
        account: AccountItem = streamer,
        selectTab: Int = 0,
        selectGiftId: Int = -1,
        expectGiftTab: Int = -1,
        showPaySuccessTips: Boolean = false,
        targetRoomId: Int = 0,
    ) {
        // In youth mode the method returns before any dialog is built.
        if (AccountServiceWrapper.get().isYouthMode()){
            L.d(TAG){"showGiftDialog: 青少年模式"}
            return
        }
        val portrait = fragment.getOrientation() == Orientation.PORTRAIT
        // A new dialog instance is built on every call.
        GiftDialogFragment.newInstance(roomId, portrait, account, selectGiftId, selectTab, expectGiftTab, showPaySuccessTips, roomDetail, targetRoomId)
            .also { giftDialog ->
                giftDialog.listener = giftDialogListener
                val commonGifts: List<Gift>? = giftDAO.getCommonGifts(roomId)
                if (commonGifts != null) {
                    // Cached common gifts are shown only if `sort` is above zero. For example,
                    // gifts with `sort` 0 or -1 are hidden.
                    giftDialog.setNormalGifts(commonGifts.filter { it.sort > 0 })
                }
                // The dialog is seeded from the cached packet gifts and the free gift before it is
                // shown, so it has content before fresh data arrives.
                giftDAO.getPacketGift()?.let { giftDialog.updatePacketGifts(it) }
                giftDAO.getFreeGift()?.let { giftDialog.updatePacketGift(it.giftId) }
                giftDialog.showAllowingStateLoss(
                    fragment.childFragmentManager,
                    "GiftDialogFragment"
                )
                // Stored after `showAllowingStateLoss` so LiveData updates reach this dialog.
                this@GiftManager.giftDialog = giftDialog
            }
    }

    fun hideGiftDialog() {
        giftDialog?.let {
            // Any exception from dismissing is printed and swallowed. The reference is cleared
            // either way.
            try {
                it.dismissAllowingStateLoss()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            giftDialog = null
        }
    }

    /**
     * Local gifts for the room are queried first, then a `QueryAllGiftsEvent` asks for the
     * server's list.
     */
    fun updateGifts() {
        // 1.根据房间类型更新本地礼物
        giftViewModel.queryByRoomGifts(roomId)
        // 2.获取服务端礼物
        EventBus.getDefault().post(QueryAllGiftsEvent(roomId))
    }

    open fun updatePacketGift() {
        giftViewModel.getPacketGifts()
    }

    /**
     * 直接送背包礼物后更新背包礼物数量
     */
    fun updatePacketGifts(packetGifts: List<PacketGift>) = giftDialog?.updatePacketGifts(packetGifts)

    /**
     * 直接送背包礼物后更新背包礼物数量
     */
    fun updatePacketGift(giftId: Int) = giftDialog?.updatePacketGift(giftId)

    fun updateDiamonds() = giftDialog?.updateDiamonds()

    open fun onGiftBuy(result: BuyResult) {
        // 成功
        val giftId = result.giftId
        // If the gift is not in the local store for this room, the method returns before any
        // effect or analytics.
        val gift = giftDAO.get(giftId, roomId) ?: return
        //展示礼物SVGA
        fragment.showGiftSVGA(giftId, true)
        // The effect is queued only when the current user's own account is found in `accountDAO`;
        // the animation plays regardless.
        val accountItem = accountDAO.get(roomDetail.myId)
        if (accountItem != null) {
            //麦上礼物效果
            fragment.liveGiftEffectAdapter.add(
                GiftEffect(
                    gift,
                    result.sendType,
                    result.count,
                    accountItem,
                    result.account,
                    result.comboId,
                    result.combo
                )
            )
        }
        //礼物统计
        val saData = this.saData
        saData
            .putString(SaCol.RESULT, "success")
            .putString(SaCol.SOURCE, result.source)
            .putInt(SaCol.GIFT_ID, giftId)
            .putInt(SaCol.SEND_GIFT_COUNT, result.count)
            .putString(SaCol.ACTIVITY_ID, result.comboId.toString())
        // Quick gifts are tracked as `QuickGiftSend`; every other gift is tracked as `GiftSend`.
        if (giftDAO.isQuickGift(giftId)) {
            SaUtils.track(SaPage.QuickGiftSend, saData)
        } else {
            SaUtils.track(SaPage.GiftSend, saData)
        }
    }

    /**
     * 发送背包礼物成功
     */
    protected open fun onSendPacketGift(result: PacketGiftResult, source: String) {
        val giftId = result.giftId
        // Same early return as `onGiftBuy` when the gift is unknown for this room.
        val gift = giftDAO.get(result.giftId, roomId) ?: return
        //展示礼物SVGA
        fragment.showGiftSVGA(giftId, true)
        val accountItem = accountDAO.get(roomDetail.myId)
        val toAccountItem = result.account
        if (accountItem != null) {
            //麦上礼物效果
            fragment.liveGiftEffectAdapter.add(
                GiftEffect(
                    gift,
                    result.sendType,
                    result.count,
                    accountItem,
                    toAccountItem,
                    result.comboId,
                    result.combo
                )
            )
        }
        //更新礼物
        giftDialog?.updatePacketGift(giftId)
        giftDAO.getFreeGift()?.let { giftViewModel.freeGiftLiveData.postValue(it) }
        //礼物统计
        val saData = this.saData
        // Unlike `onGiftBuy`, no gift id or result is written here. An event is tracked only for
        // the free gift or for a quick gift, and both are tracked if the gift is both.
        saData
            .putString(SaCol.SOURCE, source)
            .putInt(SaCol.SEND_GIFT_COUNT, result.count)
            .putString(SaCol.ACTIVITY_ID, result.comboId.toString())

        // 赠送免费礼物
        giftDAO.getFreeGift()?.let {
            if (giftId == it.giftId) {
                SaUtils.track(SaPage.liveroom_freegiftsend, saData)
            }
        }

        if (giftDAO.isQuickGift(giftId)) {
            SaUtils.track(SaPage.QuickGiftSend, saData)
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openGiftDialog(event: OpenGiftEvent) {
        // The fans-club dialog is closed before the gift dialog opens.
        fragment.dismissFansClubDialog()
        // A null `sendTo` falls back to the streamer. A missing event room id falls back to the
        // current room.
        showGiftDialog(
            roomId,
            account = event.sendTo ?: streamer,
            selectTab = event.tab,
            selectGiftId = event.giftId,
            expectGiftTab = event.expectGiftTab,
            showPaySuccessTips = event.showPaySuccessTips,
            targetRoomId = event.roomId?.toInt() ?: roomId
        )
        // Refreshes packet gifts only when the event asks for it.
        if (event.updatePackageGift) {
            giftViewModel.getPacketGifts()
        }
    }

    /**
     * Overridable hooks with empty bodies; nothing in this class calls them.
     */
    open fun onBuyPropHandle(ret: BuyResult) {}
    open fun onGivePacketGiftHandle(ret: PacketGiftResult) {}

    companion object {
        const val TAG = "GiftInterface"
    }

    /**
     * Holds the queued packet-gift refresh so the next packet-gift update can remove it with
     * `fragment.remove` before posting a new one.
     */
    private var packetGiftTimeoutTask: (() -> Unit)? = null
}
