/*
 * Shows feed headlines in a flipper view that slides each text up and swaps to the next every
 * three seconds when there is more than one. Each bind rebuilds the flipper: it sets 600ms in and
 * out animations, adds one right-aligned, two-line FontTextView per headline, then starts or stops
 * flipping. A tap reads which child is displayed, routes that headline's link and reports the
 * click with the holder's position and the child index. Unlike the banner and card holders it has
 * no resume or pause handling, so flipping is only controlled from onBindView.
 */
package com.dorbetia.live.home.feeds

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.databinding.ItemLiveHomeHeadLineBinding
import com.dorbetia.live.home.AbstractLiveRoomAdapter
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getColorGlobal

class FeedsHeadLineVH(
    val parent: ViewGroup,
    val category: LiveCategoryItem?,
    val binding: ItemLiveHomeHeadLineBinding = ItemLiveHomeHeadLineBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : AbstractLiveRoomAdapter.VH<FeedsHeadLineVH.FeedsHeadLine>(binding.root) {
    companion object {
        private const val TIME_INTERVAL = 3000
    }

    private var pos: Int = 0

    fun setPos(pos: Int) {
        this.pos = pos
    }

    override fun onBindView(item: FeedsHeadLine) {
        // The animations are loaded again on every bind, with their duration forced to 600ms
        // whatever the resource says.
        val inAnim = AnimationUtils.loadAnimation(BaseUtils.getContext(), com.dorbetia.resource.R.anim.anim_bottom_in)
        inAnim.duration = 600
        binding.headLineContent.inAnimation = inAnim
        val outAnim = AnimationUtils.loadAnimation(BaseUtils.getContext(), com.dorbetia.resource.R.anim.anim_top_out)
        outAnim.duration = 600
        binding.headLineContent.outAnimation = outAnim
        binding.headLineContent.flipInterval = TIME_INTERVAL
        // Old text views are removed first so rebinding does not stack headlines from a previous
        // item.
        binding.headLineContent.removeAllViews()
        item.headLines.forEach { content ->
            val textView = FontTextView(parent.context).apply {
                text = content.text
                includeFontPadding = false
                textSize = 14f
                maxLines = 2
                lineHeight = 16.dp
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            }
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
            binding.headLineContent.addView(textView, layoutParams)
        }
        // A single headline stays still; with two or more, flipInterval (3000ms) sets the pace.
        if (item.headLines.size > 1) {
            binding.headLineContent.startFlipping()
        } else {
            binding.headLineContent.stopFlipping()
        }

        binding.root.setOnClickListener {
            val displayedChild = binding.headLineContent.displayedChild
            // The displayed child index is checked against this item's headlines before use, so a
            // tap with no headlines does nothing.
            if (displayedChild >= 0 && displayedChild < item.headLines.size) {
                item.headLines[displayedChild].let { content ->
                    handleClick(content)
                    FeedsReportUtils.reportFeedsClick(
                        type = category?.id?.toString() ?: "",
                        positionNumber = pos,
                        adsId = content.adId,
                        source = "1",
                        positionType = displayedChild,
                        startFromDetail = content.link)
                }
            }
        }
    }

    /**
     * Links starting with "zvod" are routed unchanged; any other link gets entrance=main_banner
     * added through WebHelper. An exception while routing is caught and printed, so a bad link
     * does not crash the tap.
     */
    private fun handleClick(headLine: FeedAdContent) {
        try {
            if (headLine.link.startsWith("zvod")) {
                RouterHolder.route(headLine.link)
            } else {
                val link = WebHelper.addUrlParam(headLine.link, mapOf("entrance" to "main_banner"))
                RouterHolder.route(link)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FeedsHeadLine(var headLines: List<FeedAdContent>) : Room() {
        init {
            status = 99
            isResourcePos = true
        }

        override fun isCard(): Boolean = false

        /**
         * Equal when both lists hold the same adIds in the same order; texts and links are not
         * compared.
         */
        override fun equals(other: Any?): Boolean {
            if (other is FeedsHeadLine) {
                if (headLines.size != other.headLines.size) {
                    return false
                }
                for (i in headLines.indices) {
                    if (headLines[i].adId != other.headLines[i].adId) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}
