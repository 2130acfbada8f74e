/*
 * Shows a two-page ticker that flips every 3.5 seconds between an online-viewer count and today's
 * rank, both built from the same item layout. A shared index, changed when each in-animation
 * starts, records which page is current: 0 for the online page, 1 for the rank page. Updates for
 * the hidden page wait in pending fields until that page animates in, and each flip moves the
 * marquee to the incoming page. A tap on the parent view goes to the listener method that matches
 * the index.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.live.animation.SimpleAnimationListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.core.view.isVisible
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.databinding.ItemLiveRoomOnlineViewBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString
import com.dorbetia.sawa.base.extension.getStringGlobal

class LiveRoomOnlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {
    companion object {
        /**
         * Flip interval in milliseconds, used as the ViewFlipper's flipInterval.
         */
        private const val ANIM_TIME = 3500
    }

    var listener: Listener? = null
    private lateinit var onlineBinding: ItemLiveRoomOnlineViewBinding
    private lateinit var rankBinding: ItemLiveRoomOnlineViewBinding
    /**
     * 0 while the online page is current, 1 while the rank page is; it changes when an
     * in-animation starts, not when it ends.
     */
    private var index = 0
    /**
     * -1 means no online count is waiting; any other value is applied on the next switch to the
     * online page.
     */
    private var pendingOnlineCount = -1
    private var pendingRank = -1

    private val animationListener = object : SimpleAnimationListener() {
        override fun onAnimationStart(animation: Animation) {
            // Toggles between 0 and 1: starting from 0, the first flip sets 1 and brings in the
            // rank page, and the next flip sets 0 again. Only the incoming page's marquee runs,
            // and any value queued while that page was hidden is written now.
            index = (index + 1) % 2
            if (index == 0) {
                rankBinding.layoutMarquee.stop()
                onlineBinding.layoutMarquee.start(500)
                if (pendingOnlineCount != -1) {
                    updateOnlineText(pendingOnlineCount)
                }
            } else if (index == 1) {
                onlineBinding.layoutMarquee.stop()
                rankBinding.layoutMarquee.start(500)
                if (pendingRank != -1) {
                    updateRankText(pendingRank)
                }
            }
        }
    }

    init {
        val inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_top_in)
        // Only the in-animation carries the listener, so each flip changes index once.
        inAnimation.setAnimationListener(animationListener)
        setInAnimation(inAnimation)

        setOutAnimation(context, R.anim.anim_bottom_out)
        flipInterval = ANIM_TIME
        initViews()
    }

    private fun initViews() {
        val context = context ?: return
        val inflater = LayoutInflater.from(context)
        onlineBinding = ItemLiveRoomOnlineViewBinding.inflate(inflater, this, false)
        rankBinding = ItemLiveRoomOnlineViewBinding.inflate(inflater, this, false)
        onlineBinding.run {
            ivIcon.setImageResource(com.dorbetia.live.R.drawable.ic_live_online_count)
            layoutText.isVisible = true
            if (MultiLanguage.getLanguage() == Language.ZH
                    || DevConstants.FLAVOR == Flavor.QazLive) {
                layoutText.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            tvTextCount.text = "0"
        }
        rankBinding.run {
            ivIcon.setImageResource(com.dorbetia.live.R.drawable.ic_live_rank_position)
            tvText.isVisible = true
            tvText.text = getStringGlobal(R.string.live_not_on_the_list)
        }
        var params = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL or GlobalDirectionUtil.GRAVITY_START
        addView(onlineBinding.root, params)

        params = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL or GlobalDirectionUtil.GRAVITY_START
        addView(rankBinding.root, params)

        // The parent is known only after this view is added, so the click listener is set on a
        // later frame. If the parent is null or not a View, nothing is set. A tap goes to
        // whichever page index names at that moment.
        post {
            parent.let {
                if (it is View) {
                    it
                } else null
            }?.setOnClickListener {
                if (index == 0) {
                    listener?.onClickOnline()
                } else {
                    listener?.onClickRank()
                }
            }
        }
        // Starts on the online page, so its marquee runs first.
        index = 0
        startFlipping()
        onlineBinding.layoutMarquee.start()
    }

    /**
     * Writes straight to the text while the online page is current; otherwise the latest count
     * replaces any earlier pending one.
     */
    fun updateOnlineCount(count: Int) {
        if (index == 0) {
            updateOnlineText(count)
        } else {
            pendingOnlineCount = count
        }
    }

    private fun updateOnlineText(count: Int) {
        onlineBinding.tvTextCount.showNumberWithAnim(count)
        pendingOnlineCount = -1
    }

    fun updateRank(rank: Int) {
        if (index == 1) {
            updateRankText(rank)
        } else {
            // -1 marks nothing pending; 0 shows the same "not on the list" text.
            pendingRank = if (rank == -1) 0 else rank
        }
    }

    /**
     * Ranks 1 to 99 show the numbered text; 0, negatives and 100 or more show the not-on-the-list
     * text. In both cases the pending rank is cleared.
     */
    private fun updateRankText(rank: Int) {
        if (rank in 1..99) {
            rankBinding.tvText.text = getString(R.string.live_rank_value_of_today, rank)
        } else {
            rankBinding.tvText.text = getString(R.string.live_not_on_the_list)
        }
        pendingRank = -1
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startFlipping()
    }

    override fun onDetachedFromWindow() {
        stopFlipping()
        super.onDetachedFromWindow()
    }

    interface Listener {
        fun onClickOnline()
        fun onClickRank()
    }
}
