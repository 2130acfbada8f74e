/*
 * Sets up and positions the floating banner in a live room screen. onViewCreated hides the banner
 * frame, pins it below the task layout with a fixed top margin, and hands the banner view its
 * adapter and callbacks. observe then keeps the view in step with two sources: the banner list
 * shows or hides it, and each room status re-anchors the frame in the shared ConstraintLayout by
 * room mode, play mode and party layout. The frame stays INVISIBLE until onJoinRoom shows it and
 * passes the room id. The official-room methods shift it vertically and reset it.
 */
package com.dorbetia.live.fragment.room

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.clearBottomTop
import com.dorbetia.live.base.utils.clearLeftRight
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.LiveRoomFloatBannerPageAdapter
import com.dorbetia.live.official.OfficialChannelShowEvent
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.sawa.base.extension.apply
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Open, with a protected adapter and layout method, so subclasses can reuse them.
 */
open class RoomFloatBannerController(fragment: LiveDetailFragment): AbsRoomController(fragment) {
    companion object {
        private const val TAG = "RoomFloatBannerController"
    }
    /**
     * Built on first access, which onViewCreated triggers, so roomId and isAnchor are read at that
     * moment.
     */
    protected val bannerPagerAdapter: LiveRoomFloatBannerPageAdapter by lazy {
        LiveRoomFloatBannerPageAdapter(roomId, context, isAnchor)
    }

    override fun onViewCreated() {
        // INVISIBLE rather than GONE keeps the frame measured for the constraints below while
        // hidden until onJoinRoom.
        binding.frameFloatBanner.visibility = View.INVISIBLE
        // Sets the starting anchor before any room status arrives; the status flow later replaces
        // it per mode.
        layoutFloatBanner()
        // Passed as lambdas so the banner view reads the fragment's current values on each call
        // instead of values fixed here.
        binding.layoutFloatBanner.getSaData = {
            fragment.saData
        }
        binding.layoutFloatBanner.setScreenPortraitIfNeed = {
            fragment.setScreenPortraitIfNeed { }
        }
        binding.layoutFloatBanner.isAnchor = { isAnchor }
        binding.layoutFloatBanner.adapter = bannerPagerAdapter
        // Called after the adapter and callbacks are set, so the view's own setup can use them.
        binding.layoutFloatBanner.onViewCreated()

    }

    override fun observe() {
        // Toggles the inner banner view, not frameFloatBanner; an empty list hides it with GONE
        // and skips update.
        fragment.liveViewModel.bannerLiveData.observe(viewLifecycleOwner, DefaultObserver {
            if (it.isNotEmpty()) {
                binding.layoutFloatBanner.visibility = View.VISIBLE
                binding.layoutFloatBanner.update(it)
            } else {
                binding.layoutFloatBanner.visibility = View.GONE
            }
        })
        // collectLatest cancels unfinished handling of an older status when a newer one arrives.
        // Each branch follows one pattern: clone the live constraints, clear the frame's
        // horizontal and vertical links, add two new anchors, apply.
        lifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest {
                when (it.roomMode) {
                    RoomMode.CHAT_ROOM -> {
                        val set = ConstraintSet()
                        // Cloning from the live layout keeps every other child's constraints; the
                        // cast throws ClassCastException if the parent is not a ConstraintLayout.
                        set.clone(binding.vpGameBoxContainer.parent as ConstraintLayout)
                        // Clearing first stops links from an earlier mode, such as the KTV bottom
                        // link, from staying alongside the new ones.
                        set.clearLeftRight(binding.frameFloatBanner.id)
                        set.clearBottomTop(binding.frameFloatBanner.id)
                        set.connect(
                            binding.frameFloatBanner.id,
                            ConstraintSet.TOP,
                            binding.layoutTask.id,
                            ConstraintSet.BOTTOM
                        )
                        set.connect(
                            binding.frameFloatBanner.id,
                            ConstraintSet.END,
                            binding.guideLineVerticalEnd.id,
                            ConstraintSet.END,
                            0
                        )
                        // Chat rooms and the party layouts pass true; other video play modes and
                        // other room modes pass false.
                        binding.layoutFloatBanner.changeMainPlayerView(true)
                        (binding.vpGameBoxContainer.parent as ConstraintLayout).apply(set)
                    }
                    // KTV pins the frame's bottom and end to ktvFloatBannerContainer with no top
                    // link, and is the only branch that does not call changeMainPlayerView.
                    RoomMode.KTV -> {
                        L.d(TAG, "roomStatusCompactStateFlow: KTV")
                        val set = ConstraintSet()
                        set.clone(binding.vpGameBoxContainer.parent as ConstraintLayout)
                        val ktvFloatBannerContainer = binding.ktvFloatBannerContainer
                        set.clearLeftRight(binding.frameFloatBanner.id)
                        set.clearBottomTop(binding.frameFloatBanner.id)
                        set.connect(
                            binding.frameFloatBanner.id,
                            ConstraintSet.BOTTOM,
                            ktvFloatBannerContainer.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        set.connect(
                            binding.frameFloatBanner.id,
                            ConstraintSet.END,
                            ktvFloatBannerContainer.id,
                            ConstraintSet.END,
                            0
                        )
                        (binding.vpGameBoxContainer.parent as ConstraintLayout).apply(set)
                    }
                    RoomMode.VIDEO -> {
                        when (it.playMode) {
                            RoomPlayMode.PARTY -> {
                                L.d(TAG, "roomStatusCompactStateFlow: roomMode=${it.roomMode}, playMode=PARTY, layout=${it.liveRoomParty.layout}")
                                // Layout values not listed here leave the constraints untouched.
                                when (it.liveRoomParty.layout) {
                                    // LAYOUT_1 is the only case that anchors to the start
                                    // guideline; every other branch except KTV uses the end
                                    // guideline.
                                    LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                                        val set = ConstraintSet()
                                        set.clone(binding.vpGameBoxContainer.parent as ConstraintLayout)
                                        set.clearLeftRight(binding.frameFloatBanner.id)
                                        set.clearBottomTop(binding.frameFloatBanner.id)
                                        set.connect(
                                            binding.frameFloatBanner.id,
                                            ConstraintSet.TOP,
                                            binding.layoutTask.id,
                                            ConstraintSet.BOTTOM
                                        )
                                        set.connect(
                                            binding.frameFloatBanner.id,
                                            ConstraintSet.START,
                                            binding.guideLineVerticalStart.id,
                                            ConstraintSet.START,
                                            0
                                        )
                                        binding.layoutFloatBanner.changeMainPlayerView(true)
                                        (binding.vpGameBoxContainer.parent as ConstraintLayout).apply(set)
                                    }
                                    // Same constraints as the chat-room branch.
                                    LiveRoomPartyLayoutEnum.LAYOUT_2, LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                                        val set = ConstraintSet()
                                        set.clone(binding.vpGameBoxContainer.parent as ConstraintLayout)
                                        set.clearLeftRight(binding.frameFloatBanner.id)
                                        set.clearBottomTop(binding.frameFloatBanner.id)
                                        set.connect(
                                            binding.frameFloatBanner.id,
                                            ConstraintSet.TOP,
                                            binding.layoutTask.id,
                                            ConstraintSet.BOTTOM
                                        )
                                        set.connect(
                                            binding.frameFloatBanner.id,
                                            ConstraintSet.END,
                                            binding.guideLineVerticalEnd.id,
                                            ConstraintSet.END,
                                            0
                                        )
                                        binding.layoutFloatBanner.changeMainPlayerView(true)
                                        (binding.vpGameBoxContainer.parent as ConstraintLayout).apply(set)
                                    }
                                }
                            }
                            else -> {
                                // Any non-party play mode in a video room ends up like the
                                // fallback branch below.
                                L.d(TAG, "roomStatusCompactStateFlow: roomMode=${it.roomMode}, playMode=${it.playMode}")
                                val set = ConstraintSet()
                                set.clone(binding.vpGameBoxContainer.parent as ConstraintLayout)
                                set.clearLeftRight(binding.frameFloatBanner.id)
                                set.clearBottomTop(binding.frameFloatBanner.id)
                                set.connect(
                                    binding.frameFloatBanner.id,
                                    ConstraintSet.TOP,
                                    binding.layoutTask.id,
                                    ConstraintSet.BOTTOM
                                )
                                set.connect(
                                    binding.frameFloatBanner.id,
                                    ConstraintSet.END,
                                    binding.guideLineVerticalEnd.id,
                                    ConstraintSet.END,
                                    0
                                )
                                binding.layoutFloatBanner.changeMainPlayerView(false)
                                (binding.vpGameBoxContainer.parent as ConstraintLayout).apply(set)
                                // With roomId 0 and an anchor, the container is hidden after the
                                // constraints are applied; onJoinRoom sets it VISIBLE again.
                                if (roomId == 0 && isAnchor) binding.frameFloatBanner.visibility = View.GONE
                            }
                        }
                    }
                    else -> {
                        // Fallback for every room mode not matched above.
                        L.d(TAG, "roomStatusCompactStateFlow: roomMode=${it.roomMode}")
                        val set = ConstraintSet()
                        set.clone(binding.vpGameBoxContainer.parent as ConstraintLayout)
                        set.clearLeftRight(binding.frameFloatBanner.id)
                        set.clearBottomTop(binding.frameFloatBanner.id)
                        set.connect(
                            binding.frameFloatBanner.id,
                            ConstraintSet.TOP,
                            binding.layoutTask.id,
                            ConstraintSet.BOTTOM
                        )
                        set.connect(
                            binding.frameFloatBanner.id,
                            ConstraintSet.END,
                            binding.guideLineVerticalEnd.id,
                            ConstraintSet.END,
                            0
                        )
                        binding.layoutFloatBanner.changeMainPlayerView(false)
                        (binding.vpGameBoxContainer.parent as ConstraintLayout).apply(set)
                        // Same roomId 0 anchor rule as the video branch.
                        if (roomId == 0 && isAnchor) binding.frameFloatBanner.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Runs super first, then shows the frame, undoing both the INVISIBLE from onViewCreated and
     * any GONE set by the roomId 0 rule.
     */
    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, detail, tag)
        binding.frameFloatBanner.visibility = View.VISIBLE
        // Hands the joined room's id to the banner view.
        binding.layoutFloatBanner.roomId = detail.room.id
    }

    /**
     * Forwards teardown to the banner view.
     */
    override fun onDestroyView() {
        binding.layoutFloatBanner.onDestroyView()
    }

    /**
     * Shifts only the anchor's banner by moveY; viewers keep their position.
     */
    fun onBecomeOfficialRoom(moveY: Float) {
        if (isAnchor) {
            binding.frameFloatBanner.translationY = moveY
        }
    }

    /**
     * Resets the shift for every user, anchor or not.
     */
    fun onEndOfficialRoom() {
        binding.frameFloatBanner.translationY = 0f
    }

    /**
     * Asks the shared adapter to refresh its items.
     */
    fun updateBannerPageItems() {
        bannerPagerAdapter.updateItems()
    }

    /**
     * Removes a page only when event.less is true; otherwise nothing changes.
     */
    fun onOfficialChannelShowEvent(event: OfficialChannelShowEvent) {
        if (event.less) {
            bannerPagerAdapter.removeOne()
        }
    }

    fun updateShowListInfo(info: OfficialShowListInfo?) {
        // Passes info through even when null, with the fragment's anchorId and an empty completion
        // callback.
        bannerPagerAdapter.onOfficialInfoUpdate(info, fragment.anchorId) { }
    }

    /**
     * Sets the anchor through LayoutParams rather than a ConstraintSet; used once in
     * onViewCreated.
     */
    protected fun layoutFloatBanner() {
        L.d(TAG, "layoutFloatBanner: ")
        val frameFloatBanner = binding.frameFloatBanner
        val params = frameFloatBanner.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = binding.layoutTask.id
        //单独修改marginTop
        params.topMargin = 230.dp
        // Changing LayoutParams fields does not lay out the view again by itself, so requestLayout
        // is needed.
        frameFloatBanner.requestLayout()
    }
}
