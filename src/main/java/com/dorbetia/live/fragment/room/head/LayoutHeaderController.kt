/*
 * Drives the live room's top header: the streamer's avatar, headdress and pendant, the name and
 * follow area, the horizontal audience list, and the row below the header with the fans club count
 * and the online and rank view. The fragment calls onViewCreated, bind and observe to set up
 * views, clicks and LiveData observers, then pushes changes through the update methods.
 * updateConstraintWhenStatusChange switches the header's constraints between a normal-live layout
 * and a film or official-room layout. For films that are not portrait, it hands off to
 * showLandPlayView or showPortraitPlayerView, which share a one-time snapshot of layout params.
 */
package com.dorbetia.live.fragment.room.head

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.filmOrientation
import com.dorbetia.live.bean.isFilm
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.databinding.ViewRoomLayoutBelowHeaderBinding
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.AudienceBinder
import com.dorbetia.live.fragment.listener.ListScrollListener
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.widget.room.LiveRoomOnlineView
import com.dorbetia.network.api.AccountItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.orientation
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Random
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 顶部 Header 区
 */
open class LayoutHeaderController(fragment: LiveDetailFragment) :
    AbsRoomController(fragment) {

    companion object {
        private const val TAG = "LayoutHeaderController"
        /**
         * Milliseconds in one day, used to round timestamps down to a day boundary when working
         * out when headdresses expire.
         */
        private const val DAY_MILLIS = 86400000L
    }

    /**
     * Read through the fragment on every access, so it always reflects the fragment's current
     * streamer and is never cached here.
     */
    protected val streamer: Streamer
        get() = fragment.streamer

    /**
     * Asked fresh on every call, so callers such as updateConstraintWhenStatusChange pick a layout
     * from the official state at the time of the call.
     */
    internal fun isOfficialRoom(): Boolean {
        return fragment.officialController.isOfficialRoom
    }

    protected val belowHeaderInclude: ViewRoomLayoutBelowHeaderBinding get() = binding.layoutBelowHeaderInclude
    protected val layoutBelowHeader: LinearLayout get() = belowHeaderInclude.root

    protected val audienceBinder: AudienceBinder
        get() = fragment.audienceBinder

    protected val audienceAdapter: NoDiffMultiTypeAdapter
        get() = fragment.audienceAdapter

    override fun onViewCreated() {
        binding.apply {
            initAudienceRecyclerView()
            if (!isAnchor) {
                // Only viewers get the 3dp end margin on the below-header row. Reassigning
                // layoutParams makes the changed margin take effect.
                layoutBelowHeader.marginLayoutParams.marginEnd = 3.dp
                layoutBelowHeader.layoutParams = layoutBelowHeader.marginLayoutParams
            }

            if (isYouthMode) {
                // INVISIBLE rather than GONE, so the avatar views keep their space and the header
                // constraints that depend on them stay unchanged in youth mode.
                arrayOf(ivAvatar, headdressView, ivAvatarPendant).forEach {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        // Tied to viewLifecycleOwner, so the fans club count text is only written while the view
        // exists.
        fragment.roomStatusDAO.fansCountLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                belowHeaderInclude.tvFansClubCount.text = it.toString()
            }
        )
        observeAudiences()
    }

    override fun onDestroyView() {
        // Cancels the pending headdress reload and clears the collected ids, so a recreated view
        // can schedule a new reload for the same accounts.
        delayRefreshHeaddressJob?.cancel()
        delayRefreshHeaddressJob = null
        headdressRefreshAids.clear()
    }

    override fun bind() {
        binding.apply {
            // Inside a push fragment, the follow area opens the fans club dialog. Elsewhere, it
            // forwards the click to onFollow with true.
            layoutHead.onFollowClick = {
                if (fragment is IPushFragment) {
                    fragment.showFansClubDialog()
                } else {
                    fragment.onFollow(it, true)
                }
            }
            // All three avatar layers share one click handler, so a tap on the headdress or
            // pendant acts the same as a tap on the avatar.
            arrayOf(ivAvatar, headdressView, ivAvatarPendant).forEach {
                it.setOnClickListener {
                    fragment.onAvatarClick(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

        }
        // The empty callback passed to setScreenPortraitIfNeed means the only effect of these taps
        // is the portrait switch itself; later steps in each handler run right after the request.
        audienceBinder.onAvatarClickListener = { _, _ ->
            fragment.setScreenPortraitIfNeed {
                // do nothing
            }
        }
        belowHeaderInclude.layoutFansClub.setOnClickListener {
            fragment.setScreenPortraitIfNeed {
                // do nothing
            }
            fragment.showFansClubDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        belowHeaderInclude.liveOnlineView.listener = object : LiveRoomOnlineView.Listener {
            override fun onClickOnline() {
                fragment.setScreenPortraitIfNeed {
                    // do nothing
                }
                // The online and rank clicks open the same room dialog, each with its own
                // arguments.
                fragment.showLiveRoomDialog(1)
            }

            override fun onClickRank() {
                fragment.setScreenPortraitIfNeed {
                    // do nothing
                }
                fragment.showLiveRoomDialog(2, 1)
            }
        }
    }

    // 滚动观众列表到第一个
    fun scrollAudienceToFirst() {
        (binding.rvAudience.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            0,
            0
        )
    }

    private fun initAudienceRecyclerView() {
        // The binder must be registered for AccountItem before the adapter is attached below, or
        // the adapter has no binder for the audience items.
        audienceAdapter.register(AccountItem::class.java, audienceBinder)
        binding.rvAudience.apply {
            layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {}
            // Raises the recycled-view cap for view type 0 to 100, so items scrolled off the
            // horizontal list can be reused rather than inflated again.
            recycledViewPool.setMaxRecycledViews(0, 100)
            adapter = audienceAdapter
            addOnScrollListener(
                ListScrollListener(SaPage.AudienceListSlide, true)
            )
        }
    }

    private fun observeAudiences() {
        // Handles two kinds of result. A full result replaces the list; a partial result only
        // updates existing entries. Both kinds emit UpdateAccounts with the ids of allAccounts.
        fragment.liveViewModel.audiencesLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                // 整体替换
                if (it.isAll) {
                    audienceBinder.setAudiences(it.rsp.onlines)
                    // Each account in a full list is checked for a headdress that expires before
                    // the next local midnight; see collectHeaddressRefreshAids.
                    it.rsp.onlines.forEach { account ->
                        collectHeaddressRefreshAids(account)
                    }
                    // Unfreezes layout before scrolling, so the list can lay out and show its
                    // first item again after being replaced.
                    binding.rvAudience.isLayoutFrozen = false
                    scrollAudienceToFirst()
                    // 增量加入
                } else {
                    // Incremental updates are skipped when either the changed ids or the account
                    // list is empty. The UpdateAccounts event below is still emitted.
                    if (it.aids.isNotEmpty() && it.allAccounts.isNotEmpty()) {
                        audienceBinder.update(it.allAccounts)
                    }
                }
                fragment.eventModule.emit(RoomMessageEvent.UpdateAccounts(it.allAccounts.map { account -> account.id }))
            }
        }
    }

    /**
     * Holds the single pending reload. While it is active, further calls to delayRefreshHeaddress
     * do not schedule another one.
     */
    private var delayRefreshHeaddressJob: Job? = null
    private fun delayRefreshHeaddress() {
        // Reload time is the next local midnight plus a random 0–299 s. With rawOffset 0 and
        // curTsTime 90,000,000: floor to the day gives 86,400,000, plus a day gives 172,800,000,
        // minus now gives 82,800,000 ms (23 h), plus 1000 × delay.
        if (delayRefreshHeaddressJob?.isActive != true) {
            val delay = Random().nextInt(300)
            val refreshTime =
                (fragment.curTsTime + TimeZone.getDefault().rawOffset) / DAY_MILLIS * DAY_MILLIS - TimeZone.getDefault().rawOffset + DAY_MILLIS - fragment.curTsTime + 1000 * delay
            // Launched in lifecycleScope, so the wait ends with that scope. onDestroyView also
            // cancels it. When it fires, it calls olAudiences for this room with limit 20.
            delayRefreshHeaddressJob = lifecycleScope.launch {
                delay(refreshTime)
                fragment.liveViewModel.olAudiences(roomId, false, limit = 20)
            }
        }
    }

    /**
     * Ids already counted toward the scheduled reload, so each account triggers scheduling at most
     * once until onDestroyView clears the list.
     */
    val headdressRefreshAids = arrayListOf<String>()
    fun collectHeaddressRefreshAids(accountItem: AccountItem) {
        // The next local midnight in epoch milliseconds, worked out the same way as in
        // delayRefreshHeaddress.
        val headdressExpired =
            (fragment.curTsTime + TimeZone.getDefault().rawOffset) / DAY_MILLIS * DAY_MILLIS - TimeZone.getDefault().rawOffset + DAY_MILLIS
        // headdressExpireAt is scaled by 1000 to compare it in milliseconds. The range starts at
        // 1, so a value of 0 never counts as expiring, and expiry at or after midnight is ignored.
        val headdressExpiredAt = accountItem.headdressExpireAt * 1000
        if (headdressExpiredAt in 1..(headdressExpired - 1) && !headdressRefreshAids.contains(accountItem.id)) {
            delayRefreshHeaddress()
            headdressRefreshAids.add(accountItem.id)
        }
    }


    fun updateCert(isShowStroke: Boolean) {
        binding.layoutHead.updateCert(streamer.officialCertification, isShowStroke)
    }

    fun updateHot(hot: Int) {
        binding.layoutHead.updateHot(hot)
    }

    fun updateFollowStatus(isFollow: Boolean, fansClubDetail: FansClubDetail?) {
        L.d(TAG) {
            "updateFollowStatus: isFollow=$isFollow, isOfficialRoom=${isOfficialRoom()}, fansClubDetail=$fansClubDetail"
        }
        binding.layoutHead.updateFollowStatus(isFollow, isAnchor, roomDetail, fansClubDetail)
    }

    fun updateAudienceCount(count: Int) {
        belowHeaderInclude.liveOnlineView.updateOnlineCount(count)
    }

    fun updateRanking(ranking: Int) {
        belowHeaderInclude.liveOnlineView.updateRank(ranking)
    }

    /**
     * 播放状态变化的时候，更新顶部 constraint 布局
     */
    fun updateConstraintWhenStatusChange(tag: String): FragmentLiveDetailBinding {
        // Copies binding and roomDetail once, so both branches and the returned value use the same
        // instances.
        val binding = binding
        val room = roomDetail
        val isFilm = room.isFilm
        L.d(TAG) {
            "updateConstraintWhenStatusChange: [$tag] isFilm=$isFilm, isOfficialRoom=${isOfficialRoom()}"
        }
        updateIncomeAndDuration(tag)
        // The first branch is normal live that is neither film nor official. The else branch
        // covers films and official rooms, which stack the header below their own top view and
        // right-align the row below the header.
        if (!isFilm && !isOfficialRoom()) {
            binding.run {
                layoutHead.run {
                    updateBg(isFilm, false)
                    // Each params block edits the existing ConstraintLayout params and assigns
                    // them back, which asks for a new layout with the changed constraints.
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = guideLineVerticalStart.id
                    params.topToTop = guideLineTop.id
                    params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams = params
                }
                ivAvatar.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.width = 31.dp
                    params.height = 31.dp
                    params.marginStart = 2.dp
                    layoutParams = params
                }
                headdressView.updateAvatarSize(31.dp)
                layoutBelowHeader.apply {
                    gravity = Gravity.START
                    layoutBelowHeader.marginLayoutParams.marginStart = 0.dp
                    layoutBelowHeader.layoutParams = layoutBelowHeader.marginLayoutParams
                    // One-shot listener: it removes itself on the first layout pass and then calls
                    // updateLikeRegion, so the like region is worked out from the row's new
                    // position.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            layoutBelowHeader.removeOnLayoutChangeListener(this)
                            fragment.updateLikeRegion("LayoutHeaderController.updateConstraintWhenStatusChange")
                        }
                    })
                }

                listOf(
                    belowHeaderInclude.layoutBelowHeaderLine0,
                    belowHeaderInclude.layoutBelowHeaderLine1
                ).forEach {
                    it.gravity = Gravity.START
                }
            }
        } else {
            binding.run {
                layoutHead.run {
                    updateBg(isFilm, isOfficialRoom())
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToTop = ConstraintLayout.LayoutParams.UNSET
                    params.topToBottom = when {
                        isFilm -> layoutFilmListEntry.id
                        isOfficialRoom() -> officialContainer.id
                        else -> guideLineTop.id // 正常直播
                    }
                    layoutParams = params
                }
                ivAvatar.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.width = 24.dp
                    params.height = 24.dp
                    params.marginStart = 8.dp
                    layoutParams = params
                }
                headdressView.updateAvatarSize(24.dp)
                // Measures the header with an unspecified size (0, 0) to get its natural width
                // now, instead of waiting for layout. That width becomes the start margin of the
                // right-aligned row below.
                layoutHead.measure(0, 0)
                val directionMarginStart = layoutHead.measuredWidth
                layoutBelowHeader.apply {
                    gravity = Gravity.END
                    layoutBelowHeader.marginLayoutParams.marginStart = directionMarginStart
                    layoutBelowHeader.layoutParams = layoutBelowHeader.marginLayoutParams
                }
                listOf(
                    belowHeaderInclude.layoutBelowHeaderLine0,
                    belowHeaderInclude.layoutBelowHeaderLine1
                ).forEach {
                    it.gravity = Gravity.END
                }
                // 非竖屏片源时，按当前屏幕方向切换顶部样式
                if (isFilm && room.filmOrientation != FilmOrientationEnum.PORTRAIT) {
                    // Only films that are not portrait react to screen orientation. Landscape gets
                    // the compact layout next to the audience list; otherwise the cached portrait
                    // params are restored.
                    if (fragment.getOrientation() == Orientation.LANDSCAPE) {
                        showLandPlayView()
                    } else {
                        showPortraitPlayerView("updateConstraintWhenStatusChange")
                    }
                }
            }
        }
        return binding
    }

    /**
     * 竖屏状态播放的时候，更新顶部 constraint 的 入场显示，关注，在线，hot 值
     */
    fun showPortraitPlayerView(tag: String) {
        // Restores params cached by showLandPlayView. Copying again keeps the cached objects
        // unmodified, so they can be restored on each later switch. Before any landscape switch,
        // nothing is cached, and only gravity and translation are reset.
        L.d(TAG) { "showPortraitPlayerView: [$tag]" }
        layoutBelowHeader.apply {
            layoutBelowHeaderLps?.let { layoutParams = ConstraintLayout.LayoutParams(it) }
            gravity = Gravity.END
            translationY = 0f
        }
        layoutHeaderLps?.let { binding.layoutHead.layoutParams = ConstraintLayout.LayoutParams(it) }
    }

    /**
     * 横屏状态播放的时候，更新顶部 constraint 的 入场显示，关注，在线，hot 值
     */
    fun showLandPlayView() {
        L.d(TAG) { "showLandPlayView: " }
        // Snapshots the portrait params before this method changes them, so showPortraitPlayerView
        // can put them back.
        cacheLayoutParams()
        layoutBelowHeader.apply {
            val params = layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                // Moves the row from below the header to the right of rvAudience, centred on it
                // vertically. The 6dp gap goes on the start side for the current layout direction,
                // and it is lifted 3dp.
                params.startToStart = ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topToTop = binding.rvAudience.id
                params.bottomToBottom = binding.rvAudience.id
                params.topMargin = 0
                params.marginStart = 0
                params.startToEnd = binding.rvAudience.id
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    params.rightMargin = 6.dp
                } else {
                    params.leftMargin = 6.dp
                }
                layoutParams = params
            }
            gravity = Gravity.START
            translationY = -3.dpf
        }
        binding.layoutHead.run {
            // Pins the header's start to the vertical start guideline for landscape; its other
            // constraints are left as they are.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = binding.guideLineVerticalStart.id
            }
        }
    }

    private var layoutHeaderLps: ConstraintLayout.LayoutParams? = null
    private var layoutBelowHeaderLps: ConstraintLayout.LayoutParams? = null
    /**
     * Once set, the snapshot is never taken again; nothing in this class resets the flag. Every
     * restore returns to the params from the first landscape switch.
     */
    private var isCachedLandFilmInScreenPortrait = false

    private fun cacheLayoutParams() {
        if (!isCachedLandFilmInScreenPortrait) {
            L.d(TAG) { "cacheLayoutParams: cache" }

            layoutBelowHeaderLps =
                ConstraintLayout.LayoutParams(layoutBelowHeader.layoutParams as ConstraintLayout.LayoutParams)
            layoutHeaderLps =
                ConstraintLayout.LayoutParams(binding.layoutHead.layoutParams as ConstraintLayout.LayoutParams)
            isCachedLandFilmInScreenPortrait = true
        }
    }

    /**
     * No-op hook, called by updateConstraintWhenStatusChange before it changes any layout, for
     * subclasses to refresh income and duration views.
     */
    protected open fun updateIncomeAndDuration(tag: String) = Unit

    fun updateView(tag: String) {
        L.d(TAG) {
            "updateView: [$tag] isOfficialRoom=${isOfficialRoom()}"
        }
        // The noble image shows only in an official room whose streamer has a non-empty
        // headCardIcon; in every other case it is hidden.
        if (isOfficialRoom()) {
            val imageUrl = streamer.headCardIcon ?: ""
            if (imageUrl.isNotEmpty()) {
                binding.ivOfficialNoble.visibility = View.VISIBLE
                binding.ivOfficialNoble.loadImageCircle(
                    QiniuUtils.getVersionUrl(imageUrl, "?imageView2/0/format/webp")
                )
            } else {
                binding.ivOfficialNoble.visibility = View.GONE
            }
        } else {
            binding.ivOfficialNoble.visibility = View.GONE
        }
        val accountInfo = AccountServiceWrapper.get().getAccountInfo()
        // 主播且账号不可见时展示自己的账号信息
        if (isAnchor && !accountInfo.isVisibility) {
            // An anchor whose account is not visible sees their own avatar, headdress, pendant and
            // nickname in place of the streamer's.
            binding.ivAvatar.loadImageCircle(accountInfo.icon, R.drawable.ic_live_avatar)
            binding.headdressView.start(accountInfo.headdress)
            binding.ivAvatarPendant.load(
                accountInfo.headCardIcon ?: "",
                true
            )
            binding.layoutHead.updateName(accountInfo.nickname)
        } else {
            // 其余情况展示主播信息
            streamer.apply {
                binding.ivAvatar.loadImageCircle(icon, R.drawable.ic_live_avatar)
                binding.headdressView.start(headdress)
                binding.ivAvatarPendant.load(headCardIcon ?: "", true)
                binding.layoutHead.updateName(nickname)
            }
        }

        // Hides the fans club entry when the room has no fans name. This method never makes the
        // entry visible again.
        if (room.fansName.isEmpty() && belowHeaderInclude.layoutFansClub.visibility != View.GONE) {
            belowHeaderInclude.layoutFansClub.visibility = View.GONE
        }
    }

    /**
     * 切换为官方厅
     */
    open fun becomeOfficialRoom() {
        // The layout chosen depends on isOfficialRoom() at the time of the call, so the official
        // state must already be updated before this is called.
        binding.apply {
            L.d(TAG) { "initOfficialRoom: " }
            updateConstraintWhenStatusChange("becomeOfficialRoom")
        }
    }

    /**
     * 离开官方厅
     */
    open fun endOfficialRoom() {
        // Same rebuild as becomeOfficialRoom. Once isOfficialRoom() is false, a non-film room gets
        // the normal-live layout back.
        binding.apply {
            L.d(TAG) { "endOfficialRoom: " }
            updateConstraintWhenStatusChange("endOfficialRoom")
        }
    }
}
