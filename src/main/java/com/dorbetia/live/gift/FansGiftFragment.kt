/*
 * Shows the fans-club tip line of a gift panel for the target room. The club detail is requested
 * through LiveFansViewModel when the lazy view is created and again when the target room changes.
 * An observer on fansClubLiveData renders the tip and passes the detail to the listener. Depending
 * on the detail, the tip is hidden, shows the first gift's icon inline, or shows plain text whose
 * marquee starts after a delay. A Runnable on the main handler drives that delay and is removed on
 * pause and on view destruction, while EventBus registration spans the lazy view's lifetime.
 */
package com.dorbetia.live.gift

import android.graphics.Bitmap
import android.live.text.style.AlignCenterImageSpan
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.event.FansClubEvent
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansGiftFragment  : GiftPanelFragment() {
    companion object {
        private const val DELAY_TIME = 1_000L
        /**
         * Puts the room id, orientation and target room id into the fragment's arguments bundle.
         */
        fun newInstance(roomId: Int, isPortrait: Boolean, targetRoomId: Int): FansGiftFragment {
            val fragment = FansGiftFragment()
            val bundle = Bundle()
            bundle.putInt("key_room_id", roomId)
            bundle.putBoolean("key_is_portrait", isPortrait)
            bundle.putInt("key_target_room_id", targetRoomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val liveFansViewModel: LiveFansViewModel by lazy {
        ViewModelProvider(this)[LiveFansViewModel::class.java]
    }

    /**
     * Turns the marquee back on; it is posted DELAY_TIME (one second) after the marquee is
     * switched off, so scrolling restarts one second later.
     */
    private val task = Runnable {
        binding.tvGiftTips.setMarqueeEnable(true)
    }

    override val giftPanelId: Int = 17

    override fun onLazyViewCreated(view: View) {
        super.onLazyViewCreated(view)
        // Paired with unregister in onLazyDestroyView, so events reach this fragment only while
        // its lazy view exists.
        EventBus.getDefault().register(this)
        request()
    }

    override fun observe() {
        super.observe()
        liveFansViewModel.fansClubLiveData.observe(this, DefaultObserver<FansClubDetail> { fansClubDetail ->
            handleFansClubDetail(fansClubDetail)
            listener?.updateFansClubDetail(fansClubDetail!!)
        })
    }

    private fun handleFansClubDetail(fansClubDetail: FansClubDetail?) {
        // Returns early when the fragment is detached or no detail exists yet, which can happen
        // when onUpdateGiftList calls this before any request has returned.
        val context = this.context ?: return
        if (fansClubDetail == null) return
        if (fansClubDetail.has) {
            // Status 1 hides the tip; any other status shows it with the ticket gift's icon.
            if (fansClubDetail.clubInfo.status != 1) {
                val ticketGift = ticketGift
                if (ticketGift != null) {
                    val size = 15.dp
                    Glide.with(context)
                        .asBitmap()
                        .load(QiniuUtils.getVersionUrl(ticketGift.icon, QiniuUtils.WIDTH_200))
                        .into(object : SimpleTarget<Bitmap>(size, size) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                try {
                                    val giftTipsString = getString(R.string.live_fans_club_gift_tips)
                                    // "@@@@" marks where the ticket gift icon is drawn
                                    val tips = String.format(giftTipsString, "@@@@")
                                    val sp = SpannableString(tips)
                                    AlignCenterImageSpan(context, resource).let { span ->
                                        val start = tips.indexOf("@@@@")
                                        sp.setSpan(span, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    binding.tvGiftTips.text = sp
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                } else {
                    // Without a ticket gift the text is cleared, but the tip view is still shown.
                    binding.tvGiftTips.text = ""
                }
                // Runs before Glide delivers the bitmap, so the tip becomes visible first and its
                // text arrives asynchronously.
                showGiftTips()
            } else {
                hideGiftTips()
            }
        } else {
            showGiftTips()
            // The marquee is stopped now and re-enabled by task; when not resumed, onResume posts
            // task instead.
            binding.tvGiftTips.setMarqueeEnable(false)
            binding.tvGiftTips.text = getString(R.string.live_fans_club_gift_tips_below_8)
            if (isResumed) {
                ThreadUtils.getMainHandler().postDelayed(task, DELAY_TIME)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the delayed marquee only when the tip is visible, matching the post in
        // handleFansClubDetail.
        if (binding.tvGiftTips.getVisibility() == View.VISIBLE) {
            binding.tvGiftTips.setMarqueeEnable(false)
            ThreadUtils.getMainHandler().postDelayed(task, DELAY_TIME)
        }
    }

    override fun onPause() {
        super.onPause()
        ThreadUtils.getMainHandler().removeCallbacks(task)
    }

    private fun request() {
        // Tagged with TAG, the value onFansClubEvent compares against to skip events.
        liveFansViewModel.getClub(targetRoomId, TAG)
    }

    override fun onChangeTargetRoomId(targetRoomId: Int) {
        super.onChangeTargetRoomId(targetRoomId)
        request()
    }

    override fun onLazyDestroyView() {
        ThreadUtils.getMainHandler().removeCallbacks(task)
        EventBus.getDefault().unregister(this)
        super.onLazyDestroyView()
    }

    override fun onUpdateGiftList(gifts: List<Gift>) {
        super.onUpdateGiftList(gifts)
        // The first gift of the list is the ticket gift; the current detail is re-rendered so the
        // icon appears once the gifts arrive.
        ticketGift = gifts.firstOrNull()
        handleFansClubDetail(liveFansViewModel.fansClubLiveData.value)
    }

    private var ticketGift: Gift? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansClubEvent(event: FansClubEvent) {
        // Ignores events for other rooms and events carrying this fragment's own TAG; postValue
        // hands the rest to the observer on the main thread.
        if (event.roomId != targetRoomId || event.tag == TAG) return
        liveFansViewModel.fansClubLiveData.postValue(event.fansClubDetail)
    }
}
