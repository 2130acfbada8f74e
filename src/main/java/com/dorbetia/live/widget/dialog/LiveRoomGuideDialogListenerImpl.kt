/*
 * Forwards touch and playback callbacks from the live room guide dialog to the gesture listener
 * attached to the fragment's itemRoot, which runs the guide animations, swipe handling and
 * pointer-up. If itemRoot's listener is not a RoomGestureFrameLayoutListener, every forwarded call
 * does nothing and getRemainAnimDuration returns 0. onDown resets fling and dismiss, so each
 * gesture is judged on its own. onChangeStep and onVideoFirstFrameRender post their work to the UI
 * thread, and their flag changes land after any callback that runs first.
 */
package com.dorbetia.live.widget.dialog

import android.view.MotionEvent
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.RoomGestureFrameLayoutListener
import com.dorbetia.live.widget.RoomGestureFrameLayout

class LiveRoomGuideDialogListenerImpl(
    val fragment: LiveDetailFragment,
) : LiveRoomGuideDialog.LiveRoomGuideListener {

    private val binding: FragmentLiveDetailBinding get() = fragment.binding
    private val gestureListener: RoomGestureFrameLayoutListener? get() = fragment.binding.itemRoot.listener as? RoomGestureFrameLayoutListener
    /**
     * Allows only one guide animation per step; onChangeStep clears it, so a second first-frame
     * report for the same step is ignored.
     */
    private var videoStarted = false
    /**
     * Set by either swipe since the last down; a dismiss during a swipe then skips the pointer-up
     * forwarding.
     */
    private var fling = false
    /**
     * Set only by a dismiss without a swipe; step 1 then skips the clean-screen demo until the
     * next down.
     */
    private var dismiss = false

    override fun onDismiss() {
        if (!fling) {
            // 交给RoomGestureFrameLayoutListener处理以使延时手势事件生效
            gestureListener?.cancelGuideAnim()
            gestureListener?.onPointerUp()
            dismiss = true
        }
    }

    /**
     * 切换步骤
     */
    override fun onChangeStep(step: Int, steps: Set<Int>) {
        fragment.runOnUiThread {
            videoStarted = false
            gestureListener?.cancelGuideAnim()
            if (step == 1 && steps.contains(0)) {
                // 如果上一步上下滑动有延迟手势，结束之，继续下一步
                gestureListener?.onPointerUp()
            }
        }
    }

    /**
     * 视频第一帧渲染出来
     */
    override fun onVideoFirstFrameRender(step: Int, steps: Set<Int>) {
        fragment.runOnUiThread {
            if (videoStarted) {
                return@runOnUiThread
            }
            videoStarted = true
            gestureListener?.cancelGuideAnim()
            when (step) {
                // 第一步
                0 -> {
                    gestureListener?.startSwitchRoomGuideAnim()
                }
                // 第二步
                1 -> {
                    // 用户已退出引导页，不演示清屏
                    if (dismiss) return@runOnUiThread
                    gestureListener?.startCleanScreenAnim()
                }
            }
        }
    }

    /**
     * 报告Down事件，用于控制上下滑动取消手势动画
     */
    override fun onDown(e: MotionEvent) {
        fling = false
        dismiss = false
        gestureListener?.onDown()
    }

    /**
     * 左右滑动，用于清屏
     */
    override fun onFlingHorizontal(e1: MotionEvent, e2: MotionEvent): Boolean {
        fling = true
        gestureListener?.cancelGuideAnim()
        // The return value tells the dialog whether the clean-screen view consumed the horizontal
        // swipe.
        return binding.hvCleanScreen.onFling(e1, e2)
    }

    /**
     * 上下滑动，用于上下切换直播间
     */
    override fun onFlingVertical(xDiff: Float, yDiff: Float): Boolean {
        fling = true
        gestureListener?.cancelGuideAnim()
        // The sign is flipped before forwarding, so yDiff = 120 reaches the listener as -120.
        gestureListener?.onFlingVertical(-yDiff)
        // Always reports the vertical swipe as consumed.
        return true
    }

    override fun getRemainAnimDuration(): Long {
        return gestureListener?.remainAnimDuration ?: 0L
    }
}
