/*
 * Builds the room's view-level modules for a live detail screen and routes their callbacks back
 * into fragment state. onRegisterRoomViewModules registers, in sequence, a views-control module,
 * the clean-screen group, the chat group, party mode, live link and live PK modules. Each module
 * receives binding views plus lambdas that call back into the fragment, such as playVideo,
 * rvRoomPathHeight and updateBottomLinkIcon. Party state is written into both roomDetail and the
 * DAO's cached room detail before layout work is posted. getRoomModuleOfType looks up a registered
 * module by class, and updateLayoutGiftWorld re-anchors the gift-world layout when a live call
 * starts or ends.
 */
package com.dorbetia.live.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.gift.pkprop.PkPropDialogFragment
import com.dorbetia.live.link.LiveLinkModule
import com.dorbetia.live.link.LiveLinkViewModel
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.party.PartyModeModule
import com.dorbetia.live.room.module.IRoomModule
import com.dorbetia.live.room.module.RoomCleanScreenModule
import com.dorbetia.live.room.module.RoomMessageModule
import com.dorbetia.live.room.module.RoomViewsControlModule
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation
import kotlin.math.max

abstract class LiveDetailFragment(override var layoutId: Int) : AbsRoomFragment(layoutId), ILottery,
    INetwork {

    /**
     * Kept so that a PK change can dismiss an open prop dialog with state loss allowed, so the
     * dialog does not stay up over the new PK state.
     */
    private var pkPropDialog: PkPropDialogFragment? = null

    /**
     * Used only to keep the cached room detail's isPartyLiving flag in step with roomDetail.
     */
    private val liveDAO: LiveDAO = LiveDAO()

    /**
     * This single instance is assigned to the LivePkModule created during registration.
     */
    private val pkAudienceListener = object : LivePkModule.IPkAudienceListener {
    }

    /**
     * Open so subclasses can alter the registered set. It reads binding, viewLifecycleOwner and
     * requireContext, so it must run while the fragment has a view and is attached.
     */
    protected open fun onRegisterRoomViewModules() {
        // The views-control module gets the bottom, like, clean-screen, room path, music entrance
        // and lottery containers.
        registerRoomModule(
            RoomViewsControlModule(
                listOf(
                    binding.bottomContainer, binding.likeLayoutContainer, binding.hvCleanScreen,
                    binding.layoutRoomPath, binding.musicEntranceContainer,
                    binding.clLotteryContainer
                )
            )
        )
        // clean screen group
        registerRoomModule(
            RoomCleanScreenModule(
                eventModule,
                binding.hvCleanScreen,
                mutableListOf<View>(
                    binding.clNoble,
                    binding.flMillionCar,
                    binding.rvAudience,
                    binding.layoutBelowHeaderInclude.root,
                    binding.frameFloatBanner,
                    binding.layoutTask,
                    binding.layoutMoreLive,
                    binding.vpGameBoxContainer,
                    binding.roomAdvertViewContainer
                ).apply {
                    // Views owned by bottomViewController are passed to the clean-screen module in
                    // the same list as the fixed views above.
                    addAll(bottomViewController.cleanScreenViews)
                },
                { saData },
                { rvRoomPathHeight("cleanGroup -> View.VISIBLE") }
            )
        )
        // chat group
        registerRoomModule(
            RoomMessageModule(
                lifecycleScope = this,
                eventModule = eventModule,
                rvMessage = binding.rvMessage,
                tvNewMessageCount = binding.tvNewMessageCount,
                clCleanScreen = binding.hvCleanScreen,
                clMessage = binding.layoutMessage,
                messageScrollViewStartPaddingHead = binding.startScrollSpace,
                messageScrollViewStartPaddingFoot = binding.endScrollSpace,
                vwMessageScrollViewTopLine = binding.messageTopLine,
                glVideoPlayContentTop = binding.guideLineVideoPlayTop,
                glVideoLinkAnchorTop = binding.guideLineVideoLinkBottom,
                glVideoBottom = binding.guideLineVideoBottom,
                partySeatContainer = binding.partySeatLayout,
                chatRoomMainContainer = binding.chatRoomMainContainer,
                glHeadBottom = binding.guideLineHeadBottom,
                filmMicLayout = binding.filmMicLayout
            )
        )
        // party module
        registerRoomModule(
            PartyModeModule(
                scope = viewLifecycleOwner.lifecycleScope,
                container = binding.partySeatLayout,
                videoFrame = binding.mainPlayerContainer.getChildAt(0),
                guideVideoTop = binding.guideLineVideoPlayTop,
                guideBottom = binding.guideLineBottom,
                onClosePartyButtonClick = { playVideo(roomDetail, roomDetail, "close party mode") },
                onPartyStateUpdate = { party ->
                    val roomMode = roomStatusCompact.roomMode
                    val isPartying = if (roomMode == RoomMode.VIDEO) {
                        // Party counts only in VIDEO mode. In any other mode isPartying is false
                        // even when party.isPartying is true, so an audio room reporting a party
                        // yields false.
                        party.isPartying
                    } else {
                        false
                    }
                    partyController.onPartyStateUpdate()
                    roomDetail.isPartyLiving = isPartying
                    liveDAO.getRoomDetail(roomId)?.let {
                        // Runs only if the DAO holds a detail for roomId, so later DAO reads agree
                        // with roomDetail.
                        it.isPartyLiving = roomDetail.isPartyLiving
                    }
                    L.d(
                        TAG,
                        "onRegisterRoomViewModules.onPartyStateUpdate: roomMode=$roomMode, isPartying=$isPartying"
                    )
                    onUpdatePartyState(isPartying)

                    post {
                        // Inside the posted block, the like layout is gone exactly while
                        // isPartying is true.
                        binding.likeLayout.isGone = isPartying
                        if (!isPartying) {
                            // Film and header constraints are recomputed only when not partying.
                            // While a party is on, they are left as they were.
                            filmConstraintController.updateConstraintWhenStatusChange("changeMainPlayerView")
                            headerController.updateConstraintWhenStatusChange("changeMainPlayerView")
                        }
                        // The bottom link icon is refreshed whether or not a party is running.
                        updateBottomLinkIcon()
                    }
                })
        )

        // live link module
        registerRoomModule(
            LiveLinkModule(
                eventModule = eventModule,
                lifecycleScope = viewLifecycleOwner.lifecycleScope,
                container = binding.liveLinkContainer,
                liveLinkModel = viewModels<LiveLinkViewModel>(),
                liveViewModel = liveViewModel,
                isAnchor = isAnchor(),
                videoFrame = binding.mainPlayerContainer.getChildAt(0),
                videoTop = binding.guideLineVideoLinkCall,
                onCloseLinkAnchor = { playVideo(roomDetail, roomDetail, "close live call") },
                this::updateBottomLinkIcon,
                onLiveCallChanged = { isLiveCall ->
                    rvRoomPathHeight("liveCallChanged")
                    updateLayoutGiftWorld(isLiveCall)
                },
                onChoiceTeamPkTeam = { teamId, competition ->
                    roomDialogViewModel.pinTeamPkTable(
                        roomId,
                        teamId,
                        competition
                    )
                }
            )
        )

        // live pk module
        registerRoomModule(
            LivePkModule(
                context = requireContext(),
                owner = this.viewLifecycleOwner,
                layout = binding.liveLinkContainer,
                pkEndLayout = binding.pkEndAnimLayout,
                liveLinkModel = viewModels<LiveLinkViewModel>(),
                isAnchor = isAnchor(),
                onCloseLinkTeam = { playVideo(roomDetail, roomDetail, "close pk") },
                onPkChanged = {
                    pkPropDialog?.dismissAllowingStateLoss()
                    rvRoomPathHeight("PkChanged")
                }
            ).apply {
                // Set inside apply, right after construction, so the module already holds the
                // listener when registerRoomModule receives it.
                pkAudienceListener = this@LiveDetailFragment.pkAudienceListener
            }
        )
    }

    /**
     * There are two placements. During a live call, the top anchors to guideLineVideoPlayTop with
     * a 20dp margin. Otherwise it anchors to the parent top with a 90dp margin.
     */
    private fun updateLayoutGiftWorld(isLiveCall: Boolean) {
        if (isLiveCall) {
            binding.layoutGiftWorld.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = R.id.guideLineVideoPlayTop
                topMargin = 20.dp
            }
        } else {
            binding.layoutGiftWorld.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 90.dp
            }
            // Translation is reset only when leaving the call layout. This means any vertical
            // offset applied elsewhere is dropped once the view returns to the parent anchor.
            binding.layoutGiftWorld.translationY = 0f
        }
    }

    /**
     * Returns the first registered module that is an instance of clazz, subclasses included, or
     * null when none matches. If several match, the result depends on roomModuleSet's iteration
     * order.
     */
    fun <T : IRoomModule> getRoomModuleOfType(clazz: Class<T>): T? {
        return roomModuleSet.find { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    protected fun updateCleanScreenViews(): FragmentLiveDetailBinding {
        return binding.apply {
            val maxWidth = when (orientation) {
                // In landscape the larger screen dimension is taken. For example, a width of 1080
                // and a height of 2340 gives 2340, and any other orientation uses the width alone.
                Orientation.LANDSCAPE -> max(getScreenWidth(), getScreenHeight())
                else -> getScreenWidth()
            }
        }
    }
}
