/*
 * Manages the bottom button strip of a room's pull-stream page: quick gift, free gift (with a
 * login and a no-login variant), party link icon, collapse button and red points. The view
 * inflates its binding itself and forwards clicks to listener properties set by the host. It reads
 * gift data from GiftDAO and room mode from RoomStatusAny for the current roomId. The host calls
 * onViewCreated before the check methods, because they compare images against the placeholder set
 * there. onFreeGiftObserve starts Rx timers that onDestroyView must dispose.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.LayoutLiveDetailPullGiftBinding
import com.dorbetia.live.party.propertymap.getSeat
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getString
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.teledata.SaUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.opensource.svgaplayer.SimpleSVGACallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 拉流信息页底部按钮视图
 * @param roomId 房间id
 * */
class RoomPullBottomButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var roomId: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent false and added as the single child in init; since it is lazy,
     * the first access from init performs the inflation.
     */
    val binding: LayoutLiveDetailPullGiftBinding by lazy {
        LayoutLiveDetailPullGiftBinding.inflate(layoutInflater, this, false)
    }

    private val giftDAO: GiftDAO by lazy { GiftDAO() }
    /**
     * Loaded once, so its identity can be compared with ImageView.drawable: while a Glide load
     * with this placeholder is pending, the image holds this same instance.
     */
    private val reloadDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.live_bottom_reload_icon) }
    private val giftPlaceHolderDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.live_bottom_gift_placeholder)
    }
    /**
     * Spin animation started on a gift icon by the check methods while the icon still shows
     * reloadDrawable; update and error methods clear it.
     */
    private val reloadAnim by lazy { AnimationUtils.loadAnimation(context, R.anim.live_refresh_anim) }
    /**
     * Drives the one-second countdown text for the free gift; replaced on each onFreeGiftObserve
     * and released in onDestroyView.
     */
    private var freeGiftDownCountDisposable: Disposable? = null
    /**
     * Delayed one-shot timer that calls the host's fetchFreeGift when the countdown reaches zero.
     */
    private var freeGiftFetchDisposable: Disposable? = null
    /**
     * Views whose width and height are set to one square size when switching between landscape and
     * portrait layouts.
     */
    private val resizeViews = mutableListOf<View>()

    /**
     * The listeners read the callback properties when a click happens, not at construction, so the
     * host can assign them at any time after the view is built.
     */
    init {
        addView(binding.root)
        resizeViews.clear()
        resizeViews.addAll(listOf(
            binding.animViewBg, binding.animView, binding.viewPayNoticeEntrance,
            binding.ivQuickGift, binding.layoutFreeGift, binding.ivFreeGiftNotLogin, binding.collapseBtn,
            binding.ivPartyLink))
        // 36dp matches the portrait size set again in showPortraitPlayerView.
        binding.animView.setSize(36.getDp(), 36.getDp())
        binding.layoutIvGift.setOnClickListener {
            onGiftIconClick?.invoke(it)
        }

        // 点击快捷礼物
        binding.flQuickGift.setOnClickListener {
            onQuickGiftClick?.onClick(it)
        }

        // 点击免费礼物
        binding.flFreeGift.setOnClickListener {
            onFreeGiftClick?.onClick(it)
        }

        // 点击免费礼物没登录的情况
        binding.flFreeGiftNotLogin.setOnClickListener {
            onFreeGiftNotLoginClick?.onClick(it)
        }

        // Debug-only long press that shows the first quick gift as JSON, one field per line, and
        // whether a packet gift exists for its id.
        binding.flQuickGift.setOnLongClickListener {
            if (DevConstants.DEBUG) {
                giftDAO.apply {
                    val quickGift = getQuickGifts(1).firstOrNull()
                    if (quickGift != null) {
                        val packetGift = getPacketGift(quickGift.id)
                        MaterialDialog.Builder(it.context)
                            .title(getString(com.dorbetia.resource.R.string.live_detail_gift_data))
                            .content(
                                "packetGift存在否：${packetGift != null},\n" +
                                        Gson().toJson(quickGift).replace(",", ",\n")
                            )
                            .show()
                    }

                }
            }
            // Returning false leaves the long press unconsumed, so Android still runs the regular
            // click on release and onQuickGiftClick fires as well.
            false
        }

        binding.collapseBtn.setOnClickListener {
            onCollapseClick?.onClick(it)
        }
        binding.layoutPartyLink.setOnClickListener {
            onLayoutLinkClick?.onClick(it)
        }
    }

    /**
     * Looked up again on every access, so it follows the current value of roomId.
     */
    private val roomStatusCompact: RoomStatusCompact
        get() = RoomStatusAny.of(roomId).roomStatusCompact

    private val roomMode: RoomMode
        get() = roomStatusCompact.roomMode

    private val playMode: RoomPlayMode
        get() = roomStatusCompact.playMode

    var onQuickGiftClick: OnClickListener? = null
    var onFreeGiftClick: OnClickListener? = null
    var onFreeGiftNotLoginClick: OnClickListener? = null
    var onCollapseClick: OnClickListener? = null
    private var quickGiftLogCount = 0

    /**
     * 是否可显示互动小标：上麦、申请、邀请
     * 聊天房 or 视频房 & 派对模式
     * */
    private fun canShowLinkIcon(): Boolean {
        // Evaluated as CHAT_ROOM or (VIDEO and PARTY): any chat room gives true, a video room only
        // in party mode, and a video room in another play mode gives false.
        return roomMode == RoomMode.CHAT_ROOM ||
                roomMode == RoomMode.VIDEO && playMode == RoomPlayMode.PARTY
    }

    /**
     * 群聊消息红点
     * */
    var isImRedPointVisible: Boolean
        get() = binding.liveMessageRedPoint.visibility == View.VISIBLE
        set(value) {
            binding.liveMessageRedPoint.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * 任务中心红点
     * */
    var taskRedPointVisible: Boolean
        get() = binding.liveTaskRedPoint.visibility == View.VISIBLE
        set(value) {
            binding.liveTaskRedPoint.visibility = if (value) View.VISIBLE else View.GONE
        }
    var onGiftIconClick: ((View) -> Unit)? = null
    var onLayoutLinkClick: OnClickListener? = null

    /**
     * Must run before checkFreeGiftStatus and checkQuickGiftStatus, since they detect a missing
     * icon by comparing against giftPlaceHolderDrawable.
     */
    fun onViewCreated() = binding.apply {
        // Loading the entrance SVGA is posted to the view's message queue, so it runs after the
        // current pass instead of inside onViewCreated.
        post {
            binding.animView.loadSvgaAssets("gift/live_gift_entrance.svga", true)
        }

        ivQuickGift.setImageDrawable(giftPlaceHolderDrawable)
        ivFreeGift.setImageDrawable(giftPlaceHolderDrawable)

        tvCountDown.visibility = View.GONE
    }

    /**
     * Stops both free-gift timers; the countdown subscriber updates tvCountDown, so it would keep
     * touching the view until disposed.
     */
    fun onDestroyView(){
        freeGiftDownCountDisposable?.dispose()
        freeGiftFetchDisposable?.dispose()
        freeGiftDownCountDisposable = null
        freeGiftFetchDisposable = null
    }

    /**
     * Shrinks every view in resizeViews to 30dp squares; reassigning layoutParams makes each view
     * re-measure.
     */
    fun showLandPlayView() {
        val sizeDp = 30.getDp()
        binding.animView.setSize(sizeDp, sizeDp)
        // Text sizes scale by the same ratio as 30 to 36: 8 gives about 6.67 and 11 about 9.17,
        // while portrait mode uses 8 and 11.
        binding.tvCountDown.textSize = 8 * 0.8333333f
        binding.tvUnusedCount.textSize = 11 * 0.8333333f
        binding.tvQuickGiftCount.textSize = 11 * 0.8333333f
        resizeViews.forEach {
            val layoutParams = it.layoutParams
            layoutParams.width = sizeDp
            layoutParams.height = sizeDp
            it.layoutParams = layoutParams
        }
    }

    fun showPortraitPlayerView() {
        val sizeDp = 36.getDp()
        binding.animView.setSize(sizeDp, sizeDp)
        binding.tvCountDown.textSize = 8 * 1.0f
        binding.tvUnusedCount.textSize = 11 * 1.0f
        binding.tvQuickGiftCount.textSize = 11 * 1.0f
        resizeViews.forEach {
            val layoutParams = it.layoutParams
            layoutParams.width = sizeDp
            layoutParams.height = sizeDp
            it.layoutParams = layoutParams
        }
    }

    /**
     * Returns true only when GiftDAO has a quick gift; the strip is shown and a load into
     * ivQuickGift starts. An empty list returns false and changes nothing.
     */
    private fun loadQuickGift(): Boolean {
        // 快捷礼物
        val quickGift = giftDAO.getQuickGifts(1).firstOrNull()
        if (quickGift != null) {
            binding.flQuickGift.visibility = View.VISIBLE
            // Requests a 100-wide version of the icon URL; any exception from the load is printed
            // and the method still returns true.
            val versionUrl = QiniuUtils.getVersionUrl(quickGift.icon, QiniuUtils.WIDTH_100)
            try {
                Glide.with(binding.ivQuickGift)
                    .load(versionUrl)
                    .placeholder(reloadDrawable)
                    .into(binding.ivQuickGift)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    /**
     * Any reload spin on the icon is cleared first. The icon is resolved through GiftDAO by giftId
     * and roomId; when that lookup fails, only a log entry is written and the current image stays.
     */
    fun updateFreeGiftIcon(freeGift: FreeGift) = binding.apply {
        if (ivFreeGift.animation != null) {
            ivFreeGift.clearAnimation()
        }
        val gift = giftDAO.get(id = freeGift.giftId, roomId = roomId)
        if (gift == null) {
            SaLog.d(
                action = "freeGiftLiveData",
                status = "gift==null",
                msg = "giftId=${freeGift.giftId}",
                source = "LiveDetailPullFragment"
            )
        }
        if (gift != null) {
            val versionUrl = QiniuUtils.getVersionUrl(gift.icon, QiniuUtils.WIDTH_100)
            try {
                Glide.with(ivFreeGift)
                    .load(versionUrl)
                    .placeholder(reloadDrawable)
                    .into(ivFreeGift)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Shows the first quick gift and the packet count for it, and sends a tracking event when the
     * data looks incomplete; tag is passed through as the event's source.
     */
    fun updateQuickGift(tag: String = "") = binding.apply {
        if (ivQuickGift.animation != null) {
            ivQuickGift.clearAnimation()
        }
        // 快捷礼物
        val quickGifts = giftDAO.getQuickGifts(1)
        // updateQuickGiftViewInPartyMode runs in both branches, so visibility follows the
        // pay-notice rule even when no quick gift exists.
        if (quickGifts.isNotEmpty()) {
            val firstGift = quickGifts[0]
            val packet = giftDAO.getPacketGift(firstGift.id)

            // This may hide flQuickGift or start a load through loadQuickGift; the load below then
            // runs in either case.
            updateQuickGiftViewInPartyMode()
            val versionUrl = QiniuUtils.getVersionUrl(firstGift.icon, QiniuUtils.WIDTH_100)
            try {
                Glide.with(ivQuickGift)
                    .load(versionUrl)
                    .placeholder(reloadDrawable)
                    .into(ivQuickGift)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The count badge appears only for a logged-in user whose packet holds the gift and
            // only when the count is above zero; for example, a count of 3 shows "3" and a count
            // of 0 hides the badge.
            if (AccountServiceWrapper.get().isLogin() && packet != null) {
                //查询可用的背包礼物数量
                val packetGiftCount = giftDAO.getPacketGiftCount(firstGift.id)
                if (packetGiftCount > 0) {
                    tvQuickGiftCount.visibility = View.VISIBLE
                    tvQuickGiftCount.text = packetGiftCount.toString()
                } else {
                    tvQuickGiftCount.visibility = View.GONE
                }
            } else {
                tvQuickGiftCount.visibility = View.GONE
            }
            try {
                if (firstGift.icon.isNullOrEmpty()) {
                    val saData = SaData()
                    saData.putInt(SaCol.ROOM_ID, roomId)
                    saData.putString(SaCol.FROM, tag)
                    saData.putString(SaCol.ERROR_MESSAGE, "quickGift.icon=${firstGift.icon}")
                    // Post-increment compares the old value, so events are sent while the counter
                    // reads 0 to 4: at most five per view instance, shared with the empty-list
                    // branch.
                    if (quickGiftLogCount++ < 5) {
                        SaUtils.track(page = SaPage.QuickGiftLog, data = saData)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no quick gift, the event also records whether GiftDAO holds no gifts at all,
            // which separates empty gift data from a missing quick gift.
            updateQuickGiftViewInPartyMode()
            try {
                val saData = SaData()
                saData.putInt(SaCol.ROOM_ID, roomId)
                saData.putString(SaCol.FROM, tag)
                saData.putString(SaCol.ERROR_MESSAGE, "quickGifts.isEmpty")
                saData.putString(SaCol.MESSAGE, if (giftDAO.getAll().isEmpty()) "allGift.isEmpty" else "")
                if (quickGiftLogCount++ < 5) {
                    SaUtils.track(page = SaPage.QuickGiftLog, data = saData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * (派对模式 or 聊天房) && 付费提醒入口可见时隐藏快捷礼物
     * */
    fun updateQuickGiftViewInPartyMode() = binding.apply {
        // Example: a chat room with the pay-notice entrance visible hides the quick gift; the same
        // room with the entrance gone calls loadQuickGift instead.
        if ((playMode == RoomPlayMode.PARTY
                    || roomMode == RoomMode.CHAT_ROOM)
            && viewPayNoticeEntrance.visibility == View.VISIBLE
        ) {
            flQuickGift.visibility = View.GONE
        } else {
            loadQuickGift()
        }
    }

    /**
     * ivPartyLink is reset with clear and cancel before anything else; if canShowLinkIcon is
     * false, or the seat matches no branch below, nothing new is set.
     */
    fun updateLinkIcon(roomDetail: RoomDetail) = binding.apply {
        ivPartyLink.clear()
        ivPartyLink.cancel()
        // Looks up the current user's seat by roomDetail.myId, with inviting and applying both set
        // to true.
        if (canShowLinkIcon()) {
            val mySeat = roomStatusCompact.partySeats.getSeat(
                roomDetail.myId,
                inviting = true,
                applying = true
            )
            // No seat gives the plain link icon; status 1 with a pending applying or inviting
            // entry plays the looping SVGA; status 2 shows the on-seat icon.
            if (mySeat == null) {
                ivPartyLink.setImageResource(R.drawable.ic_room_bottom_link)
            } else if (mySeat.status == 1
                && (mySeat.applying != null || mySeat.inviting != null)
            ) {
                ivPartyLink.setSvgaAssetsPath(
                    assetsPath = "svga/ic_live_room_party_mode_applying.svga",
                    c = SimpleSVGACallback(),
                    isLoop = true
                )
            } else if (mySeat.status == 2) {
                ivPartyLink.setImageResource(R.drawable.ic_room_bottom_link_on_seat)
            }
        }
    }

    /**
     * Fills the image for users who are not logged in; if GiftDAO returns no gift for the room,
     * the image keeps whatever it already shows.
     */
    fun loadNoPriceGift() = binding.apply {
        // 获取无价之宝礼物
        val gift = giftDAO.getNoPriceGift(roomId)
        if (gift != null) {
            val versionUrl = QiniuUtils.getVersionUrl(gift.icon, QiniuUtils.WIDTH_100)
            try {
                Glide.with(ivFreeGiftNotLogin)
                    .load(versionUrl)
                    .placeholder(reloadDrawable)
                    .into(ivFreeGiftNotLogin)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only one of the two free-gift containers is visible at any time, chosen by login state.
     */
    fun showFreeGiftIcon(isLogin: Boolean) = binding.apply {
        if (isLogin) {
            flFreeGiftNotLogin.visibility = View.GONE
            flFreeGift.visibility = View.VISIBLE
        } else {
            flFreeGiftNotLogin.visibility = View.VISIBLE
            flFreeGift.visibility = View.GONE
        }
    }

    fun setDefinitionRedPointVisible(visible: Boolean) = binding.apply {
        liveDefinitionRedPoint.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * The argument only gates on giftId being non-zero; counts and times come from
     * giftDAO.getFreeGift(). Both previous timers are disposed first, so repeated calls never run
     * two countdowns.
     */
    fun onFreeGiftObserve(
        it: FreeGift,
        fetchFreeGift: () -> Unit
    ) = binding.apply {

        L.d(TAG) { "onFreeGiftObserve: $it" }
        freeGiftDownCountDisposable?.dispose()
        freeGiftFetchDisposable?.dispose()
        val freeGift = giftDAO.getFreeGift()

        // Either a zero giftId or a missing DAO entry hides the whole free-gift container.
        if (it.giftId != 0 && freeGift != null) {
            flFreeGift.visibility = View.VISIBLE

            if (freeGift.unusedCount > 0) {
                tvUnusedCount.text = freeGift.unusedCount.toString()
                tvUnusedCount.visibility = View.VISIBLE
            } else {
                tvUnusedCount.visibility = View.GONE
            }

            updateFreeGiftIcon(freeGift)

            // A timeTotal of -1 hides the countdown and starts no timers.
            if (freeGift.timeTotal == -1) {
                tvCountDown.visibility = View.GONE
            } else {
                tvCountDown.typeface = TypeFaceHelper.getCurrentNumberTypeface()
                if (freeGift.timeNext > 0) {
                    tvCountDown.text = getTimeString(freeGift.timeNext)
                    tvCountDown.visibility = View.VISIBLE
                } else {
                    tvCountDown.visibility = View.GONE
                }
                // Since timeTotal must be positive, the product is non-negative only when timeNext
                // is zero or more. Example: timeTotal 600 and timeNext 90 show "01:30", then tick
                // down once a second, and a fetch is scheduled 90 seconds later.
                if (freeGift.timeTotal * freeGift.timeNext >= 0 && freeGift.timeTotal > 0) {
                    freeGiftDownCountDisposable?.dispose()
                    freeGiftDownCountDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Decrements timeNext on the object returned by getFreeGift; the ticks
                            // arrive on the main thread through observeOn.
                            freeGift.timeNext -= 1
                            // Once the value goes below zero, both timers stop and the text is
                            // hidden. With timeNext 0 this happens on the first tick.
                            if (freeGift.timeNext < 0) {
                                freeGiftDownCountDisposable?.dispose()
                                freeGiftFetchDisposable?.dispose()
                                tvCountDown.visibility = View.GONE
                            } else {
                                if (tvCountDown.visibility != View.VISIBLE) {
                                    tvCountDown.visibility = View.VISIBLE
                                }
                                tvCountDown.text = getTimeString(freeGift.timeNext)
                            }
                        }
                    freeGiftFetchDisposable?.dispose()
                    // The delay is fixed from timeNext at subscription time. Rx delay without a
                    // scheduler emits on the computation scheduler, so fetchFreeGift is called off
                    // the main thread.
                    freeGiftFetchDisposable =
                        Observable.just(freeGift.giftId)
                            .delay(freeGift.timeNext.toLong(), TimeUnit.SECONDS)
                            .subscribe {
                                fetchFreeGift()
                            }
                }
            }
        } else {
            flFreeGift.visibility = View.GONE
        }
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    private fun getTimeString(timeNext: Int): String {
        val min = timeNext / 60
        val sec = timeNext % 60
        return String.format("%02d:%02d", min, sec)
    }

    /**
     * Swaps the first-load placeholder for reloadDrawable, so the next checkFreeGiftStatus spins
     * the icon and reports NEED_UPDATE_GIFT.
     */
    fun onFetchFreeGiftError() = binding.apply {
        if (ivFreeGift.drawable == giftPlaceHolderDrawable) {
            ivFreeGift.setImageDrawable(reloadDrawable)
        }
        if (ivFreeGift.animation != null) {
            ivFreeGift.clearAnimation()
        }
    }

    /**
     * Quick-gift counterpart of onFetchFreeGiftError, feeding checkQuickGiftStatus in the same
     * way.
     */
    fun onFetchAllTabGiftsError() = binding.apply {
        if (ivQuickGift.drawable == giftPlaceHolderDrawable) {
            ivQuickGift.setImageDrawable(reloadDrawable)
        }
        if (ivQuickGift.animation != null) {
            ivQuickGift.clearAnimation()
        }
    }

    /**
     * True while the no-login image still holds reloadDrawable, which Glide shows as the
     * placeholder until loadNoPriceGift's request finishes.
     */
    fun isFreeGiftNotLoginReloading(): Boolean {
        return binding.ivFreeGiftNotLogin.drawable == reloadDrawable
    }

    /**
     * NONE means a real icon replaced both stock drawables. NOT_READY means a stock drawable is
     * shown while an animation runs. NEED_UPDATE_GIFT means a stock drawable is shown with no
     * animation.
     */
    fun checkFreeGiftStatus(): FreeOrQuickGiftStatus {
        return when {
            else -> {
                if (binding.ivFreeGift.drawable == reloadDrawable
                    || binding.ivFreeGift.drawable == giftPlaceHolderDrawable
                ) {
                    // The spin starts only on reloadDrawable; a bare placeholder returns
                    // NEED_UPDATE_GIFT without animating.
                    if (binding.ivFreeGift.animation == null) {
                        if (binding.ivFreeGift.drawable == reloadDrawable) {
                            binding.ivFreeGift.startAnimation(reloadAnim)
                        }
                        FreeOrQuickGiftStatus.NEED_UPDATE_GIFT
                    } else {
                        FreeOrQuickGiftStatus.NOT_READY
                    }
                } else {
                    FreeOrQuickGiftStatus.NONE
                }
            }
        }
    }

    /**
     * Unlike the free-gift check, it first tries GiftDAO through loadQuickGift before asking for
     * an update.
     */
    fun checkQuickGiftStatus(): FreeOrQuickGiftStatus {
        return when {
            else -> {
                if (binding.ivQuickGift.drawable == giftPlaceHolderDrawable
                    || binding.ivQuickGift.drawable == reloadDrawable
                ) {
                    // When loadQuickGift finds a gift, a load is already under way, so the result
                    // is NOT_READY even with no animation; NEED_UPDATE_GIFT needs both no gift in
                    // GiftDAO and no running animation.
                    if (!loadQuickGift() && binding.ivQuickGift.animation == null) {
                        if (binding.ivQuickGift.drawable == reloadDrawable) {
                            binding.ivQuickGift.startAnimation(reloadAnim)
                        }
                        FreeOrQuickGiftStatus.NEED_UPDATE_GIFT
                    } else {
                        FreeOrQuickGiftStatus.NOT_READY
                    }
                } else {
                    FreeOrQuickGiftStatus.NONE
                }
            }
        }
    }

    /**
     * Controls the container of the link icon; updateLinkIcon changes only the image inside it.
     */
    fun updateConnectMicVisible(isVisible: Boolean) {
        binding.layoutPartyLink.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Result of checkFreeGiftStatus and checkQuickGiftStatus, derived only from which drawable the
     * icon shows and whether an animation is attached.
     */
    enum class FreeOrQuickGiftStatus {
        NONE,
        NEED_UPDATE_GIFT,
        NOT_READY
    }

    companion object {
        const val TAG: String = "RoomPullBottomButtonsView"
    }

}
