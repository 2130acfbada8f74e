/*
 * Loads gift lists and related data through proxied GiftApi and RechargeApi services, and performs
 * gift purchases and gifting. Most requests are subscribed with a dedicated observer that receives
 * this view model and, in several cases, the error channel of one of the lazily created LiveData
 * fields. Purchase and gifting calls first derive a combo id from GiftDAO and pass that same id to
 * both the request and its observer. Preloading maps gift items to local animation files and
 * queues them with DownloadUtil at a given priority. record disposes its previous subscription
 * before starting a new one.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.api.GiftApi
import com.dorbetia.live.base.api.RechargeApi
import com.dorbetia.live.base.bean.recharge.RechargeRewardConfig
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.viewmodel.ErrorRxLiveData
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.live.bean.ambassador.GiftAmbassadorResult
import com.dorbetia.live.bean.buy.BuyAnythingResult
import com.dorbetia.live.bean.buy.BuyGiftSaData
import com.dorbetia.live.bean.gift.AllTabGiftResult
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.FetchFreeGiftResult
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.bean.gift.FreeGiftResult
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.gift.GiftDescItem
import com.dorbetia.live.bean.gift.LiveGiftPreloadItem
import com.dorbetia.live.bean.gift.PacketGift
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.bean.profit.GiftRecordResult
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.fragment.gift.GiftDownloadManager
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.Network
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.blankj.utilcode.util.FileUtils
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.Job
import org.json.JSONObject

class GiftViewModel : RxViewModel() {

    companion object {
        const val TAG = "GiftViewModel"
        const val SA_SOURCE = "GiftViewModel"
    }

    private val giftApi = Network.proxy(GiftApi::class.java)
    /**
     * Lazily created; supplies combo ids for the gifting calls and the gift list that
     * downloadAnimThumb searches.
     */
    internal val giftDAO: GiftDAO by lazy { GiftDAO() }

    val giftsLiveData: RxLiveData<List<Gift>> by lazy { RxLiveData() }
    val fansGiftsLiveData: RxLiveData<List<Gift>> by lazy { RxLiveData() }
    val packetGiftsLiveData: RxLiveData<List<PacketGift>> by lazy { RxLiveData() }
    val allTabGiftsLiveData: RxLiveData<AllTabGiftResult> by lazy { RxLiveData() }
    val buyAnythingLiveData: RxLiveData<BuyAnythingResult> by lazy { RxLiveData() }
    val buyGiftLiveData: ErrorRxLiveData<BuyResult, BuyResult> by lazy { ErrorRxLiveData() }
    val freeGiftLiveData: RxLiveData<FreeGift> by lazy { RxLiveData() }
    val freeGiftSaLiveData: RxLiveData<FetchFreeGiftResult> by lazy { RxLiveData() }
    val giveFreeGiftLiveData: RxLiveData<FreeGiftResult> by lazy { RxLiveData() }
    val givePacketGiftLiveData: RxLiveData<PacketGiftResult> by lazy { RxLiveData() }
    val giftAmbassadorLiveData: RxLiveData<GiftAmbassadorResult> by lazy { RxLiveData() }
    val normalGiftsLiveData: RxLiveData<List<Gift>> by lazy { RxLiveData() }
    val giftDescLiveData: RxLiveData<List<GiftDescItem>> by lazy { RxLiveData() }

    private val rechargeApi = Network.proxy(RechargeApi::class.java)
    val rechargeConfigLiveData: RxLiveData<List<RechargeRewardConfig>> by lazy { RxLiveData() }

    val audienceRecordLiveData: RxLiveData<GiftRecordResult> by lazy { RxLiveData() }  //听众观看礼物记录

    fun queryAllGifts() {
        // A developer flag in DevConstants turns retries off; otherwise a failing request is
        // resubscribed up to five times before the observer sees the error.
        giftApi.queryAllGifts().retry(if (DevConstants.isMaiJingxing) 0L else 5L)
            .subscribe(QueryAllGiftsObserver(this))
    }

    fun queryByRoomGifts(roomId: Int) {
        // Up to two resubscriptions on error, with the final error routed to the error channel of
        // allTabGiftsLiveData.
        giftApi.queryByRoomGifts(roomId).retry(2L)
            .subscribe(QueryByRoomGiftsObserver(this, roomId, allTabGiftsLiveData.errorLiveData))
    }

    fun queryFansGifts(roomId: Int) {
        giftApi.queryFansGifts(roomId)
            .subscribe(QueryFansGiftsObserver(this, roomId))

    }

    /**
     * Runs on an IO coroutine and returns its Job so the caller can cancel it. General items are
     * queued at priority 20 and room items at 21, and a null roomItems list is treated as empty.
     */
    fun preloadGifts(roomId: Int? = null): Job {
        return launchIO {
            giftApi.preloadGifts(roomId).let {
                downloadGifts(it.items, 20)
                downloadGifts(it.roomItems ?: emptyList(), 21)
            }
        }
    }

    /**
     * Always reads the room in LiveRoomManager, not a roomId passed to the caller, and returns
     * "LiveCall" only when that room's compact status marks it as a live call.
     */
    private fun getCallSource(): String? {
        val roomStatus = RoomStatusAny.of(LiveRoomManager.roomId)
        return if (roomStatus.roomStatusCompact.isLiveCall) "LiveCall" else null
    }

    fun buyGift(
        roomId: Int,
        account: AccountItem? = null,
        giftId: Int,
        count: Int,
        tag: String = "",
        source: String = "",
        showProgress: Boolean = false,
        saData: BuyGiftSaData? = null
    ) {
        // The progress UI is shown before the request is made and only when showProgress is true.
        if (showProgress) {
            uiDelegate.show()
        }
        // The key is built from room, optional recipient account id, gift and count, and this same
        // comboId goes to both the request and BuyGiftObserver.
        val comboId = giftDAO.getComboId(roomId, account?.accountId, giftId, count)
        giftApi.buyGiftByDiamonds(roomId, account?.accountId, giftId, count, comboId, getCallSource())
            .subscribe(
                BuyGiftObserver(
                    this,
                    roomId,
                    giftId,
                    account,
                    count,
                    comboId,
                    tag,
                    source,
                    saData,
                    buyGiftLiveData.errorLiveData
                )
            )
    }

    fun giveFreeGift(roomId: Int, gift: FreeGift, count: Int) {
        // A free gift has no recipient account, so the combo id is derived with a null account id.
        val comboId = giftDAO.getComboId(roomId, null, gift.giftId, count)
        giftApi.giveFreeGift(roomId, gift.giftId, count, comboId, getCallSource())
            .subscribe(GiveFreeGiftObserver(this, roomId, gift, count, comboId))
    }

    fun givePacketGift(
        roomId: Int,
        account: AccountItem? = null,
        giftId: Int,
        count: Int,
        source: String = ""
    ) {
        val comboId = giftDAO.getComboId(roomId, account?.accountId, giftId, count)
        // Unlike buyGift and giveFreeGift, no call source is sent with a packet gift.
        giftApi.givePacketGift(roomId, account?.accountId, giftId, count, comboId)
            .subscribe(GivePacketGiftObserver(this, roomId, giftId, count, comboId, source, account))
    }

    /**
     * Holds the subscription of the latest record request, so the next call can dispose it.
     */
    private var recordDisposable: Disposable? = null

    fun record(
        offset: Int,
        limit: Int,
        type: List<Int>
    ) {
        // A new page request replaces the one still pending, so a stale page is never delivered.
        recordDisposable?.dispose()
        // The disposable is captured at subscription time, before any page arrives, so a later
        // call can cancel this one while it is still in flight.
        giftApi.audienceRecord(offset, limit, type).doOnSubscribe { recordDisposable = it }.subscribe(
            RecordObserver(
                this,
                audienceRecordLiveData.errorLiveData
            )
        )
    }

    /**
     * Each item yields a thumbnail URL chosen by animThumbType and a main URL chosen by animType.
     * Entries are collected into a set and then handed to DownloadUtil as an ordered
     * LinkedHashSet.
     */
    fun downloadGifts(preloadGifts: List<LiveGiftPreloadItem>, priority: Int) {
        val fileInfoList: MutableSet<FileInfo> = mutableSetOf()
        preloadGifts.forEach {
            val thumbUrl = when (it.animThumbType) {
                GiftAnimType.SVGA -> it.thumbSvgaUrl
                GiftAnimType.MP4 -> it.thumbMp4Url
            }
            val url = when (it.animType) {
                GiftAnimType.SVGA -> it.svgaUrl
                GiftAnimType.MP4 -> it.mp4Url
            }
            // An item with neither URL is skipped entirely; if only one is empty, processing
            // continues.
            if (url.isEmpty() && thumbUrl.isEmpty()) {
                return@forEach
            }
            val thumbFile = GiftDownloadUtils.getGiftAnimFile(it.id, it.animThumbType, thumbUrl)
            val file = GiftDownloadUtils.getGiftAnimFile(it.id, it.animType, url)
            if (it.level == 0) {  //普通礼物, 缓存缩略图
                thumbFile?.let { file ->
                    fileInfoList.add(FileInfo(file, thumbUrl))
                }
                // Returning here means level-0 gifts never queue their full animation or reach
                // checkGiftAnimFile.
                return@forEach
            }
            thumbFile?.let { file ->
                fileInfoList.add(FileInfo(file, thumbUrl))
            }
            // Non-zero-level gifts are checked by GiftDownloadManager before their main animation
            // file is queued.
            GiftDownloadManager.checkGiftAnimFile(it.id, url, file)
            file?.let { file ->
                fileInfoList.add(FileInfo(file, url))
            }
        }
        // Priority is applied after collection, so every entry from one call shares it, for
        // example 20 for the general preload items.
        fileInfoList.forEach {
            it.priority = priority
        }
        DownloadUtil.download(LinkedHashSet(fileInfoList))
    }

    /**
     * Finds the first stored gift whose thumbnail or animation file for this type equals the given
     * file. If there is no match, it returns without downloading anything.
     */
    fun downloadAnimThumb(file: File, type: GiftAnimType) {
        val gift = giftDAO.getAll().firstOrNull {
            val thumbFile = GiftDownloadUtils.getGiftAnimThumbFile(it, type)
            val animFile = GiftDownloadUtils.getGiftAnimFile(it, type)
            animFile == file || thumbFile == file
        } ?: return
        // The thumbnail URL is used even when the match was on the animation file.
        val url = gift.getAnimThumbUrl(type)
        val fileInfo = FileInfo(file, url)
        DownloadUtil.download(linkedSetOf(fileInfo))
    }

    fun deleteGiftFiles() {
        // Removes the whole svga directory in GiftDownloadUtils.
        FileUtils.delete(GiftDownloadUtils.svgaDir)
    }

    fun fetchFreeGift(room: Room, tag: String) {
        // Nothing is requested and no LiveData is updated unless the room status is 1 and an
        // account is logged in.
        if (room.status != 1) {
            return
        }
        if (!AccountServiceWrapper.get().isLogin()) {
            return
        }
        giftApi.fetchFreeGift(room.id, tag).subscribe(
            FetchFreeGiftObserver(
                this,
                freeGiftLiveData.errorLiveData
            )
        )
    }

    /**
     * Delegates entirely to the gift's own check.
     */
    fun checkFreeGift(gift: FreeGift) {
        gift.checkFreeGift()
    }

    fun getPacketGifts() {
        giftApi.getPacketGifts().subscribe(GetPacketGiftsObserver(this))
    }

    fun buyAnything(
        coupon_id: String,
        extraData: JSONObject = JSONObject()
    ) {
        // Unlike buyGift, progress is always shown here.
        uiDelegate.show()
        // extraData is sent as a JSON string, so the default empty object becomes "{}". Only
        // successful results are posted, and errors fall to RxObserver's default handling.
        giftApi.buyAnything(coupon_id, extraData.toString()).subscribe(object :
            RxObserver<BuyAnythingResult>() {
            override fun onNext(ret: BuyAnythingResult) {
                buyAnythingLiveData.postValue(ret)
            }
        })
    }

    fun preloadFiles(from: String) {
        // The caller-supplied origin label is handed to the observer along with the response.
        giftApi.preloadFiles().subscribe(PreloadFilesObserver(this, from))
    }

    fun getGiftDesc() {
        giftApi.getGiftDesc().subscribe(GetGiftDescObserver(this))
    }

    fun checkRechargeRewardConfig() {
        // The results are delivered through CheckRechargeRewardConfigObserver, which receives this
        // view model.
        rechargeApi.rechargeWelfareConfigs()
            .subscribe(CheckRechargeRewardConfigObserver(this))
    }

}
