/*
 * Fades a group of live-room views out and back in when the horizontal scroll view reports
 * entering or leaving clear mode, and tracks each switch as an analytics event. onClean and reset
 * both go through anim, which cancels any running fade first, so only one animator drives
 * cleanGroup.alpha at a time. The fade-out hides the group only when the animation ends, while the
 * fade-in makes it visible as soon as it starts.
 */
package com.dorbetia.live.fragment.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.Group
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.live.widget.room.LiveRoomHorizontalScrollView

class LiveRoomCleanListener(
    val fragment: LiveDetailFragment,
    val cleanGroup: Group,
    val group: Group
) : LiveRoomHorizontalScrollView.CleanListener {

    companion object {
        const val TAG = "LiveRoomCleanListener"
    }

    var lastAnim: ValueAnimator? = null

    override fun onClean() {
        SaUtils.track(SaPage.EnterClearMode, fragment.saData)
        anim(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                LogManager.d(TAG) {
                    "hide, onAnimationEnd, clean_group.alpha=${cleanGroup.alpha}, clean_group.visibility = View.GONE"
                }
                cleanGroup.visibility = View.GONE
            }
        }, cleanGroup.alpha, 0f)
    }

    override fun onRollBack() {
        SaUtils.track(SaPage.ExitClearMode, fragment.saData)
        // The views are restored only while group is visible; otherwise leaving clear mode only
        // records the event.
        if (group.visibility == View.VISIBLE) {
            reset()
        }
    }

    fun reset() {
        anim(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                LogManager.d(TAG) {
                    "show, onAnimationStart, clean_group.alpha=${cleanGroup.alpha}, clean_group.visibility = View.VISIBLE"
                }
                cleanGroup.visibility = View.VISIBLE
            }
        }, cleanGroup.alpha, 1f)
    }

    private fun anim(
        listener: Animator.AnimatorListener,
        vararg values: Float
    ) {
        lastAnim?.cancel()
        // Nothing happens if alpha already equals the target. For example, reset at alpha 1f
        // starts no animator, so its listener never runs and visibility stays as it is.
        if (cleanGroup.alpha == values.last()) {
            LogManager.d(TAG, "clean_group.alpha == values.last(), ${values.last()}")
            return
        }
        // The fade starts from the current alpha, so a fade interrupted at 0.4f continues from
        // 0.4f.
        val animator = ValueAnimator.ofFloat(*values)
        animator.addListener(listener)
        animator.addUpdateListener {
            try {
                // Alpha updates are skipped once the fragment has no view, but the animator keeps
                // running to its end.
                if (fragment.view != null) {
                    cleanGroup.alpha = it.animatedValue as Float
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorSaUtils.saException(
                    SaPage.LiveDetailException,
                    javaClass.simpleName,
                    "onAnimationUpdate",
                    e
                )
            }
        }
        animator.duration = 600
        animator.start()
        lastAnim = animator
    }

}
