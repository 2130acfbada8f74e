/*
 * A grid cell that shows one gift's icon, price, fan-level lock, tag and stock badge, and animates
 * it into a selected state: the icon grows and lifts, a background fades in, the price slides up
 * and a count stepper pops out. bind stores the item, gift and panel id that the click, stepper
 * and animation code later read, and it can queue a selection after the next layout pass. Clicks
 * go through onClickGift, and the listener's answer decides whether startAnim runs. reset, run on
 * detach, undoes the selected state, and onAttachedToWindow replays it if the listener still
 * reports the gift as selected.
 */
package com.dorbetia.live.gift.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.gift.GiftItem
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.databinding.ViewGiftItemBinding
import com.dorbetia.live.gift.GiftUtils
import com.dorbetia.live.gift.SpringInterpolator
import com.dorbetia.live.widget.dialog.gift.GiftSvgaPreviewDialog
import com.dorbetia.live.widget.dialog.gift.Mp4GiftPreviewPopup
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.bumptech.glide.Glide
import com.google.gson.Gson

/**
 * Desc: 礼物列表中礼物item，以及点击item之后礼物背景动画
 */
class GiftItemView constructor(
    context: Context,
    val placeHolderDrawable: Drawable? = null
) : FrameLayout(context) {

    /**
     * Inflated with attachToParent false because init adds the root itself; the first access
     * happens in init, so inflation takes place at construction.
     */
    private val binding: ViewGiftItemBinding by lazy {
        ViewGiftItemBinding.inflate(layoutInflater, this, false)
    }
    var listener: GiftPanelView.OnItemClickListener? = null
    private var gift: Gift? = null
    private var item: GiftItem? = null
    /**
     * Shared between the long-touch callbacks and the per-frame repeat in updateGiftCountAnim;
     * setting it to true ends the repeat, and reset sets it as well.
     */
    private var stopLongAnim = false
    private val giftDAO = GiftDAO()
    /**
     * Holds the running selection animation so cancelAnim can stop it before a new one starts or
     * when the view is reset.
     */
    private var animSet: AnimatorSet? = null
    /**
     * Count chosen with the stepper, kept between 1 and 1000 and reset to 1 by reset.
     */
    internal var giftCount = 1
    /**
     * Stays -1 until bind stores the panel that this cell belongs to.
     */
    private var panelId = -1

    init {
        addView(binding.root)
        initViews()
    }

    private fun initViews() = binding.apply {
        // 设置数字类Typeface
        tvPrice.typeface = TypeFaceHelper.currentNumberTypeface
        tvGiftCount.typeface = TypeFaceHelper.currentNumberTypeface
        tvLockLevel.typeface = TypeFaceHelper.currentNumberTypeface
        tvPacketGiftCount.typeface = TypeFaceHelper.currentNumberTypeface

        ivGift.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            }
        })

        // The long-press data dialog is attached only in debug builds.
        if (DevConstants.DEBUG) {
            debugView()
        }
    }

    /**
     * Runs at the end of every bind and replaces the click and touch listeners, so rebinding never
     * stacks handlers.
     */
    private fun bindListener() = binding.run {
        layoutContent.setOnClickListener {
            onClickGift("layout_content.onClick")
            // Reference check: the view still holds the placeholder instance, so the real icon
            // never replaced it; the click retries the 200-wide icon URL after the normal click
            // handling.
            if (placeHolderDrawable != null && ivGift.drawable == placeHolderDrawable) {
                gift?.let { gift ->
                    if (!gift.isDefaultGift()) {
                        // 如果是占位图，点击后强制重新加载
                        val url = QiniuUtils.getVersionUrl(gift.icon, QiniuUtils.WIDTH_200)
                        Glide.with(ivGift)
                            .load(url)
                            .placeholder(placeHolderDrawable)
                            .into(ivGift)
                    }
                }
            }
        }
        // A short tap steps the count once, while a long touch starts a repeat that runs until
        // onLongTouchEnd sets stopLongAnim.
        ivIncrease.listener = object : TouchImageView.OnTouchListener {
            override fun onClick(v: View) {
                updateGiftCountAnim(
                    isIncrease = true,
                    isLongClick = false
                )
            }

            override fun onLongTouchStart(v: View) {
                // Cleared first because the previous long touch ended by setting it true, which
                // would make the new repeat return at once.
                stopLongAnim = false
                updateGiftCountAnim(isIncrease = true, isLongClick = true)
            }

            override fun onLongTouchEnd(v: View) {
                stopLongAnim = true
            }
        }
        ivDecrease.listener = object : TouchImageView.OnTouchListener {
            override fun onClick(v: View) {
                updateGiftCountAnim(
                    isIncrease = false,
                    isLongClick = false
                )
            }

            override fun onLongTouchStart(v: View) {
                stopLongAnim = false
                updateGiftCountAnim(isIncrease = false, isLongClick = true)
            }

            override fun onLongTouchEnd(v: View) {
                stopLongAnim = true
            }
        }
    }

    /**
     * Computes the next count and reports it. For example, at 1000 an increase stays at 1000, and
     * at 1 a decrease stays at 1. For a packet gift with a stock of 3, moving from 3 to 4 is cut
     * back to 3; a stock of 0 still yields 1.
     */
    private fun updateGiftCountAnim(isIncrease: Boolean, isLongClick: Boolean) {
        val gift = gift ?: return
        // Drops a repeat step that was already queued on the frame when the touch ended.
        if (stopLongAnim && isLongClick) {
            return
        }
        val lastCount = giftCount
        giftCount = if (isIncrease) {
            (giftCount + 1).coerceAtMost(1000) //礼物连击数最多1000
        } else {
            (giftCount - 1).coerceAtLeast(1) //最少1
        }
        if (gift.isPacketGift) {
            val packetGiftCount = giftDAO.getPacketGiftCount(gift.id)
            if (giftCount > packetGiftCount) {
                giftCount = packetGiftCount.coerceAtLeast(1)
            }
        }
        // An unchanged count returns before notifying the listener, which also ends a long-press
        // repeat at a limit.
        if (lastCount == giftCount) return

        updateGiftCount(giftCount)

        // Each repeat is posted to the next animation frame on the count text, so holding steps
        // about once per frame.
        if (isLongClick) {
            ViewCompat.postOnAnimation(binding.tvGiftCount) {
                if (!stopLongAnim) {
                    updateGiftCountAnim(isIncrease, isLongClick)
                }
            }
        }
    }

    /**
     * Shows the count, reports the giftCount field to the listener, and swaps in the disabled
     * decrease icon at 1 or below.
     */
    private fun updateGiftCount(count: Int) = binding.run {
        tvGiftCount.text = count.toString()
        listener?.onUpdateCount(giftCount)

        if (count <= 1) {
            ivDecrease.setImageResource(R.drawable.live_gift_decrease_disable)
        } else {
            ivDecrease.setImageResource(R.drawable.live_gift_decrease)
        }
    }

    /**
     * The fields are set first because the click handlers, startAnim and updateGift all read them
     * later.
     */
    fun bind(item: GiftItem, panelId: Int, tag: String) = binding.run {
        val gift = item.gift
        this@GiftItemView.item = item
        this@GiftItemView.gift = gift
        this@GiftItemView.panelId = panelId

        // Id -100 shows the bundled send-red-paper drawable and text instead of an icon and a
        // price.
        if (gift.id == -100) {
            val path = com.dorbetia.live.redpacket.R.drawable.live_icon_redpaper_send
            Glide.with(ivGift)
                .load(path)
                .into(ivGift)
            layoutPrice.isVisible = false
            tvSendRedPaper.isVisible = true
        } else {
            // A drawable preloaded for this icon key is used directly; otherwise the 200-wide
            // versioned URL loads with the placeholder, which the click handler compares against.
            val preLoadUrl = GiftUtils.preloadDrawable[gift.icon] as Drawable?
            if (preLoadUrl != null) {
                Glide.with(ivGift)
                    .load(preLoadUrl)
                    .into(ivGift)
            } else {
                val url = QiniuUtils.getVersionUrl(gift.icon, QiniuUtils.WIDTH_200)
                Glide.with(ivGift)
                    .load(url)
                    .placeholder(placeHolderDrawable)
                    .into(ivGift)
            }
            tvPrice.text = gift.price.toString()
            layoutPrice.isVisible = true
            tvSendRedPaper.isVisible = false
        }

        // Panel 19 never shows the fan-level lock.
        if (panelId == 19) {
            tvLockLevel.isVisible = false
        } else {
            if (gift.fansLevel > 0) {
                tvLockLevel.isVisible = true
                tvLockLevel.text = "lv.${gift.fansLevel}"
            } else {
                tvLockLevel.isVisible = false
            }
        }

        // In panel 19 the badge shows the free gift's unused count when the free gift matches this
        // id, otherwise the packet stock, and it hides the price.
        if (!gift.isDefaultGift() && panelId == 19) {
            val freeGift: FreeGift? = giftDAO.getFreeGift()
            if (freeGift != null && freeGift.giftId == gift.id) {
                freeGift.unusedCount // 免费提礼物物
            } else {
                giftDAO.getPacketGiftCount(gift.id) // 背包礼物
            }.let {
                tvPacketGiftCount.text = it.toString()
                // One digit, for example 7, gets a fixed 13dp width with no padding; 12 or more
                // gets wrap-content with 2dp side padding.
                if (it < 10) {
                    tvPacketGiftCount.layoutParams.width = 13.dp
                    tvPacketGiftCount.setPadding(0, 0, 0, 0)
                } else {
                    tvPacketGiftCount.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    val padding = 2.dp
                    tvPacketGiftCount.setPadding(padding, 0, padding, 0)
                }
                tvPacketGiftCount.isVisible = true
                layoutPrice.isVisible = false
            }
        } else {
            tvPacketGiftCount.isVisible = false
        }

        // The tag image is shown only for gifts with no fan level, a non-empty tag and no packet
        // flag.
        if (gift.fansLevel > 0 || TextUtils.isEmpty(gift.tag) || gift.isPacketGift) {
            ivTag.isVisible = false
        } else {
            ivTag.isVisible = true
            ivTag.loadImage(gift.tag)
        }

        // An expected panel of -1 matches any panel.
        val expectPanelMatch = GiftUtils.expectPanelId == -1 || panelId == GiftUtils.expectPanelId
        if (item.isSelected && expectPanelMatch) {
            // startAnim reads layoutParams.width and the child tops, so selection waits for a
            // layout pass; the listener removes itself so it fires once per bind.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    //测量绘制完再来播放动画
                    onClickGift("$tag-bind")
                }
            })
        }
        bindListener()
    }

    /**
     * Rebinds with the stored panel id only when this cell holds the given gift id, and returns
     * whether it did.
     */
    fun updateGift(giftId: Int): Boolean {
        val item = item
        val matched = item != null && item.gift.id == giftId
        if (matched) {
            bind(item!!, panelId, "updateGift")
            return true
        }
        return false
    }

    /**
     * @param key 点击的来源
     */
    private fun onClickGift(key: String) {
        // Default gifts go to onClickDefaultGift with no animation. For other gifts the listener's
        // onItemClick result decides: true plays startAnim, while false, or no listener, only
        // reveals the background for id -100.
        val gift = gift ?: return
        L.d(TAG) {
            "onClickGift: $key: [gift.id=${gift.id}, isDefaultGift=${gift.isDefaultGift()}]"
        }
        if (gift.isDefaultGift()) {
            listener?.onClickDefaultGift()
        } else {
            val handle = listener?.onItemClick(this, gift) ?: false
            if (handle) {
                startAnim(gift)
            } else {
                if (gift.id == -100 && binding.viewBg.visibility != VISIBLE) {
                    binding.viewBg.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Cancels any previous set first, so two sets never drive the same properties.
     */
    private fun startAnim(gift: Gift) = binding.run {
        cancelAnim()
        // reset() hides the count and the background; the selection shows them again.
        layoutGiftCount.isVisible = true
        viewBg.visibility = VISIBLE

        //选中后的放大计算
        val iconWidth = layoutParams.width - 24.dp
        val scaleFactor = 1f * (layoutParams.width - 16.dp) / iconWidth
        // Lifts the icon until its top sits about 10dp below the cell's top, before scaling is
        // applied.
        val translationY = ivGift.top + layoutContent.top - 10.dp

        val priceTranY = 19.dp

        //选中效果动画
        var ivAnimTarget: View = binding.ivAnim
        // A thumb file is used only when it exists and is non-empty; png, jpg and webp load as
        // still images, and other files play according to animThumbType.
        val file = GiftDownloadUtils.getGiftAnimThumbFile(gift)
        val isFileExist = file?.let { it.exists() && it.length() > 0 } ?: false
        L.i(TAG) { "startAnim, isFileExist: $isFileExist" }
        if (file != null && isFileExist) {
            val filePath = file.absolutePath
            L.i(TAG) { "startAnim, filePath: $filePath" }
            if (filePath.endsWith(".png") ||
                filePath.endsWith(".jpg") ||
                filePath.endsWith(".webp")
            ) {
                binding.animView.loadImage(filePath)
            } else {
                when (gift.animThumbType) {
                    GiftAnimType.SVGA -> binding.animView.playSvga(file, true)
                    GiftAnimType.MP4 -> binding.animView.playMp4OnRecyclerView(file, true)
                }
            }
            ivAnimTarget = binding.animView
            // animView stays invisible during the move and is shown only once the animation ends.
            binding.animView.visibility = INVISIBLE
        } else {
            // Without a thumb file, ivAnim copies the icon's current drawable and becomes the
            // moving view.
            ivAnim.setImageDrawable(ivGift?.drawable)
        }

        val animSet = AnimatorSet()

        val animIcon = ObjectAnimator.ofPropertyValuesHolder(
            ivAnimTarget,
            PropertyValuesHolder.ofFloat("scaleX", 1f, scaleFactor),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scaleFactor),
            PropertyValuesHolder.ofFloat("translationY", 0f, -translationY.toFloat())
        )
        // Only the icon takes the spring curve over 1000ms; the other three run for 150ms, so they
        // settle while the icon is still springing.
        animIcon.interpolator = SpringInterpolator(0.3f) //加点回弹

        animIcon.duration = 1000

        val animBg = ObjectAnimator.ofFloat(viewBg, "alpha", 0f, 1f)

        val animPrice =
            ObjectAnimator.ofFloat(layoutPrice, "translationY", 0f, -priceTranY.toFloat())

        val animCount = ObjectAnimator.ofPropertyValuesHolder(
            binding.layoutGiftCount,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        )

        for (anim in listOf(
            animBg,
            animPrice,
            animCount
        )) {
            anim.duration = 150
        }

        animSet.playTogether(
            animIcon,
            animBg,
            animPrice,
            animCount
        )
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Android also calls onAnimationEnd after cancel(), so this block runs on cancelAnim
            // and reset too.
            override fun onAnimationEnd(animation: Animator) {
                // Resizes the target into a square as wide as the cell minus 8dp on each side,
                // keeping the scale and lift already applied.
                val itemWidth = layoutParams.width - 2 * 8.dp
                if (ivAnimTarget == binding.ivAnim) {
                    binding.ivAnim.visibility = VISIBLE
                }
                ivAnimTarget.updateLayoutParams<LayoutParams> {
                    width = itemWidth
                    height = itemWidth
                    if (ivAnimTarget == binding.animView) {
                        binding.animView.visibility = VISIBLE
                    }
                }
                (ivAnimTarget.parent as? ViewGroup)?.removeView(ivAnimTarget)
                binding.layoutContent.addView(ivAnimTarget, 0)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animSet.start()
        // Stored so a later cancelAnim can reach this set.
        this@GiftItemView.animSet = animSet
    }

    /**
     * Restores the unselected look: it stops any long-press repeat, cancels the animation, then
     * resets visibility, offsets and alpha, and sets the count back to 1 without notifying the
     * listener.
     */
    fun reset() = binding.run {
        stopLongAnim = true
        cancelAnim()
        layoutPrice.translationY = 0f
        layoutGiftCount.isVisible = false
        viewBg.visibility = GONE
        animView.cancel()
        animView.visibility = GONE
        ivAnim.visibility = GONE
        ivGift.visibility = VISIBLE
        ivTag.alpha = 1f
        tvLockLevel.alpha = 1f
        tvPacketGiftCount.alpha = 1f
        ivDecrease.setImageResource(R.drawable.live_gift_decrease_disable)
        giftCount = 1
        tvGiftCount.text = giftCount.toString()
    }

    private fun cancelAnim() {
        animSet?.cancel()
        animSet = null
    }

    /**
     * A cell that reattaches, for example after scrolling, replays its selection when the listener
     * still reports this gift; id -100 only gets its background back.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val gift = gift ?: return
        if (listener?.isSelectedGift(gift) == true) {
            if (gift.id == -100) {
                if (binding.viewBg.visibility != VISIBLE) {
                    binding.viewBg.visibility = VISIBLE
                }
            } else {
                startAnim(gift)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Runs before super, so a detached cell always leaves in the unselected state.
        reset()
        super.onDetachedFromWindow()
    }

    /**
     * Releases the images held by the icon, tag and animation views; the state fields keep their
     * values.
     */
    fun recycler() = binding.run {
        ivGift.clear()
        ivTag.clear()
        binding.animView.recycler()
        ivAnim.setImageDrawable(null)
    }

    /**
     * The debug long-press shows the item as JSON with one field per line. Positive previews the
     * full animation by animType, negative previews the thumb by animThumbType, and neutral shows
     * the class name with an option to rebind.
     */
    private fun debugView() {
        binding.layoutContent.setOnLongClickListener {
            MaterialDialog.Builder(it.context)
                .title(getStringGlobal(com.dorbetia.resource.R.string.live_detail_gift_data)) //礼物数据
                .content(Gson().toJson(item).replace(",", ",\n"))
                .positiveText("预览大图")
                .negativeText("预览小图")
                .neutralText("this")
                .onPositive { dialog, _ ->
                    gift?.let { gift ->
                        when (gift.animType) {
                            GiftAnimType.SVGA -> {
                                GiftSvgaPreviewDialog(dialog.context, gift).show()
                            }
                            GiftAnimType.MP4 -> {
                                Mp4GiftPreviewPopup(dialog.context, gift).show()
                            }
                        }

                    }
                }
                .onNegative { dialog, which ->
                    gift?.let { gift ->
                        when (gift.animThumbType) {
                            GiftAnimType.SVGA -> {
                                GiftSvgaPreviewDialog(
                                    context = dialog.context,
                                    gift = gift,
                                    thumb = true
                                ).show()
                            }
                            GiftAnimType.MP4 -> {
                                Mp4GiftPreviewPopup(
                                    context = dialog.context,
                                    gift = gift,
                                    thumb = true
                                ).show()
                            }
                        }
                    }
                }
                .onNeutral { dialog, which ->
                    MaterialDialog.Builder(it.context)
                        .content(javaClass.toString())
                        .positiveText("notifyItemChanged")
                        .onPositive { _, _ ->
                            bind(item!!, panelId, "debug.onNeutral")
                        }
                        .show()
                }
                .show()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    companion object {
        private const val TAG = "GiftItemView"
    }
}
