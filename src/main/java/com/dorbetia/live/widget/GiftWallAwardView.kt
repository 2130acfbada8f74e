/*
 * Draws a horizontal award track: each step award gets a status dot, a count label and a gift icon
 * along a 290dp progress bar. The bar fill is mapped so it reaches each dot exactly when the raw
 * progress reaches that award's count. initData must run first: it stores the raw maximum and
 * progress, keeps at most eight awards, places them in pointList, spreads them apart with
 * movePoint, then adds their child views. updateProgress and updateDoneAwardStatus later change
 * award statuses in place and redraw the dots, which statusViewList finds by award id.
 */
package com.dorbetia.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.giftwall.GiftWallStepItem
import com.dorbetia.live.databinding.ViewGiftWallAwardBinding
import com.dorbetia.live.databinding.ViewGiftWallAwardGiftBinding
import com.dorbetia.live.databinding.ViewGiftWallAwardNumBinding
import com.dorbetia.live.databinding.ViewGiftWallAwardStatusBinding
import com.dorbetia.resource.R
import com.opensource.svgaplayer.SimpleSVGACallback
import kotlin.math.abs

class GiftWallAwardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0)
    :FrameLayout(context, attributeSet, style)
{
    private var curProgress = 0
    /**
     * Pixel position of the bar fill, derived from curProgress through the award points.
     */
    private var curProgressReal = 0.0f
    private var maxProgress = 0
    private var isSelf = true
    private var onAwardClickListener: ((award: GiftWallStepItem)->Unit)? = null
    /**
     * Keyed by award id, so a duplicate id replaces the earlier entry; the earlier view stays on
     * screen but is no longer updated.
     */
    private var statusViewList: SparseArray<ViewGiftWallAwardStatusBinding> = SparseArray()
    private var giftAwards: List<GiftWallStepItem>? = null
    /**
     * Track length in pixels; it is both the bar maximum and the fill target once progress reaches
     * maxProgress.
     */
    private val maxProgressReal = 290.dpf / 1.0f
    /**
     * centerX is a horizontal offset from the start edge in pixels. moveRight subtracts
     * abs(offset), so it always lowers centerX; moveLeft adds offset as given.
     */
    data class AwardPoint(val award: GiftWallStepItem, var centerX: Int, val margin: Int){
        fun moveRight(offset: Int){
            centerX -= abs(offset)
        }
        fun moveLeft(offset: Int){
            centerX += offset
        }
    }
    /**
     * Keyed by list index 0..n-1, so neighbours are found at index ± 1.
     */
    private val pointList = SparseArray<AwardPoint>()
    val binding: ViewGiftWallAwardBinding =
        ViewGiftWallAwardBinding.inflate(LayoutInflater.from(context), this, false)
    init {
        // The binding is inflated without attaching, then added here as the only child; every
        // award view goes into binding.root.
        addView(binding.root)
    }

    fun setOnAwardClickListener(listener: ((award: GiftWallStepItem) -> Unit)?) {
        onAwardClickListener = listener
    }

    @SuppressLint("SetTextIl8n")
    fun initData(maxProgress: Int, currentProgress: Int, giftAwards: List<GiftWallStepItem>?, isSelf: Boolean) {
        this.curProgress = currentProgress
        this.maxProgress = maxProgress
        this.isSelf = isSelf
        binding.progressBar.max = maxProgressReal
        // This is a plain linear mapping; once award points exist, updateProgressReal replaces it
        // with the piecewise mapping.
        this.curProgressReal = currentProgress * maxProgressReal / maxProgress
        this.giftAwards = giftAwards
        setEnableAwards(giftAwards)

    }

    private fun setEnableAwards(giftAwards: List<GiftWallStepItem>?) {
        if (giftAwards != null && giftAwards.isNotEmpty()) {
            // Only the first eight are kept, and the trimmed list is stored, so later status
            // updates and isReceiveAble ignore the rest.
            if(giftAwards.size > 8) {
                this.giftAwards = giftAwards.subList(0, 8)
                this.giftAwards?.forEachIndexed { index, giftWallStepItem ->
                    addPoint(index, giftWallStepItem)
                }
                movePoint(this.giftAwards)
            } else {
                giftAwards.forEachIndexed { index, giftWallStepItem ->
                    addPoint(index, giftWallStepItem)
                }
                movePoint(giftAwards)
            }
            // Views are created only after movePoint, so they use the adjusted centers.
            for (i in 0 until pointList.size()) {
                val key = pointList.keyAt(i)
                val point = pointList.valueAt(i)
                addAwardViewNew(point)
            }
        }
    }

    private fun addPoint(index: Int, award: GiftWallStepItem) {
        // Integer arithmetic places the award at num/maxProgress of the 290dp track, truncated;
        // for example, num 50 with maxProgress 200 lands a quarter along. maxProgress must be
        // non-zero, since integer division by zero throws.
        val margin = award.num * 290.dp / maxProgress
        val point = AwardPoint(award, margin, 20.dp)
        pointList.put(index, point)
    }

    // Keeps neighbouring points at least 40dp apart, then pushes them back right if the first one ran off the start
    private fun movePoint(giftAwards: List<GiftWallStepItem>?) {
        // Right-to-left pass. Both overlap branches set pre.centerX to exactly last.centerX -
        // 40dp, and the shift cascades leftward; centers 100, 120, 130 (dp) become 50, 90, 130.
        for (index in ((giftAwards?.size ?: 0) - 1) downTo  (-1+1)) {
            if(giftAwards?.getOrNull(index - 1) == null){
                break
            }
            if(index == 0){
                break
            }
            val last: AwardPoint = pointList.get(index)
            val pre: AwardPoint = pointList.get(index - 1)
            if (last.centerX - 40.dp < pre.centerX) {
                if (last.centerX >= pre.centerX) {
                    pre.moveRight(40.dp - (last.centerX - pre.centerX))
                } else {
                    pre.moveRight(pre.centerX - last.centerX + 40.dp)
                }
            }
        }
        // If the first point reached the start edge, it is pinned at 1dp and a left-to-right pass
        // pushes each next point to current + 40dp; -30, 10, 50 become 1, 41, 81.
        if (pointList.get(0).centerX <= 0) {
            pointList.get(0).centerX = 1.dp
            giftAwards?.indices?.forEach { index ->
                if (index <= (giftAwards.size - 2)) {
                    val current: AwardPoint = pointList.get(index)
                    val next: AwardPoint = pointList.get(index + 1)
                    if (current.centerX + 40.dp > next.centerX) {
                        next.centerX = current.centerX
                        next.moveLeft(40.dp)

                    }
                }
            }
        }
        // The bar is redrawn against the adjusted centers.
        updateProgressReal()
    }

    @SuppressLint("SetTextIl8n")
    private fun addAwardViewNew(point: AwardPoint){
        if(isSelf){
            val statusView: ViewGiftWallAwardStatusBinding = ViewGiftWallAwardStatusBinding.inflate(LayoutInflater.from(context), null, false)
            // Registered before updateAwardStatus, which looks the view up by id and returns when
            // it is missing.
            statusViewList.put(point.award.id, statusView)
            val params = LayoutParams(22.dp, 22.dp);
            // A 22dp dot starting at centerX + 9dp is centred at centerX + 20dp, the same center
            // used for the label and the gift icon.
            setMargins(params, 43.dp, point.centerX + 9.dp)
            updateAwardStatus(point.award)
            binding.root.addView(statusView.root, params)
        }else{
            val statusView: ViewGiftWallAwardStatusBinding = ViewGiftWallAwardStatusBinding.inflate(LayoutInflater.from(context), null, false)
            statusViewList.put(point.award.id, statusView)
            val params = LayoutParams(22.dp, 22.dp);
            setMargins(params, 43.dp, point.centerX + 9.dp)
            // Non-owner dots show only ivOtherPoint and never go through updateAwardStatus, so
            // they get no click listener.
            statusView.ivStatusGain.visibility = GONE
            statusView.ivStatus.visibility = GONE
            statusView.ivOtherPoint.visibility = VISIBLE
            binding.root.addView(statusView.root, params)
        }
        val numView: ViewGiftWallAwardNumBinding = ViewGiftWallAwardNumBinding.inflate(LayoutInflater.from(context), null, false)
        numView.root.text = String.format(
            context.getString(R.string.live_gift_wall_light_count),
            point.award.num
        )
        val numParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the natural width before
        // layout, which is needed to center the label.
        numView.root.measure(0, 0)
        setMargins(numParams, 65.dp, point.centerX + 20.dp - numView.root.measuredWidth / 2)
        binding.root.addView(numView.root, numParams)

        val giftView: ViewGiftWallAwardGiftBinding = ViewGiftWallAwardGiftBinding.inflate(LayoutInflater.from(context), null, false)
        // Only the first award entry is shown; with none, the count text is left as inflated.
        val gift = if (point.award.awardItem.awards.isNotEmpty()) {
            point.award.awardItem.awards[0]
        } else {
            null
        }
        giftView.ivGift.load(point.award.stepIcon)
        gift?.let {
            // A count of 36500 or more shows the permanent string; otherwise it shows "X" followed
            // by the count.
            giftView.tvCount.text = if (it.awardCnt >= 36500) {
                context.getString(R.string.live_gift_wall_award_permanent)
            } else {
                "X${it.awardCnt}"
            }
        }
        val giftParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        giftView.root.measure(0, 0)
        // The gift row sits at top 0, above the dot at 43dp and the label at 65dp.
        setMargins(giftParams, 0, point.centerX + 20.dp - giftView.root.measuredWidth / 2)
        binding.root.addView(giftView.root, giftParams)
    }

    /**
     * Gravity START with marginStart measures offsets from the start edge, so the layout mirrors
     * in right-to-left locales.
     */
    private fun setMargins(params: LayoutParams, top: Int, start: Int){
        params.gravity = Gravity.START
        params.topMargin = top
        params.marginStart = start
        params.marginEnd = 0
        params.bottomMargin = 0
    }

    @SuppressLint("SetTextIl8n")
    fun addAwardView(award: GiftWallStepItem, isSelf: Boolean) {
        val maxProgress = this.maxProgress.toFloat()
        // Float division, so nothing is truncated until toInt.
        val margin = award.num * 290.dp / maxProgress
        if(isSelf) {
            val statusView: ViewGiftWallAwardStatusBinding =
                ViewGiftWallAwardStatusBinding.inflate(LayoutInflater.from(context), null, false)
            statusViewList.put(award.id, statusView)
            val params = LayoutParams(22.dp, 22.dp);
            setMargins(params, 43.dp, margin.toInt() + 9.dp)
            updateAwardStatus(award)
            binding.root.addView(statusView.root, params)
        }else{
            val statusView: ViewGiftWallAwardStatusBinding =
                ViewGiftWallAwardStatusBinding.inflate(LayoutInflater.from(context), null, false)
            statusViewList.put(award.id, statusView)
            val params = LayoutParams(22.dp, 22.dp);
            setMargins(params, 43.dp, margin.toInt() + 9.dp)
            statusView.ivStatusGain.visibility = GONE
            statusView.ivStatus.visibility = GONE
            statusView.ivOtherPoint.visibility = VISIBLE
            binding.root.addView(statusView.root, params)
        }
        val numView: ViewGiftWallAwardNumBinding = ViewGiftWallAwardNumBinding.inflate(LayoutInflater.from(context), null, false)
        numView.root.text = String.format(
            context.getString(R.string.live_gift_wall_light_count),
            award.num
        )
        val numParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        numView.root.measure(0, 0)
        setMargins(numParams, 65.dp, margin.toInt() + 20.dp - numView.root.measuredWidth / 2)
        binding.root.addView(numView.root, numParams)

        val giftView: ViewGiftWallAwardGiftBinding = ViewGiftWallAwardGiftBinding.inflate(LayoutInflater.from(context), null, false)
        val gift = if (award.awardItem.awards.isNotEmpty()) {
            award.awardItem.awards[0]
        } else {
            null
        }
        giftView.ivGift.load(award.stepIcon)
        gift?.let {
            giftView.tvCount.text = if (it.awardCnt >= 36500) {
                context.getString(R.string.live_gift_wall_award_permanent)
            } else {
                "X${it.awardCnt}"
            }
        }
        val giftParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        giftView.root.measure(0, 0)
        setMargins(giftParams, 0, margin.toInt() + 20.dp - giftView.root.measuredWidth / 2)
        binding.root.addView(giftView.root, giftParams)
    }

    @SuppressLint("SetTextIl8n")
    fun updateProgress(progress: Int) {
        curProgress = progress
        updateProgressReal()
        giftAwards?.forEach { award ->
            if (award.num <= progress && award.awardItem.status == 1) {
                award.awardItem.status = 2
            }
            // 作者的view
            if (isSelf) {
                // 已完成的不变
                updateAwardStatus(award)
            }
        }
    }
    private fun updateProgressReal(){
        if(giftAwards?.isNotEmpty() == true){
            // Before the first point, the fill scales that point's center by curProgress / num;
            // with num 100 at 60px, progress 50 gives 30px.
            curProgressReal = pointList.get(0).centerX.toFloat() * curProgress / pointList.get(0).award.num
        }
        giftAwards?.indices?.forEach { index ->
            if (index <= (giftAwards?.size ?: 0) - 2) {
                val point1 = pointList.get(index)
                val point2 = pointList.get(index + 1)
                point2?.let {
                    if (curProgress >= point1.award.num && curProgress < point2.award.num) {
                        curProgressReal =
                            point1.centerX.toFloat() * 1f + (point2.centerX - point1.centerX) * 1f * (curProgress - point1.award.num) / (point2.award.num - point1.award.num)
                    }
                }
            }
        }
        // At or past the last point, the fill continues linearly to the full track at maxProgress;
        // last (300, 180px), max 600, track 870px and progress 450 give 525px. If maxProgress is
        // not above the last num, the fill stops at that center.
        val lastPoint = pointList.get((giftAwards?.size ?: 0) - 1)
        if (lastPoint != null && curProgress >= lastPoint.award.num) {
            curProgressReal = if (maxProgress > lastPoint.award.num) {
                lastPoint.centerX + (maxProgressReal - lastPoint.centerX) * (curProgress - lastPoint.award.num) / (maxProgress - lastPoint.award.num)
            } else {
                lastPoint.centerX.toFloat()
            }
        }
        binding.progressBar.progress = curProgressReal
    }

    // 礼物状态1.不可领取 2.可领取 3.已领取
    @SuppressLint("SetTextIl8n")
    private fun updateAwardStatus(award: GiftWallStepItem) {
        // Awards without a registered status view are skipped.
        val view: ViewGiftWallAwardStatusBinding = statusViewList.get(award.id) ?: return
        when (award.awardItem.status) {
            1 -> {
                view?.let {
                    it.ivStatus.visibility = VISIBLE
                    it.ivStatusGain.visibility = GONE
                    it.ivStatusGain.cancel()
                    it.ivStatus.loadImage(com.dorbetia.live.R.drawable.live_gift_wall_award_status_disable
                    )
                }
            }
            2 -> {
                view?.let {
                    it.ivStatus.visibility = GONE
                    it.ivStatusGain.visibility = VISIBLE
                    it.ivStatus.loadImage(com.dorbetia.live.R.drawable.live_gift_wall_award_status_enable
                    )
                    // A looping SVGA from assets plays while the award is claimable; the other
                    // states cancel it.
                    it.ivStatusGain.setSvgaAssetsPath(
                        assetsPath = "gift/live_gift_entrance.svga",
                        c = object : SimpleSVGACallback() {},
                        isLoop = true,
                    )
                }
            }
            3 -> {
                view?.let {
                    it.ivStatus.visibility = VISIBLE
                    it.ivStatusGain.visibility = GONE
                    it.ivStatusGain.cancel()
                    it.ivStatus.loadImage(com.dorbetia.live.R.drawable.live_gift_wall_award_status_done
                    )
                }
            }
        }

        // The listener is replaced on each call and captures this award object; it is set even for
        // status values not handled above.
        view?.root?.setOnClickListener {
            onAwardClickListener?.invoke(award)
        }
    }

    @SuppressLint("SetTextIl8n")
    fun updateDoneAwardStatus(awardId: Int) {
        // Every award with the matching id is marked, not only the first.
        giftAwards?.forEach { award ->
            if (award.id == awardId) {
                // 礼物状态1.不可领取 2.可领取 3.已领取
                award.awardItem.status = 3
                // 作者的view
                if (isSelf) {
                    updateAwardStatus(award)
                }
            }
        }
    }

    /**
     * True when any kept award is claimable; a null or empty list gives false.
     */
    fun isReceiveAble(): Boolean {
        var exist = false
        giftAwards?.forEach { award ->
            if (award.awardItem.status == 2) {
                exist = true
            }
        }

        return exist
    }
}
