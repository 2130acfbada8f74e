/*
 * A card in a horizontal row of index resources. It sizes itself to the row, then shows either a
 * placeholder or the item's targets. setup computes the width and margins. It then either shows
 * the placeholder and stops the task, or loads the first target. The task starts only when there
 * is more than one target. startTask and removeTask come from ProgramWithTaskHolder. performTask
 * moves to the next target, and getNextInterval returns 3000. onResume lets only multi-target
 * cards reach the parent's resume handling.
 */
package com.dorbetia.live.home.hot.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.bean.resource.IndexResourceItem
import com.dorbetia.live.bean.resource.IndexResourceTarget
import com.dorbetia.live.databinding.ItemProgramIndexBinding
import com.dorbetia.live.home.hot.delegate.holder.ProgramWithTaskHolder
import com.dorbetia.live.sa.event.JumpPageEvent
import com.dorbetia.live.utils.ProgrammesUtil
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.opensource.svgaplayer.SimpleSVGACallback
import org.greenrobot.eventbus.EventBus

class ProgramIndexHolder(parent: ViewGroup) :
    ProgramWithTaskHolder(parent, R.layout.item_program_index) {

    private val binding = ItemProgramIndexBinding.bind(itemView)
    private var currentIndex = 0
    private var item: IndexResourceItem? = null
    private val dp24 = getDp(24)
    /**
     * Starts at a quarter of the screen width; setup replaces it through updateItemWidth before it
     * is applied.
     */
    private var itemWidth = getWinWidth() / 4
    private var useCrossFade = false

    private val targets = mutableListOf<IndexResourceTarget>()

    /**
     * Space between cards, applied as the start margin of every card except the first.
     */
    private var gap = getDp(8)

    init {
        binding.root.debugLongClick(this) { item }
    }

    private fun updateItemWidth(size: Int) {
        // Example: with getDp(24)=72 px, getDp(8)=24 px and a 1080 px screen, size 2 gives
        // (1080-72-24)/2=492. Size 6 is computed like size 4, giving (1080-72-72)/4=234.
        itemWidth = if (size == 1 || size == 2 || size == 3) {
            (getWinWidth() - dp24 - (gap * (size - 1))) / size
        } else {
            (getWinWidth() - dp24 - (gap * 3)) / 4
        }
    }

    fun setup(data: IndexResourceItem, size: Int) {
        // Sizes below 1 return early, leaving views, targets and any running task as they were.
        if (size < 1) {
            return
        }
        item = data

        updateItemWidth(size)

        // 这里在复用的时候，可以判断当前item的位置和原默认值是否一样，如果不一样则重新修改
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = itemWidth
        // The first card gets 12dp at its start and the last card gets 12dp at its end, matching
        // the dp24 subtracted in updateItemWidth. Every card after the first gets gap at its
        // start.
        when (adapterPosition) {
            0 -> {
                params.marginEnd = 0
                params.marginStart = dp24 / 2
            }
            size - 1 -> {
                params.marginEnd = dp24 / 2
                params.marginStart = gap
            }
            else -> {
                params.marginEnd = 0
                params.marginStart = gap
            }
        }
        // Needed so the new params take effect on a reused view.
        itemView.requestLayout()
        // With fewer than 4 cards the cards are wider, and FIT_CENTER keeps the whole image
        // visible; with 4 or more the image is cropped to fill.
        if (size < 4) {
            binding.ivBackground.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            binding.ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        val views = listOf(binding.layoutContent, binding.ivTag, binding.tvTag)
        if (data.placeholder) {
            // 占位图显示
            binding.placeholderView.visibility = View.VISIBLE
            // 其他View 隐藏
            views.forEach { it.visibility = View.GONE }
            // Clearing targets also makes a later onResume take the removeTask branch, so a
            // placeholder never rotates stale targets.
            targets.clear()
            removeTask()
            return
        } else {
            binding.placeholderView.visibility = View.GONE
            views.forEach { it.visibility = View.VISIBLE }
        }

        targets.clear()
        // Copied so performTask indexes a list owned by this holder.
        targets.addAll(data.targets)
        if (targets.size > 1) {
            // 多个封面时使用融合
            useCrossFade = true
            // The first target is always loaded directly, without a cross-fade.
            setupTarget(targets[0], 0, false)
            startTask("setup") // 启动自动轮播
        } else {
            useCrossFade = false
            setupTarget(targets[0], 0, false)
            removeTask()
        }
    }

    /**
     * Fills the cover, tag and click handling for one target. It records index as currentIndex,
     * from which performTask steps forward.
     */
    private fun setupTarget(data: IndexResourceTarget, index: Int, cross: Boolean) {
        if (cross) {
            crossFade(data.cover)
        } else {
            binding.ivBackground.loadImage(data.cover, radius = getDp(8))
        }
        binding.tvTitle.text = data.title
        // Tag type 1 shows the looping SVGA. Other types show the text tag, which is INVISIBLE
        // rather than GONE when empty, so it keeps its space.
        if (data.tagType == 1) {
            binding.ivTag.visibility = View.VISIBLE
            binding.tvTag.visibility = View.GONE
            // 播放直播中 SVGA 动图
            binding.ivTag.setSvgaAssetsPath("living.svga", object : SimpleSVGACallback() {},
                isLoop = true)
        } else {
            binding.ivTag.visibility = View.GONE
            binding.tvTag.visibility = if (data.tag.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            binding.tvTag.text = data.tag
        }

        // 隐藏标题和图标
        binding.tvTitle.visibility = View.INVISIBLE
        binding.ivIcon.visibility = View.INVISIBLE

        // Replaced on each call, so a click follows the target currently shown. It posts
        // JumpPageEvent first. Live-show links get a parameter of "资源位-" plus the title. The
        // report is sent only when report_name is non-null.
        binding.clTopContainer.setAntiShakeListener {
            EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.VAJRA))
            if (ProgrammesUtil.matchToLiveShow(data.link)) {
                RouterHolder.route(
                    ProgrammesUtil.addUrlParam(
                        data.link,
                        "资源位-" + data.title
                    )
                )
            } else {
                RouterHolder.route(data.link)
            }
            item?.report_name?.also {
                RouterHolder.routeAction("/reportJGPlaceClick", mapOf(
                    "index" to adapterPosition,
                    "type" to it
                ))
            }
        }

        currentIndex = index
    }

    /**
     * 两图 Cross Fade 融合
     */
    private fun crossFade(bg: String) {

        // 390 ms fade. Clearing ivBackground first drops its previous request before the new load.
        val factory = DrawableCrossFadeFactory.Builder(390)
            .setCrossFadeEnabled(true)
            .build()

        Glide.with(itemView)
            .clear(binding.ivBackground)

        Glide.with(itemView)
            .load(bg)
            .transform(RoundedCorners(getDp(8)))
            .transition(DrawableTransitionOptions.with(factory))
            .into(binding.ivBackground)
    }

    override fun onResume() {
        if (targets.size > 1) {
            super.onResume()
        } else {
            removeTask()
        }
    }

    override fun performTask() {
        // Example: with 3 targets and currentIndex 2, (2+1+3)%3=0, so the carousel wraps to the
        // first target.
        val index = (currentIndex + 1 + targets.size) % targets.size
        setupTarget(targets[index], index, useCrossFade)
    }

    override fun getNextInterval(): Long {
        return 3000L
    }
}
