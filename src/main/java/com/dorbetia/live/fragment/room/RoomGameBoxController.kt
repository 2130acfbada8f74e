/*
 * Keeps the room's game-banner carousel placed and filled. Each room status emission from
 * roomStatusAny decides where vpGameBoxContainer sits inside its ConstraintLayout parent. The view
 * model's banner LiveData fills the adapter, starts the carousel and toggles visibility. The pager
 * and its KTV container start hidden and show only once a non-empty list arrives. A banner click
 * opens a TabWebDialog over that list and logs a tracking event, and the adapter is torn down in
 * onDestroyView before the base class.
 */
package com.dorbetia.live.fragment.room

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.clearBottomTop
import com.dorbetia.live.base.utils.clearLeftRight
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.web.TabWebDialog
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.sawa.base.extension.apply
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RoomGameBoxController(fragment: LiveDetailFragment) : AbsRoomController(fragment) {
    companion object {
        private const val TAG = "RoomGameBoxController"
    }

    /**
     * Built on first use, so binding.vpGameBox and lifecycleScope are read then, not when the
     * controller is constructed.
     */
    private val gameBannerAdapter by lazy {
        LiveGameBannerAdapter(viewPager = binding.vpGameBox, lifecycleScope = lifecycleScope)
    }

    override fun onViewCreated() {
        binding.vpGameBox.visibility = View.GONE
        binding.ktvGameBoxContainer.visibility = View.GONE
    }

    override fun observe() {
        // The block re-runs on every room status emission, so a change of mode or party layout
        // moves the container each time.
        lifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest {
                // Every branch below clones the parent's current constraints, clears the
                // container's horizontal and vertical anchors, connects new ones and applies the
                // set back to the parent. The clearing matters because the clone still carries the
                // previous mode's anchors, so a START left over from LAYOUT_1 could otherwise stay
                // next to a new END.
                val parent = binding.vpGameBoxContainer.parent as ConstraintLayout
                L.d(TAG, "roomStatusCompactStateFlow: roomMode=${it.roomMode}, playMode=${it.playMode}")

                when (it.roomMode) {
                    // KTV and chat rooms pin the container's end and bottom to ktvGameBoxContainer
                    // with no margin, whatever the play mode.
                    RoomMode.KTV, RoomMode.CHAT_ROOM -> {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(parent)
                        val guideLineEnd = binding.ktvGameBoxContainer
                        constraintSet.clearLeftRight(binding.vpGameBoxContainer.id)
                        constraintSet.clearBottomTop(binding.vpGameBoxContainer.id)
                        constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.END, guideLineEnd.id, ConstraintSet.END)
                        constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.BOTTOM, guideLineEnd.id, ConstraintSet.BOTTOM, 0)
                        parent.apply(constraintSet)
                    }
                    else -> {
                        when (it.playMode) {
                            // A party layout value not listed here changes nothing, so the
                            // container stays where the last emission put it.
                            RoomPlayMode.PARTY -> when (it.liveRoomParty.layout) {
                                // LAYOUT_1 puts the container on the start side, 10dp below
                                // clLotteryContainer, and LAYOUT_2 and LAYOUT_3 mirror this on the
                                // end side.
                                LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                                    val constraintSet = ConstraintSet()
                                    constraintSet.clone(parent)
                                    constraintSet.clearLeftRight(binding.vpGameBoxContainer.id)
                                    constraintSet.clearBottomTop(binding.vpGameBoxContainer.id)
                                    constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.START, binding.guideLineVerticalStart.id, ConstraintSet.START)
                                    constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.TOP, binding.clLotteryContainer.id, ConstraintSet.BOTTOM, getDp(10))
                                    parent.apply(constraintSet)
                                }
                                LiveRoomPartyLayoutEnum.LAYOUT_2,
                                LiveRoomPartyLayoutEnum.LAYOUT_3
                                -> {
                                    val constraintSet = ConstraintSet()
                                    constraintSet.clone(parent)
                                    constraintSet.clearLeftRight(binding.vpGameBoxContainer.id)
                                    constraintSet.clearBottomTop(binding.vpGameBoxContainer.id)
                                    constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.END, binding.guideLineVerticalEnd.id, ConstraintSet.END)
                                    constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.TOP, binding.clLotteryContainer.id, ConstraintSet.BOTTOM, getDp(10))
                                    parent.apply(constraintSet)
                                }
                            }
                            else -> {
                                // Any other play mode hangs the container from the end and bottom
                                // guidelines rather than below the lottery container.
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(parent)
                                constraintSet.clearLeftRight(binding.vpGameBoxContainer.id)
                                constraintSet.clearBottomTop(binding.vpGameBoxContainer.id)
                                constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.END, binding.guideLineVerticalEnd.id, ConstraintSet.END)
                                constraintSet.connect(binding.vpGameBoxContainer.id, ConstraintSet.BOTTOM, binding.guideLineBottom.id, ConstraintSet.BOTTOM, 0)
                                parent.apply(constraintSet)
                            }
                        }
                    }
                }
            }
        }
        // 游戏推广列表
        fragment.liveViewModel.liveDetailGameBannerLiveData.observe(viewLifecycleOwner, DefaultObserver { data ->
            val banners = data!!
            // The adapter gets a reversed copy, while banners keeps its order and still feeds the
            // index arithmetic below.
            val newList = ArrayList(banners).also { it.reverse() }
            gameBannerAdapter.setList(newList)
            // The adapter is attached only once, so later updates refresh its list without
            // swapping the pager's adapter.
            if (binding.vpGameBox.adapter != gameBannerAdapter) {
                binding.vpGameBox.adapter = gameBannerAdapter
            }
            gameBannerAdapter.carousel()
            if (banners.isNotEmpty()) {
                // This gives a position whose remainder by banners.size is banners.size - 1, in
                // the first full cycle past count / 2. For example, count 1000 with 3 banners
                // gives (1000/2/3 + 1)*3 - 1 = 167*3 - 1 = 500. The isNotEmpty guard keeps
                // banners.size from being a zero divisor.
                val index = (gameBannerAdapter.count / 2 / banners.size + 1) * banners.size - 1
                binding.vpGameBox.currentItem = index
            }
            // An empty list hides both views again, the same state that onViewCreated sets.
            binding.vpGameBox.isVisible = newList.isNotEmpty()
            binding.ktvGameBoxContainer.isVisible = newList.isNotEmpty()
        })
    }

    override fun bind() {
        // The clicked list and position go straight to the dialog, so it opens on the tapped
        // banner.
        gameBannerAdapter.onBannerItemClick = { banners, position ->

            fragment.setScreenPortraitIfNeed {
            }

            TabWebDialog
                .newInstance(
                    datas = banners,
                    curIndex = position,
                    roomId = roomId,
                    isAnchor = isAnchor,
                    entrance = "room_product",
                )
                .show(childFragmentManager, "gameDialog")
            SaUtils.track(SaPage.ProductActivityWindowClick, SaData())
        }
    }

    override fun onDestroyView() {
        // Adapter cleanup runs before the base class's own teardown.
        gameBannerAdapter.onDestroy()
        super.onDestroyView()
    }
}
