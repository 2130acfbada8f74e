/*
 * Runs the audience-side gift controls of a live room. It turns gift LiveData from the view model
 * and EventBus events into refreshes of the bottom button bar, and turns quick-gift and free-gift
 * taps into give or buy requests. The observers registered in observe() and most handlers call
 * bottomLayout, so it must be assigned before any of them fires. A quick gift is given from the
 * packet when a packet entry exists for it, and bought otherwise. When a bought or given gift
 * matches a "lens" PK prop, a timer shows a toast after the prop's duration, and onDestroy
 * disposes that timer.
 */
package com.dorbetia.live.fragment.gift

import android.view.View
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.bean.gift.FreeGiftResult
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.gift.AllGiftsResultEvent
import com.dorbetia.live.event.gift.GivePackageGiftEvent
import com.dorbetia.live.fragment.ILiveDetailPullFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.widget.room.RoomPullBottomButtonsView
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudienceGiftManager(fragment: LiveDetailFragment) : GiftManager(fragment) {

    private val iLivePullFragment: ILiveDetailPullFragment
        get() = fragment as ILiveDetailPullFragment

    /**
     * Holds the one pending lens-toast timer. showLensUsedToast disposes it before replacing it,
     * so at most one such timer is live.
     */
    private var lensDisposable: Disposable? = null

    override fun observe() {
        super.observe()
        // Each change of the normal gift list refreshes the quick-gift button. For logged-out
        // viewers in a room with a no-price gift, the free-gift icon is hidden and the no-price
        // gift is loaded.
        giftViewModel.normalGiftsLiveData.observe(fragment, DefaultObserver {
            updateQuickGift("normalGiftsLiveData")
            if (!AccountServiceWrapper.get().isLogin() && giftDAO.getNoPriceGift(roomId) != null) {
                // 如果未登录，则要判断免费礼物的时机
                bottomLayout.showFreeGiftIcon(false)
                bottomLayout.loadNoPriceGift()
            }
        })

        giftViewModel.allTabGiftsLiveData.errorLiveData.observe(fragment, DefaultObserver {
            bottomLayout.onFetchAllTabGiftsError()
        })
        giftViewModel.packetGiftsLiveData.observe(fragment, DefaultObserver {
            updateQuickGift("packetGiftsLiveData")
        })
        // A given free gift goes through the packet-gift path with source "直播间". The notification
        // dialog opens only while giftDAO still has a free gift with the returned id.
        giftViewModel.giveFreeGiftLiveData.observe(fragment, DefaultObserver { ret ->
            onSendFreeGift(ret, "直播间")
            if (giftDAO.getFreeGift(ret.giftId) != null) {
                val iAppUiService = ServiceProviders.getService(IAppUiService::class.java)
                iAppUiService?.showNotificationDialog(
                    fragment.childFragmentManager,
                    "FREE_GIFT",
                    AccountServiceWrapper.get().getAccountInfo().nickname, roomDetail.room.streamer.nickname
                )
            }
        })
        // Ignores a giftId of 0 and emissions without a cached free gift. The lambda lets
        // bottomLayout start a new free-gift fetch when it decides to.
        giftViewModel.freeGiftLiveData.observe(fragment, DefaultObserver<FreeGift> {
            val freeGift = giftDAO.getFreeGift()
            if (it.giftId != 0 && freeGift != null) {
                updatePacketGift(it.giftId)
                bottomLayout.onFreeGiftObserve(it) {
                    giftViewModel.fetchFreeGift(roomDetail.room, "freeGiftLiveData.observe")
                }
            }
        })
        giftViewModel.freeGiftLiveData.errorLiveData.observe(fragment, DefaultObserver {
            bottomLayout.onFetchFreeGiftError()
        })
        giftViewModel.freeGiftSaLiveData.observe(fragment, DefaultObserver {
            val lastFreeGift = it.lastFreeGift
            val freeGift = it.freeGift
            val lastUnusedCount = lastFreeGift?.unusedCount ?: 0
            L.d("GiftInterface") {
                "freeGiftSaLiveData: freeGift.unusedCount=${freeGift.unusedCount}, lastUnusedCount=${lastFreeGift?.unusedCount}"
            }
            // Tracks only when the count rises. Example: last 1, now 3 gives a track with NUMBER
            // 3. No last value counts as 0, so any positive count tracks. 3 after 3 does not.
            if (freeGift.unusedCount > 0 && freeGift.unusedCount > lastUnusedCount) {
                val saData = this.saData
                saData.putInt(SaCol.NUMBER, freeGift.unusedCount)
                SaUtils.track(SaPage.liveroom_freegiftget, saData)
                SaUtils.track(SaPage.FreeGiftGet, saData)
            }
        })
    }

    lateinit var bottomLayout: RoomPullBottomButtonsView

    override fun onDestroy() {
        lensDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * NOT_READY ignores the tap. NEED_UPDATE_GIFT only starts a refresh and returns, so nothing is
     * sent until a later tap.
     */
    fun onQuickGiftClick() {
        when (bottomLayout.checkQuickGiftStatus()) {
            RoomPullBottomButtonsView.FreeOrQuickGiftStatus.NOT_READY -> return
            RoomPullBottomButtonsView.FreeOrQuickGiftStatus.NEED_UPDATE_GIFT -> {
                updateGifts()
                updatePacketGift()
                return
            }
            else -> {
                // For logged-out viewers, the screen returns to portrait and the gift dialog
                // closes before the login check below runs.
                if (!DataJavaModule.isLogin()) {
                    fragment.setScreenPortraitIfNeed {
                        hideGiftDialog()
                    }
                }
                // A failed login check is recorded as an unsent quick gift of count 1 and stops
                // here.
                if (!LiveCheckLoginUtils.checkLogin(context, "直播间#快捷礼物")) {
                    val saData = this.saData
                    saData.putString(SaCol.RESULT, "未登录")
                    saData.putInt(SaCol.SEND_GIFT_COUNT, 1)
                    saData.putString(SaCol.SOURCE, "直播间")
                    SaUtils.track(SaPage.QuickGiftSend, saData)
                    return
                }
                // Only the first quick gift is used. An empty list sends nothing.
                val quickGift = giftDAO.getQuickGifts(1)
                if (quickGift.isNotEmpty()) {
                    val gift = quickGift[0]
                    // A gift already in the packet is given from there rather than bought again.
                    val packetGift = giftDAO.getPacketGift(gift.id)
                    if (packetGift != null) {
                        giftViewModel.givePacketGift(
                            roomId,
                            giftId = packetGift.giftId,
                            count = 1,
                            source = "直播间"
                        )
                    } else {
                        giftViewModel.buyGift(roomId, giftId = gift.id, count = 1, source = "直播间")
                    }
                }
            }
        }
    }

    fun onFreeGiftClick() {
        when (bottomLayout.checkFreeGiftStatus()) {
            RoomPullBottomButtonsView.FreeOrQuickGiftStatus.NOT_READY -> return
            RoomPullBottomButtonsView.FreeOrQuickGiftStatus.NEED_UPDATE_GIFT -> {
                updateGifts()
                updatePacketGift()
                return
            }
            else -> {
                // Without a cached free gift the tap does nothing.
                val giveFreeGift = giftDAO.getFreeGift() ?: return
                // Re-posting the gift re-runs the freeGiftLiveData observer, which updates the
                // packet entry and the button before the give request starts.
                if (giveFreeGift.unusedCount > 0 && giveFreeGift.checkFreeGift()) {
                    giftViewModel.freeGiftLiveData.postValue(giveFreeGift)
                }

                // The order picks one outcome. Any unused count sends one gift. A count of 0 with
                // timeTotal -1 shows the no-next toast. Any other timeTotal shows the
                // wait-for-next toast.
                if (giveFreeGift.unusedCount > 0) {
                    giftViewModel.giveFreeGift(roomDetail.room.id, giveFreeGift, 1)
                } else if (giveFreeGift.timeTotal == -1) {
                    Toasty.showLong(R.string.live_free_gift_no_next)
                } else {
                    Toasty.showLong(R.string.live_free_gift_wait_next)
                }
            }
        }
    }


    /**
     * While the not-logged-in free gift is reloading, a tap retries the load instead of asking for
     * login.
     */
    fun onFreeGiftNotLoginClick(v: View) {
        if (bottomLayout.isFreeGiftNotLoginReloading()) {
            bottomLayout.loadNoPriceGift()
            return
        }
        fragment.setScreenPortraitIfNeed {
            hideGiftDialog()
        }
        // A zero delay still posts the login check to a later turn of the message loop instead of
        // running it inside the click.
        fragment.postDelayed({
            LiveCheckLoginUtils.checkLogin(v.context, "直播间#免费礼物")
        }, 0)
    }

    /**
     * The lens timer is scheduled before the base class handles the purchase.
     */
    override fun onGiftBuy(result: BuyResult) {
        showLensUsedToast(result.giftId)
        super.onGiftBuy(result)
    }

    fun onSendFreeGift(result: FreeGiftResult, source: String) {
        // FreeGiftResult is accepted where a PacketGiftResult is expected, so free gifts share the
        // packet-gift bookkeeping.
        onSendPacketGift(result, source)
    }

    override fun onSendPacketGift(result: PacketGiftResult, source: String) {
        super.onSendPacketGift(result, source)
        // Sending from the packet changes counts, so the quick-gift button is refreshed after the
        // base handling.
        updateQuickGift("onSendPacketGift")
    }

    override fun updatePacketGift() {
        super.updatePacketGift()
        // A packet refresh also re-fetches the room's free gift, so the free-gift button follows
        // packet changes.
        giftViewModel.fetchFreeGift(roomDetail.room, "LiveDetailFragment.updatePacketGift()")
    }

    private fun updateQuickGift(tag: String = "") {
        bottomLayout.updateQuickGift(tag)
    }

    fun refreshJoin(tag: String) {
        // Only a logged-in viewer reloads gifts and the packet and shows the free-gift icon.
        if (AccountServiceWrapper.get().isLogin()) {
            updateGifts()
            giftViewModel.getPacketGifts()
            bottomLayout.showFreeGiftIcon(true)
        }
    }

    override fun onBuyPropHandle(ret: BuyResult) {
        // onGiftBuy calls showLensUsedToast again. That call disposes this timer and starts a new
        // one, so one toast remains.
        showLensUsedToast(ret.giftId)
        onGiftBuy(ret)
    }

    override fun onGivePacketGiftHandle(ret: PacketGiftResult) {
        showLensUsedToast(ret.giftId)
        onSendPacketGift(ret, "背包")
    }

    /**
     * Scans the room's PK props for lens props whose propId equals the gift id. Each match
     * replaces the pending timer, so with several matches the last one wins. Example: duration 30
     * shows the toast 30 seconds later on the main thread.
     */
    private fun showLensUsedToast(giftid: Int) {
        val propList = RoomStatusDAO.getInstance(roomId).roomStatus.pkPropList
        propList.forEach { pk ->
            if (pk.propType == "lens" && giftid == pk.propId) {
                lensDisposable?.dispose()
                lensDisposable = Observable.timer(pk.duration.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Toasty.showLong(R.string.live_toast_lens_time)
                    }
            }
        }
    }

    /**
     * Runs on the main thread via EventBus. The free-gift icon is redrawn only when a free gift
     * value is already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllGiftsResultEvent(event: AllGiftsResultEvent) {
        L.d("GiftInterface") {
            "onAllGiftsResultEvent: "
        }
        val value = giftViewModel.freeGiftLiveData.value
        if (value != null) {
            bottomLayout.updateFreeGiftIcon(value)
        }
        updateQuickGift("AllGiftsResultEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGivePackageGiftEvent(event: GivePackageGiftEvent) {
        // Package gifts given elsewhere reach the same bookkeeping as packet gifts sent here.
        onSendPacketGift(event.result, event.source)
    }
}
