/*
 * Turns vertical drags from RoomGestureFrameLayout into switching between neighbouring live rooms.
 * A drag slides the room content one way and a cover of the next or previous room in from the
 * opposite edge. On release or fling, the views either slide back or finish the move, and then
 * Callback is asked to open that neighbour. canMove gates every step, using the neighbours
 * captured at onDown and the user's seat and orientation state. The file also plays two scripted
 * guide animations, a vertical peek and a clean-screen swipe, timed to asset video lengths. Both
 * share guideAnimator, and cancelGuideAnim stops them.
 */
package com.dorbetia.live.fragment.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dpf
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.VideoUtils
import com.dorbetia.live.base.utils.isRtl
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.room.module.RoomCleanScreenEvent
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.widget.RoomGestureFrameLayout
import com.dorbetia.live.widget.room.LiveRoomHorizontalScrollView
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.orientation
import kotlin.math.absoluteValue
import kotlin.random.Random

/**
 * Construct this only once fragment.binding can be read, because moveViews reads it during
 * construction.
 */
class RoomGestureFrameLayoutListener(
    val fragment: LiveDetailFragment,
    val callback: Callback
) : RoomGestureFrameLayout.Listener {

    companion object {
        private const val TAG = "RoomGestureFrameLayoutListener"
        /**
         * Length in milliseconds of the slide-back and switch animations; remainAnimDuration also
         * returns it.
         */
        const val DEFAULT_ANIM_DURATION = 300L
    }

    /**
     * Set while a switch slide runs so that a second fling or release does not start another one;
     * the slide's end and cancelGuideAnim clear it.
     */
    private var isMoving = false
    /**
     * True from onDown until canMove first shows a linking toast, so one gesture shows at most one
     * toast however often canMove runs.
     */
    private var isDown = false
    /**
     * Neighbours captured at onDown that stay fixed for the rest of the gesture and decide both
     * canMove and the switch target.
     */
    private var prevRoom: Room? = null
    internal var nextRoom: Room? = null
    /**
     * Holds the running guide or clean-screen set, whichever started last, so cancelGuideAnim can
     * stop it.
     */
    internal var guideAnimator: AnimatorSet? = null
    private var startMoveAnimator: ValueAnimator? = null

    private val roomId: Int get() = fragment.roomId
    internal val binding: FragmentLiveDetailBinding get() = fragment.binding
    private val roomStatusCompact: RoomStatusCompact get() = fragment.roomStatusCompact

    /**
     * Content layers that slide opposite to the cover, read once at construction.
     */
    private val moveViews: List<ConstraintLayout> = listOf(binding.itemView, binding.pushPullRootLayout)

    override fun onDown() {
        isDown = true
        // Refreshes the neighbours at every touch start so each gesture uses the current position
        // in the room list.
        val roomResult = OnlineRoomScrollManager.getRoomResult(roomId)
        prevRoom = roomResult.preRoom
        nextRoom = roomResult.nextRoom
        callback.onDown()
    }

    override fun onSingleTapUp(e: MotionEvent) {
        callback.onSingleTapUp(e)
    }

    override fun onScroll(scrollY: Float): Boolean {
        // 先判断房间、方向是否可滑动，不可滑动则直接返回，不让移动
        val canMove = canMove(isUp = scrollY > 0.0f)
        if (!canMove) return false
        // A positive scrollY drags up toward the next room, and a negative one drags toward the
        // previous room.
        val newRoom: Room? = if (scrollY > 0) nextRoom else prevRoom
        if (newRoom == null) return false
        val height = binding.flNextRoom.height
        // Only offsets strictly below the cover height are applied; at or past it, the last frame
        // stays and false is returned.
        if (scrollY.absoluteValue < height) {
            callback.loadCover(newRoom)
            if (scrollY > 0) {
                // For height 1000 and scrollY 300, the cover sits at 700 and the content moves to
                // -300, so the cover's top edge follows the content's bottom edge.
                binding.flNextRoom.translationY = height - scrollY
                moveViews.forEach {
                    it.translationY = -scrollY
                }
            } else {
                // For scrollY -300, the cover sits at -700 and enters from above while the content
                // moves down by 300.
                binding.flNextRoom.translationY = -height - scrollY
                moveViews.forEach {
                    it.translationY = -scrollY
                }
            }
            L.d(TAG) {
                "onScroll: scrollY=$scrollY, translationY=${binding.flNextRoom.translationY}"
            }
            return true
        }
        return false
    }

    override fun onFlingVertical(scrollY: Float) {
        // 先判断房间、方向是否可滑动，不可滑动则直接返回
        val canMove = canMove(isUp = scrollY > 0)
        if (!canMove) return
        changeRoomWithAnim(scrollY)
    }

    /**
     * force skips the canMove check so that an offset already on screen can still be settled.
     */
    override fun onPointerUp(scrollY: Float, duration: Long, force: Boolean) {
        val height = binding.flNextRoom.height
        L.d(TAG) {
            "onPointerUp: force=$force, " +
                "scrollY=$scrollY, " +
                "translationY=${binding.flNextRoom.translationY}, " +
                "canMove(${scrollY > 0})=${canMove(isUp = scrollY > 0)}, " +
                "imgHeight=$height"
        }
        // 不是强制，且不能滑动当前方向，直接返回
        if (!force && !canMove(isUp = scrollY > 0)) return
        // height / 4 is integer division, so for height 1000 a release under 250 slides back and
        // anything else completes the switch.
        if (scrollY.absoluteValue < height / 4) {
            L.d(TAG) { "onPointerUp-resetItemViewMove" }
            resetItemViewMove(scrollY, duration)
        } else {
            L.d(TAG) { "onPointerUp-changeRoomWithAnim" }
            changeRoomWithAnim(scrollY)
        }
    }

    /**
     * Checks run in this order: anchor, KTV chorus seat, any seat, landscape, then whether the
     * neighbour exists.
     */
    internal fun canMove(isUp: Boolean): Boolean {
        if (fragment.isAnchor()) return false
        if (roomStatusCompact.roomMode == RoomMode.KTV && KTVChorusStatusManager.isOnSeat(fragment.roomDetail.myId)) {
            if (isDown) {
                isDown = false
                Toasty.showShort(R.string.live2_ktv_linking_tips)
            }
            return false
        }
        if (roomStatusCompact.isOnSeat(fragment.roomDetail.myId, true, true)) {
            if (isDown) {
                isDown = false
                Toasty.showShort(R.string.live2_party_linking_tips)
            }
            return false
        }
        if (fragment.getOrientation() == Orientation.LANDSCAPE) return false
        return if (isUp) {
            nextRoom != null
        } else {
            prevRoom != null
        }
    }

    /**
     * Slides the content from scrollY back to zero and then hides the cover; at zero nothing has
     * moved, so it only hides the cover.
     */
    private fun resetItemViewMove(scrollY: Float, duration: Long = DEFAULT_ANIM_DURATION)  = binding.apply {
        if (scrollY == 0.0f) {
            flNextRoom.isInvisible = true
        } else {
            startMoveAnim(scrollY, 0.0f, duration = duration) {
                moveViews.forEach {
                    it.translationY = 0.0f
                }
                flNextRoom.isInvisible = true
            }
        }
    }

    private fun changeRoomWithAnim(scrollY: Float) {
        val height = binding.flNextRoom.height
        // Already at full height, so it switches at once, without animation and without the
        // isMoving guard.
        if (scrollY.absoluteValue.toInt() == height) {
            switchToAnotherRoom(isNext = scrollY > 0)
            return
        }
        val end = if (scrollY > 0) height else -height
        // Ignores a second request while a switch slide runs, so the callback fires once.
        if (isMoving) {
            return
        }
        isMoving = true
        startMoveAnim(scrollY, end.toFloat()) {
            isMoving = false
            switchToAnotherRoom(isNext = scrollY > 0)
        }
    }

    /**
     * The sign of start fixes which side the cover is placed on for the whole run, so sliding back
     * from -300 to 0 keeps the cover above.
     */
    private fun startMoveAnim(
        start: Float,
        end: Float,
        duration: Long = DEFAULT_ANIM_DURATION,
        endListener: () -> Unit
    ) = binding.apply {
        L.d(TAG) { "startMoveAnim: start=$start， end=$end" }
        val isUp = start > 0.0f
        val valueAnimator = ValueAnimator.ofFloat(start, end)
        valueAnimator.addUpdateListener(TranslationYUpdateListener(isUp = isUp))
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Skips the end action once the fragment has no view, so nothing touches views or
                // switches rooms after the screen is gone.
                if (fragment.view == null) return
                endListener()
            }
        })
        valueAnimator.duration = duration
        valueAnimator.start()
        // Kept so that cancelGuideAnim can stop it.
        this@RoomGestureFrameLayoutListener.startMoveAnimator = valueAnimator
    }

    /**
     * Uses the neighbours captured at onDown; if that neighbour is null, this does nothing.
     */
    private fun switchToAnotherRoom(isNext: Boolean) {
        L.d(TAG) { "switchToAnotherRoom: isNext=$isNext" }
        if (isNext) {
            val nextRoom = nextRoom ?: return
            callback.nextFragment(nextRoom)
        } else {
            val prevRoom = prevRoom ?: return
            callback.prevFragment(prevRoom)
        }
    }


    /**
     * Uses the same formulas as onScroll, so an animated offset and a dragged offset of the same
     * size give the same positions.
     */
    private inner class TranslationYUpdateListener(val isUp: Boolean): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val binding = binding
            val height = binding.flNextRoom.height
            val value: Float = animation.animatedValue as Float
            if (isUp) {
                binding.flNextRoom.translationY = height - value
            } else {
                binding.flNextRoom.translationY = -height - value
            }
            moveViews.forEach {
                it.translationY = -value
            }
        }
    }

    /**
     * Cancels any earlier guide and refreshes the neighbours through onDown, then raises the next
     * room's cover a little and releases it through onPointerUp.
     */
    fun startSwitchRoomGuideAnim() = binding.apply {
        cancelGuideAnim()
        onDown()
        // A short label that ties together the log lines of one run.
        val randomTag = "" + ('A'..'Z').random() + Random.nextInt(9)
        L.d(TAG) {
            "startSwitchRoomGuideAnim: [$randomTag] nextRoom=$nextRoom."
        }
        val guideRoom = nextRoom ?: return@apply
        callback.loadCover(guideRoom)
        val height = flNextRoom.height
        // The rise distance is the smaller of 90.dpf and a fifth of the cover height, so a 1000 px
        // cover caps it at 200.
        val end = (90.dpf).coerceAtMost(height / 5f)
        val valueAnimator = ValueAnimator.ofFloat(0f, end)
        valueAnimator.addUpdateListener(
            TranslationYUpdateListener(
                isUp = true
            )
        )
        valueAnimator.addListener(onEnd = {
            L.d(TAG) { "startSwitchRoomGuideAnim: rise end=$end, translationY=${flNextRoom.translationY}" }
        })
        // The phase timings are cut to fit the asset video's length, with 2667 ms used when it
        // can't be read.
        val mp4Duration =
            VideoUtils.getAssetsVideoDurationOrNull("mp4/live_room_slide_vertical.mp4")
                ?: 2667L
        val perFrameDuration = (mp4Duration / 64 / 10) * 10
        // The rise waits 210 ms and then lasts 1050 ms.
        valueAnimator.startDelay = 10L * 21
        valueAnimator.duration = 10 * 105L
        // Has no update listener; it only times the second phase, and its start triggers the
        // release.
        val vaAfter = ValueAnimator.ofInt(0, 1000)
        vaAfter.startDelay = 10L * 80
        // With 2667 ms this is 2667 - 1050 - 210 - 800 = 607 ms, floored at zero for shorter
        // videos.
        vaAfter.duration =
            (mp4Duration - valueAnimator.duration - valueAnimator.startDelay - vaAfter.startDelay).coerceAtLeast(0L)
        vaAfter.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (fragment.view == null) return
                val mp4DropDuration = (vaAfter.startDelay + vaAfter.duration)
                L.d(TAG) {
                    "startGuideAnim-掉落-[$randomTag]. " +
                        "guideAnimator=${guideAnimator?.hashCode()}, " +
                        "isRunning=${guideAnimator?.isRunning}. " +
                        "mp4DropDuration=$mp4DropDuration"
                }
                // With 607 ms the drop span is 800 + 607 = 1407, so the release lasts min(1307,
                // 400) = 400 ms, rounded down to a multiple of ten.
                val scrollDuration = (mp4DropDuration - 100L).coerceAtMost(400L)
                val duration = scrollDuration / 10 * 10
                if (duration > 0) {
                    // Not forced, so canMove still applies; for a 1000 px cover the offset of 200
                    // is under the 250 threshold, and the cover slides back instead of switching.
                    onPointerUp(roomScrollY, duration, false)
                }
            }
        })
        AnimatorSet().also { animatorSet ->
            guideAnimator = animatorSet
            animatorSet.addListener(onEnd = {
                L.d(TAG) { "startGuideAnim: end" }
            })
            // Played in sequence, so vaAfter's delay counts from the end of the rise.
            animatorSet.playSequentially(valueAnimator, vaAfter)
            // The set's totalDuration, used in the log, is only read on API 24 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                L.d(TAG) {
                    "startGuideAnim: " +
                        "mp4Duration=$mp4Duration, " +
                        "valueAnimator.startDelay=${valueAnimator.startDelay}, " +
                        "valueAnimator.duration=${valueAnimator.duration}, " +
                        "vaAfter.startDelay=${vaAfter.startDelay}, " +
                        "vaAfter.duration=${vaAfter.duration}, " +
                        "set.totalDuration=${animatorSet.totalDuration}, " +
                        "perFrameDuration=$perFrameDuration"
                }
            }
            animatorSet.start()
        }
    }

    /**
     * Recovers the drag offset by inverting onScroll's formulas on the cover's translationY, so a
     * release continues from the visible position.
     */
    private val roomScrollY: Float get() {
        val nextRoomView = binding.flNextRoom
        return if (nextRoomView.isVisible) {
            // For a height of 1000 and translationY 800, the offset is 200; for translationY -700,
            // it is -300. An invisible cover counts as 0.
            val coverTranslationY = nextRoomView.translationY
            if (coverTranslationY < 0) {
                -nextRoomView.height - coverTranslationY
            } else {
                nextRoomView.height - coverTranslationY
            }
        } else {
            0.0f
        }
    }

    private class RemainTimeAnimator : ValueAnimator() {
        fun remainTime(): Long = super.getCurrentPlayTime()
    }

    /**
     * Scrolls hvCleanScreen toward zero while fading the room UI, then asks it to return; it
     * returns early when the view is already clean.
     */
    fun startCleanScreenAnim() = binding.apply {
        if (hvCleanScreen.isClean) {
            L.d(TAG) {
                "startCleanScreenAnim: hvCleanScreen.isClean(), return"
            }
            return@apply
        }
        val start = hvCleanScreen.scrollX
        // Moves back by twice CLEAN_GAP but never past scroll position 0.
        val end = (hvCleanScreen.scrollX - LiveRoomHorizontalScrollView.CLEAN_GAP * 2).coerceAtLeast(0)
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.addUpdateListener(
            ScrollXUpdateListener(
                isRight = root.isRtl()
            )
        )
        valueAnimator.addUpdateListener {
            // Alpha runs from 1 to 0 as the fraction runs from 0 to 1.
            val value = 1 - it.animatedFraction
            fragment.eventModule.emit(RoomCleanScreenEvent.ChangeAlpha(value))
        }
        valueAnimator.addListener(onEnd = {
            L.d(TAG) { "startCleanScreenAnim: scroll end" }
        })
        val mp4Duration =
            VideoUtils.getAssetsVideoDurationOrNull("mp4/live_room_slide_horizontal.mp4")
                ?: 2625L
        valueAnimator.startDelay = 0L
        valueAnimator.duration = 10 * 105L
        val vaAfter = ValueAnimator.ofInt(0, 1000)
        vaAfter.startDelay = 10L * 45
        // With the fallback of 2625 ms this is 2625 - 1050 - 0 - 450 = 1125 ms.
        vaAfter.duration =
            (mp4Duration - valueAnimator.duration - valueAnimator.startDelay - vaAfter.startDelay).coerceAtLeast(
                0L
            )
        vaAfter.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (fragment.view == null) return
                // With the fallback this is 450 + 1125 = 1575 ms, so the return gets 1525 ms.
                val backDuration = (vaAfter.startDelay + vaAfter.duration)
                L.d(TAG) {
                    "startCleanScreenAnim-反弹. " +
                        "guideAnimator=${guideAnimator?.hashCode()}, " +
                        "isRunning=${guideAnimator?.isRunning}, " +
                        "backDuration=$backDuration"
                }
                hvCleanScreen.backToLastStatus(backDuration - 50)
            }
        })
        AnimatorSet().also { animatorSet ->
            guideAnimator = animatorSet
            animatorSet.addListener(onEnd = {
                L.d(TAG) { "startCleanScreenAnim: end" }
            })
            animatorSet.playSequentially(valueAnimator, vaAfter)
            animatorSet.start()
        }
        L.d(TAG) {
            "startCleanScreenAnim: " +
                "mp4Duration=$mp4Duration, " +
                "start=$start, " +
                "end=$end"
        }
    }

    /**
     * Writes the animated Int straight into hvCleanScreen's scroll position.
     */
    private inner class ScrollXUpdateListener(val isRight: Boolean): ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            binding.apply {
                val value: Int = animation.animatedValue as Int
                if (isRight) {
                    hvCleanScreen.scrollX = value
                } else {
                    hvCleanScreen.scrollX = value
                }
            }
        }
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise switch rooms or finish the guide.
     */
    fun cancelGuideAnim() {
        startMoveAnimator?.removeAllListeners()
        startMoveAnimator?.cancel()
        startMoveAnimator = null
        // Cleared here because the end callback that normally clears it no longer runs.
        isMoving = false

        // Child listeners are removed too, so vaAfter's start hook cannot call onPointerUp.
        guideAnimator?.childAnimations?.forEach {
            it.removeAllListeners()
        }
        guideAnimator?.removeAllListeners()
        guideAnimator?.cancel()
        guideAnimator = null
        val cancelScrollXAnim = binding.hvCleanScreen.cancelScrollXAnim()
        L.d(TAG) {
            "cancelGuideAnim: startMoveAnimator=[${startMoveAnimator?.hashCode()}], " +
                "guideAnimator=[${guideAnimator?.hashCode()}], " +
                "cancelScrollXAnim=$cancelScrollXAnim"
        }
    }

    val remainAnimDuration: Long
        get() = DEFAULT_ANIM_DURATION

    /**
     * nextFragment and prevFragment fire when a switch completes; loadCover fires before a
     * neighbour's cover is shown.
     */
    interface Callback {
        fun onDown()
        fun onSingleTapUp(e: MotionEvent)
        fun nextFragment(room: Room)
        fun prevFragment(room: Room)
        fun loadCover(room: Room)
    }

    /**
     * Forces a release of whatever offset the cover shows, whatever canMove says, and then returns
     * hvCleanScreen to its origin.
     */
    fun onPointerUp() {
        L.d(TAG) { "onPointerUp()" }
        onPointerUp(roomScrollY, duration = DEFAULT_ANIM_DURATION, force = true)
        binding.hvCleanScreen.backToOriginPlace()
    }
}
