/*
 * A full-screen dimmed dialog that plays a two-step gesture tutorial in a live room: first a
 * vertical-swipe video for switching rooms, then a horizontal-swipe video for clearing the screen.
 * showIfNeed reads the progress stored in LiveGuideDAO to decide whether to show, and onStart
 * resumes at that stored step. Touches on the root feed a GestureDetector whose fling checks call
 * back into the listener, and an accepted fling dismisses the dialog. A tap moves step 0 on to
 * step 1, and a tap on step 1 dismisses. Progress is saved as each step begins, and step changes
 * and first video frames are reported to the listener along with the set of steps shown so far.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.isFlavorSahna
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.dao.LiveGuideDAO
import com.dorbetia.live.databinding.DialogLiveRoomGuideBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.strictDp
import com.blankj.utilcode.util.BarUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.SimpleAnimListener
import kotlin.math.abs

/**
 * 直播间引导手势滑动
 */
class LiveRoomGuideDialog(context: Context, private val listener: LiveRoomGuideListener) :
    FullScreenDialog(context) {
    /**
     * Current step, overwritten by showStep; onFling uses it to choose the expected swipe axis,
     * and onBackPressed uses it to decide whether back closes the dialog.
     */
    private var step = STEP_SWITCH_ROOM
    private val liveGuideDAO : LiveGuideDAO by lazy {
        LiveGuideDAO()
    }
    private lateinit var detector: GestureDetector
    /**
     * Every value passed to showStep is added here, including values that only dismiss; the
     * listener receives this set on each step change and first frame.
     */
    internal val steps = mutableSetOf<Int>() //记录显示过的步骤
    private val binding: DialogLiveRoomGuideBinding by lazy {
        DialogLiveRoomGuideBinding.inflate(layoutInflater, mContainer, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setDimAmount(0.6f)

        with(binding.mp4View.layoutParams) {
            this.width = 200.strictDp
            this.height = 200.strictDp
        }
        // Centres the 200dp video in the screen below the status bar, e.g. screen 2000px, status
        // bar 80px, 200.strictDp = 600px gives a top margin of (2000 - 80 - 600) / 2 = 660px.
        binding.mp4View.setTopMargin((screenHeight - BarUtils.getStatusBarHeight() - 200.strictDp) / 2)
        detector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    listener.onDown(e)
                    return super.onDown(e)
                }

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // Since API 33 the platform may pass no start event; without it there is no direction.
                    e1 ?: return super.onFling(e1, e2, velocityX, velocityY)
                    LogManager.d(TAG, "GestureDetector.onFling: step=$step, e1.y=${e1.y}, e2.y=${e2.y}")
                    // True when the swipe follows the current step's axis: vertical-dominant on
                    // step 0, horizontal-dominant on step 1, and never on any other step. Ties
                    // fail because both checks use a strict comparison.
                    val isHorizontal = if (step == STEP_SWITCH_ROOM) {
                        abs(e2.y - e1.y) > abs(e2.x - e1.x)
                    } else if (step == STEP_CLEAN_SCREEN) {
                        abs(e2.x - e1.x) > abs(e2.y - e1.y)
                    } else {
                        false
                    }
                    return if (isHorizontal) {
                        // The clear click listener is replaced with a no-op before dismissing, so
                        // the tap handler that advances or dismisses cannot run again.
                        if (onFling1(e1, e2, e2.x - e1.x, e2.y - e1.y)) {
                            binding.root.setOnClickListener { }
                            dismiss()
                            true
                        } else {
                            super.onFling(e1, e2, velocityX, velocityY)
                        }
                    } else {
                        super.onFling(e1, e2, velocityX, velocityY)
                    }
                }
            })
        // Returning false lets the root still handle the event itself, so its click listener fires
        // for plain taps.
        binding.root.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            false
        }
        addOnDismissListener {
            LogManager.d(TAG) { "onDismiss" }
            listener.onDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The stored value is one past the last step shown: 0 starts the room-switch step, 1
        // resumes at clean-screen, and 2 or more falls into showStep's dismiss branch.
        showStep(liveGuideDAO.getLiveRoomGestureShownStep(), "onStart")
    }

    private fun onFling1(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float): Boolean {
        LogManager.d(TAG) { "onFling1: dx=$dx, dy=$dy, 50.dp=${50.dp}" }
        // Uses position deltas rather than velocity. A horizontal-dominant swipe goes to the
        // listener at any length, but a vertical one needs at least 50dp, e.g. dy = -120px with
        // 50.dp = 150px returns false.
        return if (abs(dx) > abs(dy)) {
            LogManager.d(TAG) { "onFlingHorizontal: " }
            listener.onFlingHorizontal(e1, e2)
        } else if (abs(dy) >= 50.dp && abs(dy) > abs(dx)) {
            LogManager.d(TAG) { "onFlingVertical: dy > 50.dp" }
            listener.onFlingVertical(dx, dy)
        } else {
            false
        }
    }

    private fun showStep(step: Int, tag: String) {
        LogManager.d(TAG) { "showStep: step=$step, tag=$tag, isAttachedToWindow()=${isAttachedToWindow()}" }
        this.step = step
        steps.add(step)
        // Reports frame 0 to the outer listener, passing the step captured by this call.
        val listener = object : SimpleAnimListener() {
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                super.onVideoRender(frameIndex, config)
                if (frameIndex == 0) {
                    LogManager.d(TAG) { "onVideoRender: frameIndex=$frameIndex" }
                    this@LiveRoomGuideDialog.listener.onVideoFirstFrameRender(step, this@LiveRoomGuideDialog.steps)
                }
            }

        }
        when (step) {
            STEP_SWITCH_ROOM -> {
                binding.mp4View.loadAssets("mp4/live_room_slide_vertical.mp4", true, listener)
                // Stored 1 marks the room-switch guide as seen; showIfNeed(true) shows the dialog
                // only when exactly this value is stored.
                liveGuideDAO.setLiveRoomGestureShown(1)
                this.listener.onChangeStep(STEP_SWITCH_ROOM, steps)
                binding.root.setOnClickListener {
                    if (DevConstants.isMaiJingxing) {
                        debugToast("无fling事件")
                    }
                    showStep(STEP_CLEAN_SCREEN, "onClick")
                }
            }
            STEP_CLEAN_SCREEN -> {
                // The delay comes from the listener and is read before the running video is
                // cancelled; the horizontal video starts only after that many milliseconds.
                val remainAnimDuration = this@LiveRoomGuideDialog.listener.getRemainAnimDuration()
                binding.mp4View.cancel()
                // Stored 2 means both guides were seen, so showIfNeed returns false from then on.
                liveGuideDAO.setLiveRoomGestureShown(2)

                this@LiveRoomGuideDialog.listener.onChangeStep(STEP_CLEAN_SCREEN, steps)

                binding.root.postDelayed({
                    binding.mp4View.loadAssets("mp4/live_room_slide_horizontal.mp4", true, listener)
                }, remainAnimDuration)
                binding.root.setOnClickListener {
                    dismiss()
                }
            }
            else -> {
                dismiss()
            }
        }

    }

    interface LiveRoomGuideListener {
        fun onFlingVertical(xDiff: Float, yDiff: Float): Boolean
        fun onFlingHorizontal(e1: MotionEvent, e2: MotionEvent): Boolean
        fun getRemainAnimDuration(): Long
        fun onDismiss()
        fun onDown(e: MotionEvent)
        fun onChangeStep(step: Int, steps: Set<Int>)
        fun onVideoFirstFrameRender(step: Int, steps: Set<Int>)
    }

    /**
     * Direct show() skips the flavor, system-check and stored-progress gates applied by
     * showIfNeed.
     */
    @Deprecated("外部请调用showIfNeed() ", ReplaceWith("showIfNeed()"))
    override fun show() {
        super.show()
    }

    /**
     * 本方法会根据引导动画是否显示过，来决定是否显示
     * @return true：显示，false：不显示
     */
    fun showIfNeed(showSlideClear: Boolean = false): Boolean {
        if (SysCheckUtils.isNewCheck()){
            return false
        }
        if (isFlavorSahna()){ //Sahna
            return false
        }
        if (isFlavorQazLive()){
            return false
        }
        var showStep = liveGuideDAO.getLiveRoomGestureShownStep()
        // With this dev flag, finished progress is cleared so the guide can be shown again.
        if (DevConstants.containsDevFlag("LiveGuideDAODebug")) {
            if (showStep > 1) {
                liveGuideDAO.clear()
                showStep = liveGuideDAO.getLiveRoomGestureShownStep() //刷新引导
            }
        }
        // The default path shows the dialog while fewer than two steps are stored; the slide-clear
        // path shows it only after exactly the first step.
        return if (showSlideClear) {
            if (showStep == 1) {
                super.show() //显示清屏引导
                true
            } else false
        } else {
            if (showStep < 2){ //未显示过
                super.show()
                true
            }else{
                false
            }
        }

    }

    override fun onBackPressed() {
        // On steps 0 and 1, back clicks the base dialog's content view instead of closing.
        if (step <= 1){
            mContentView.performClick()
            return
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * The values saved in LiveGuideDAO are these constants plus one.
         */
        const val STEP_SWITCH_ROOM = 0 //首次切换房间手势引导
        const val STEP_CLEAN_SCREEN = 1 //首次清屏手势引导

    }
}
