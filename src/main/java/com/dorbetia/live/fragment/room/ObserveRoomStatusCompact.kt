/*
 * Moves the task pendant (binding.layoutTask) inside the ConstraintLayout that holds
 * vpGameBoxContainer, based on the room's state. Room mode is checked first. Chat room, KTV and
 * film each handle their own layout and return, so play mode only matters for other room modes.
 * Each constraint branch copies the current constraints into a new ConstraintSet, calls
 * clearLeftRight on layoutTask, connects its top and one side to guide lines, and applies the set
 * back to the same layout. The film case is passed on to changeFilmLayoutConstraint.
 */
package com.dorbetia.live.fragment.room

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.live.base.utils.clearLeftRight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.sawa.base.extension.apply

/**
 * 监听房间展示形式
 */
fun RoomTaskPendantController.observeRoomStatusCompact(roomStatusCompact: RoomStatusCompact){
    // The cast requires this parent to be a ConstraintLayout, because every branch reads and
    // writes constraints on it.
    val constraintLayout2 = binding.vpGameBoxContainer.parent as ConstraintLayout

    when (roomStatusCompact.roomMode) {
        RoomMode.CHAT_ROOM -> {
            val constraintSet = ConstraintSet()
            // Cloning keeps every other child's constraints, so applying the set changes only what
            // is set on layoutTask.
            constraintSet.clone(constraintLayout2)

            constraintSet.clearLeftRight(binding.layoutTask.id)
            // The top margin is the chat room main container height for the current voice layout,
            // truncated to whole pixels, so the pendant sits below that area.
            val height = ChatRoomLayoutManager.chatRoomMainContainerHeight(roomStatusCompact.liveRoomVoice.layout)
            constraintSet.connect(
                binding.layoutTask.id,
                TOP,
                binding.guideLineVideoPlayTop.id,
                TOP,
                height.toInt()
            )
            constraintSet.connect(
                binding.layoutTask.id,
                END,
                binding.guideLineVerticalEnd.id,
                END
            )
            constraintLayout2.apply(constraintSet)
            return
        }

        RoomMode.KTV -> {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout2)
            // KTV applies an unchanged copy, so layoutTask keeps its current constraints.
            constraintLayout2.apply(constraintSet)
            return
        }

        RoomMode.FILM -> {
            changeFilmLayoutConstraint("roomStatusCompactStateFlow film")
            return
        }

        else -> {
        }
    }
    // Reached only when the room mode is not chat room, KTV or film.
    when (roomStatusCompact.playMode) {
        RoomPlayMode.PARTY -> {
            // A party layout not listed here applies no new constraints.
            when (roomStatusCompact.liveRoomParty.layout) {
                LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout2)
                    val isScreenSmall =
                        getScreenWidth() / 720f * 1080 > DeviceUtils.getScreenHeight()
                    constraintSet.clearLeftRight(binding.layoutTask.id)
                    constraintSet.connect(
                        binding.layoutTask.id,
                        TOP,
                        binding.guideLineVideoPlayTop.id,
                        TOP,
                        getDp(if (isScreenSmall) 3 else 7)
                    )
                    // Only this branch anchors the pendant to the start guide line. The other
                    // branches use the end guide line.
                    constraintSet.connect(
                        binding.layoutTask.id,
                        START,
                        binding.guideLineVerticalStart.id,
                        START
                    )
                    constraintLayout2.apply(constraintSet)
                }
                LiveRoomPartyLayoutEnum.LAYOUT_2,
                LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout2)
                    constraintSet.clearLeftRight(binding.layoutTask.id)
                    // LAYOUT_2 uses the full screen width and LAYOUT_3 uses 250/360 of it. For
                    // example, a width of 1080 gives 1080 or 750.
                    val layoutW = if (roomStatusCompact.liveRoomParty.layout == LiveRoomPartyLayoutEnum.LAYOUT_2) {
                        ZpScreenUtils.getScreenWidth()
                    } else {
                        (ZpScreenUtils.getScreenWidth() * 250f / 360f).toInt()
                    }
                    // This width is used as a vertical offset plus 10dp, so the pendant sits below
                    // a block as tall as that width.
                    val startMargin = getDp(10) + layoutW
                    constraintSet.connect(
                        binding.layoutTask.id,
                        TOP,
                        binding.guideLineVideoPlayTop.id,
                        TOP,
                        startMargin
                    )
                    constraintSet.connect(
                        binding.layoutTask.id,
                        END,
                        binding.guideLineVerticalEnd.id,
                        END
                    )
                    constraintLayout2.apply(constraintSet)
                }
            }
        }

        else -> {
            // Non-party play modes pin the top to dynamicLineLeft with no margin and the end to
            // the end guide line.
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout2)
            constraintSet.clearLeftRight(binding.layoutTask.id)
            constraintSet.connect(
                binding.layoutTask.id,
                TOP,
                binding.dynamicLineLeft.id,
                TOP,
                0
            )
            constraintSet.connect(
                binding.layoutTask.id,
                END,
                binding.guideLineVerticalEnd.id,
                END
            )
            constraintLayout2.apply(constraintSet)
        }
    }
}
