/*
 * Plays gift-world banners in up to two item views, each sliding in, holding and sliding out
 * through a three-step AnimatorSet. An incoming gift takes a free channel; otherwise it waits in a
 * deque, where gifts from the given account go to the front. When a channel's set ends or is
 * cancelled, the channel is marked free and `checkQueue` pulls the next gift. `GiftWorldDao`
 * filters out banner/room pairs that were already shown. Single-channel mode keeps channel 2
 * marked used and centres channel 1. Detaching cancels both sets and pauses the queue until the
 * view is attached again.
 */
package com.dorbetia.live.widget.giftworld

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.dao.GiftWorldDao
import com.dorbetia.live.databinding.ViewGiftWorldContainerBinding
import com.dorbetia.sawa.base.extension.layoutInflater
import java.util.LinkedList

class GiftWorldContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    companion object {
        const val TYPE_CHANNEL_1 = 1
        const val TYPE_CHANNEL_2 = 2
    }

    private val binding by lazy { ViewGiftWorldContainerBinding.inflate(layoutInflater, this, true) }

    //记录 channel 被使用
    private var mChannel1Used = false
    private var mChannel2Used = false
    /**
     * Slide distance of one screen width, so channel 1 starts and ends off screen. It also sets
     * the reset position of both channels.
     */
    private var mChannelTranslateX = screenWidth.toFloat()
    /**
     * Gifts waiting for a free channel; they are polled from the front.
     */
    private var queue = LinkedList<WorldGift>()
    /**
     * While true, channel 2's end and cancel handlers leave the channel marked used, so all gifts
     * go to channel 1.
     */
    internal var isSingleChannel = false

    //播放动画
    private var mChannel1Anim = initChannel1Animator()
    /**
     * Built once, on first use, so its slide distance is channel 2's measured width at that moment
     * and stays fixed after that.
     */
    private val mChannel2Anim by lazy { initChannel2Animator() }
    /**
     * Makes `onMeasure` set the off-screen start positions only once.
     */
    private var firstMeasure = false
    /**
     * Makes `checkQueue` do nothing while the view is detached, so queued gifts keep waiting.
     */
    private var mDetached = false


    init {
        binding.root
        binding.channel1.visibility = View.INVISIBLE
        binding.channel2.visibility = View.INVISIBLE
    }

    //入队
    fun addWorld2Queue(worldGift: WorldGift, accountId: String) {
        if (!mChannel1Used) {
            startChannel(worldGift, TYPE_CHANNEL_1)
            return
        }
        if (!mChannel2Used) {
            startChannel(worldGift, TYPE_CHANNEL_2)
            return
        }
        if (worldGift.accountId == accountId) {
            queue.offerFirst(worldGift)
        } else {
            queue.offerLast(worldGift)
        }
    }

    /**
     * Both channels share one callback, so a click on either reports its action url the same way.
     */
    fun setOnActionClickListener(click: (url: String) -> Unit) {
        binding.channel1.setOnActionClick(click)
        binding.channel2.setOnActionClick(click)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (!firstMeasure) {
            //必须等View 加载完毕后取宽高
            binding.channel1.translationX = -binding.channel1.measuredWidth.toFloat()
            binding.channel2.translationX = -binding.channel2.measuredWidth.toFloat()
            firstMeasure = true
        }
    }

    /**
     * 初始化动画
     */

    private fun initChannel1Animator(): AnimatorSet {
        return AnimatorSet().apply {
            // anim1 slides in from minus one screen width to 0 over 1500 ms. anim2 is an alpha 1→1
            // hold that only fills 7000 ms of display time. anim3 slides out to plus one screen
            // width over 1500 ms, for 10000 ms in total.
            val anim1 = ObjectAnimator.ofFloat(
                binding.channel1,
                "translationX",
                -mChannelTranslateX,
                0f
            ).apply {
                duration = 1500
            }
            val anim2 =
                ObjectAnimator.ofFloat(binding.channel1, "alpha", 1f, 1f).apply {
                    duration = 7000
                }
            val anim3 = ObjectAnimator.ofFloat(
                binding.channel1,
                "translationX",
                0f,
                mChannelTranslateX
            ).apply {
                duration = 1500
            }
            // All three animators go through `reverse()` only when the layout is not
            // right-to-left.
            if (!GlobalDirectionUtil.isRtl()) {
                listOf(anim1, anim2, anim3).forEach { it.reverse() }
            }
            anim2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The marquee starts as the hold begins, once the banner is in place. Its 7000
                    // ms scroll matches the length of the hold.
                    binding.channel1.startMarquee()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            playSequentially(anim1, anim2, anim3)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The channel is marked used as soon as the set starts, so the next gift goes
                    // to channel 2 or to the queue.
                    mChannel1Used = true
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // `startChannel` replaces `mChannel1Anim` for each gift, so an end reported by
                    // an earlier set is ignored and cannot free the channel or poll the queue a
                    // second time.
                    if (animation !== mChannel1Anim) return
                    binding.channel1.visibility = View.INVISIBLE
                    binding.channel1.translationX = -mChannelTranslateX
                    mChannel1Used = false
                    this@GiftWorldContainer.checkQueue(TYPE_CHANNEL_1)
                }

                // Resets the same way as the end handler, but with no identity check. On detach,
                // `checkQueue` returns early because `mDetached` is already set.
                override fun onAnimationCancel(animation: Animator) {
                    binding.channel1.visibility = View.INVISIBLE
                    binding.channel1.translationX = -mChannelTranslateX
                    mChannel1Used = false
                    this@GiftWorldContainer.checkQueue(TYPE_CHANNEL_1)
                }

            })
        }
    }

    /**
     * Same three phases as channel 1, but the slide distance is channel 2's own measured width
     * instead of the screen width.
     */
    private fun initChannel2Animator(): AnimatorSet {
        return AnimatorSet().apply {
            val anim1 = ObjectAnimator.ofFloat(
                binding.channel2,
                "translationX",
                -binding.channel2.measuredWidth.toFloat(),
                0f
            ).apply {
                duration = 1500
            }
            val anim2 =
                ObjectAnimator.ofFloat(binding.channel2, "alpha", 1f, 1f).apply {
                    duration = 7000
                }
            val anim3 = ObjectAnimator.ofFloat(
                binding.channel2,
                "translationX",
                0f,
                binding.channel2.measuredWidth.toFloat()
            ).apply {
                duration = 1500
            }

            if (!GlobalDirectionUtil.isRtl()) {
                listOf(anim1, anim2, anim3).forEach { it.reverse() }
            }

            anim2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.channel2.startMarquee()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })



            playSequentially(anim1, anim2, anim3)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mChannel2Used = true
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // In single-channel mode this handler does nothing, so `mChannel2Used` stays
                    // true and channel 2 never takes a gift.
                    if (!isSingleChannel) {
                        binding.channel2.translationX = -mChannelTranslateX
                        mChannel2Used = false

                        this@GiftWorldContainer.checkQueue(TYPE_CHANNEL_2)
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                    if (!isSingleChannel) {
                        binding.channel2.translationX = -mChannelTranslateX
                        mChannel2Used = false
                        this@GiftWorldContainer.checkQueue(TYPE_CHANNEL_2)
                    }
                }
            })
        }
    }

    /**
     * Moves the first waiting gift, if there is one, into the given channel; with an empty queue
     * the channel stays idle. It is called from animator callbacks, attachment, `setSingleChannel`
     * and the duplicate path.
     */
    @Synchronized
    fun checkQueue(type: Int) {
        if (mDetached) return
        val item = queue.pollFirst()
        item?.let {
            startChannel(item, type)
        }
    }

    private fun startChannel(worldGift: WorldGift, type: Int) {
        // A pair that `GiftWorldDao` reports as shown is not played. A played pair is recorded
        // before its animation starts.
        if (!GiftWorldDao.isAlreadyShow(worldGift.bannerId, worldGift.roomId)) {
            when (type) {
                TYPE_CHANNEL_1 -> {
                    GiftWorldDao.add(worldGift.bannerId, worldGift.roomId)
                    binding.channel1.visibility = View.VISIBLE
                    binding.channel1.updateView(worldGift)
                    // A new set for each gift picks up the current `mChannelTranslateX`.
                    mChannel1Anim = initChannel1Animator()
                    mChannel1Anim.start()
                }
                TYPE_CHANNEL_2 -> {
                    GiftWorldDao.add(worldGift.bannerId, worldGift.roomId)
                    binding.channel2.visibility = View.VISIBLE
                    binding.channel2.updateView(worldGift)
                    // Channel 2 restarts its one lazily built set.
                    mChannel2Anim.start()
                }


            }
        } else {
            // The skipped gift is dropped, and the next queued gift goes to whichever channel is
            // free, channel 1 first. If neither is marked free, nothing is polled.
            when {//已经展示过了，继续轮询
                !mChannel1Used -> checkQueue(TYPE_CHANNEL_1)
                !mChannel2Used -> checkQueue(TYPE_CHANNEL_2)
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mDetached = false
        // Resumes the queue: each free channel pulls one waiting gift.
        if (!mChannel1Used) checkQueue(TYPE_CHANNEL_1)
        if (!mChannel2Used) checkQueue(TYPE_CHANNEL_2)
    }

    override fun onDetachedFromWindow() {
        // Set before cancelling, so the `checkQueue` calls in the cancel handlers return without
        // starting new gifts.
        mDetached = true
        mChannel1Anim.cancel()
        mChannel2Anim.cancel()
        super.onDetachedFromWindow()
    }

    fun setSingleChannel(value: Boolean) {
        isSingleChannel = value
        if (isSingleChannel) {
            mChannel2Anim.cancel()
            binding.channel2.visibility = GONE
            // Marking channel 2 used keeps `addWorld2Queue` and the duplicate path from choosing
            // it.
            mChannel2Used = true
            // Centres channel 1 in a 338 dp span. For example, a 1080 px screen where 338 dp is
            // 1014 px gives 33 px of padding on each side.
            val padding = (screenWidth - 338.dp) / 2
            binding.channel1.setPaddingRelative(padding, 0, padding, 0)
            mChannelTranslateX = screenWidth.toFloat()
        } else {
            // Frees channel 2 and gives it the first waiting gift straight away, if there is one.
            mChannel2Used = false
            checkQueue(TYPE_CHANNEL_2)

            binding.channel1.setPaddingRelative(0, 0, 0, 0)
            mChannelTranslateX = screenWidth.toFloat()
        }
    }
}
