/*
 * Drives the link-mic part of a push room: a status code decides which parts of the second video
 * panel, the close-link button and the status flipper are shown. updateMicStatusView is the single
 * switch. It calls startViewFlipper only when inviting with call type 3 or 4, and calls
 * stopViewFlipper in every other branch. showSingleVideo returns the screen to one full-height
 * stream, clearing the calling room, the invited streamer and the second panel. streamerCalledType
 * and invitingStreamer are the state these paths read and reset.
 */
package com.dorbetia.live.push.fragment

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.setTopMargin
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.PushHelper

open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback,
    PushHelper.LoginCallback,
    LiveContext, IPushFragment {

    /**
     * Status codes for updateMicStatusView: inviting 0, connecting 1, away 2, ended 3. Any other
     * value leaves the views unchanged.
     */
    private var MIC_INVITING: Int = 0
    /**
     * Cleared by showSingleVideo when the screen falls back to a single stream.
     */
    private var invitingStreamer: Streamer? = null
    /**
     * Must be assigned before showSingleVideo runs, since reading an unset lateinit property
     * throws.
     */
    private lateinit var linkView: View
    /**
     * Read here only by the inviting branch. 3 or 4 gives the flipping animation and the accepting
     * text, and any other value gives the static head image and the inviting text.
     */
    internal var streamerCalledType = 0
    private val MIC_CONNECTING: Int = 1
    private val MIC_AFK: Int = 2
    private val MIC_END: Int = 3

    private fun updateMicStatusView(status: Int) {
        if (status == MIC_INVITING) {
            getPushLayoutBinding().secondVideoLayout.root.visibility = View.VISIBLE
            binding.closeMicLink.visibility = View.VISIBLE
            getPushLayoutBinding().secondVideoLayout.invitingTv.visibility = View.VISIBLE
            getPushLayoutBinding().secondVideoLayout.secondVideoBg.visibility = View.VISIBLE
            if (streamerCalledType == 3 || streamerCalledType == 4) {
                getPushLayoutBinding().secondVideoLayout.statusImg.visibility = View.INVISIBLE
                startViewFlipper()
                getPushLayoutBinding().secondVideoLayout.invitingTv.setText(R.string.live_random_match_accepting)
            } else {
                stopViewFlipper()
                getPushLayoutBinding().secondVideoLayout.statusImg.visibility = View.VISIBLE
                getPushLayoutBinding().secondVideoLayout.statusImg.setImageResource(R.drawable.ic_linkmic_targethead)
                getPushLayoutBinding().secondVideoLayout.invitingTv.setText(R.string.inviting_str)
            }
        } else if (status == MIC_CONNECTING) {
            stopViewFlipper()
            getPushLayoutBinding().secondVideoLayout.root.visibility = View.GONE
            binding.closeMicLink.visibility = View.VISIBLE
            // Connecting hides the second panel and the main audio view, leaving only the close
            // button visible.
            getRoomPlayerAudioMain().visibility = View.GONE
        } else if (status == MIC_AFK) {
            stopViewFlipper()
            val status = getPushLayoutBinding().secondVideoLayout
            status.root.visibility = View.VISIBLE
            binding.closeMicLink.visibility = View.VISIBLE
            status.invitingTv.visibility = View.GONE
            status.secondVideoBg.visibility = View.VISIBLE
            status.statusImg.visibility = View.VISIBLE
            status.statusImg.setImageResource(R.drawable.ic_live_room_status_afk)
        } else if (status == MIC_END) {
            stopViewFlipper()
            // The button is found through the fragment's view, so this step is skipped when the
            // view is null. The panel is still hidden through the binding.
            view?.findViewById<View?>(R.id.close_mic_link)?.visibility = View.GONE
            getPushLayoutBinding().secondVideoLayout.root.visibility = View.GONE
        }
    }

    private fun startViewFlipper() {
        // The ?. chain makes this a no-op when the panel or flipper is absent.
        getPushLayoutBinding().secondVideoLayout?.layoutStatus?.let { viewFlipper ->
            // Already running, nothing to restart
            if (viewFlipper.visibility == View.VISIBLE && viewFlipper.isFlipping) {
                return
            }
            viewFlipper.setInAnimation(context, R.anim.rp_anim_face_right_in)
            viewFlipper.setOutAnimation(context, R.anim.rp_anim_face_right_out)
            // Switches to the next child every 1000 ms. The animations are set before
            // startFlipping, so the first flip already uses them.
            viewFlipper.flipInterval = 1000
            viewFlipper.visibility = View.VISIBLE
            viewFlipper.startFlipping()
        }
    }

    private fun stopViewFlipper() {
        getPushLayoutBinding().secondVideoLayout?.layoutStatus?.let { viewFlipper ->
            viewFlipper.stopFlipping()
            // Both the flipping and the view are turned off, so the next call to startViewFlipper
            // passes its early-return check and sets the flipper up again.
            viewFlipper.visibility = View.GONE
        }
    }

    private fun showSingleVideo() {
        roomDetail.callingRoom = null
        roomDetail.callingUrl = ""
        // Top margin 0 and full parent height let the own stream fill the container again.
        getPushLayoutBinding().pushViewLayout?.root?.let {
            setTopMargin(it, 0)
        }
        getPushLayoutBinding().pushViewLayout?.root?.let {
            it.layoutParams = it.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        linkView.visibility = View.GONE
        getPushLayoutBinding().secondVideoLayout?.root?.visibility = View.GONE
        val pushViewLayout = getPushLayoutBinding().pushViewLayout
        // requestLayout applies the margin and height set above.
        pushViewLayout?.root?.requestLayout()

        hideMicGroupView()
        invitingStreamer = null
        // The gift layer is pinned to the parent top at 90 dp, and its translationY is reset to 0,
        // dropping any earlier shift.
        binding.layoutGiftWorld.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = dp2px(90)
            translationY = 0f
            requestLayout()
        }
        rvRoomPathHeight()
    }
}
