/*
 * Shows a short gift description in one of two modes: a text pill on a gradient beside an animated
 * gift thumbnail, or a single image icon. Tapping it opens the item's url in a web dialog.
 * setGiftDescItem stores the item and picks the mode. The click handler and giftId both read that
 * stored item, and clear() drops it.
 */
package com.dorbetia.live.gift.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.ext.getToColors
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.gift.GiftDescItem
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.databinding.ViewGiftDescBinding
import com.dorbetia.live.web.WebHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftDescView : FrameLayout {
    companion object {
        /**
         * Two-color gradient used behind the text when the item supplies no bgColors.
         */
        private val defaultColors = intArrayOf(
            Color.parseColor("#b528cc"),
            Color.parseColor("#5214ff")
        )
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Root and viewClick share one handler. The binding already exists here because property
        // initializers run right after the super call, before this body.
        listOf(binding.root, binding.viewClick).forEach {
            it.setOnClickListener { view ->
                giftDescItem?.let {
                    WebHelper.openWebDialogFragment(
                        context,
                        path = it.url,
                        heightP = 70,
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
        binding.ivAnimIcon.from = "GiftDescView"
        binding.ivAnimIcon.scaleType = ImageView.ScaleType.FIT_END
        // In dev builds only, a long press replaces the text with a fixed long string. Other
        // builds set no long-click handler.
        if (DevConstants.isDevBuild) {
            binding.tvText.setOnLongClickListener {
                binding.tvText.text = "超长文案超长文案超长文案超长文案超长文案超长文案"
                true
            }
        }
    }

    private val binding = ViewGiftDescBinding.inflate(LayoutInflater.from(context), this, true)
    private var giftDescItem: GiftDescItem? = null

    val giftId: Int
        get() = giftDescItem?.giftId ?: -1

    fun clear() {
        giftDescItem = null
    }

    fun setGiftDescItem(gift: Gift, item: GiftDescItem) {
        giftDescItem = item
        // An empty icon selects text mode. Any non-empty icon switches to icon mode and leaves
        // ivAnimView untouched.
        if (item.icon.isEmpty()) {
            binding.layoutText.isVisible = true
            binding.layoutIcon.isVisible = false
            binding.tvText.text = item.text
            val colors = if (item.bgColors.isNotEmpty()) {
                item.bgColors.getToColors()
            } else {
                defaultColors
            }
            binding.tvText.background =
                DrawableUtils.getGradientDrawable(colors, 13.dp)
            // If the thumb type matches neither branch, ivAnimView keeps whatever it showed
            // before.
            when (gift.animThumbType) {
                GiftAnimType.SVGA -> {
                    val svgaFile = GiftDownloadUtils.getGiftAnimThumbFile(gift, GiftAnimType.SVGA)
                    // The local SVGA file is used only if it exists and is non-empty. A missing or
                    // zero-byte file falls back to the gift's icon URL at the WIDTH_100 option.
                    if (svgaFile != null && svgaFile.exists() && svgaFile.length() > 0) {
                        binding.ivAnimView.load(svgaFile)
                    } else {
                        binding.ivAnimView.load(
                            gift.icon,
                            qiniuVersion = QiniuUtils.WIDTH_100
                        )
                    }
                }
                GiftAnimType.MP4 -> {
                    val mp4File = GiftDownloadUtils.getGiftThumbMp4File(gift)
                    // Same rule for the MP4 thumbnail: only an existing, non-empty file is loaded,
                    // otherwise the static icon is used.
                    if (mp4File != null && mp4File.exists() && mp4File.length() > 0) {
                        binding.ivAnimView.load(
                            mp4File
                        )
                    } else {
                        binding.ivAnimView.load(
                            gift.icon,
                            qiniuVersion = QiniuUtils.WIDTH_100
                        )
                    }
                }
            }
        } else {
            binding.layoutText.isVisible = false
            binding.layoutIcon.isVisible = true
            // Loads at the larger WIDTH_300 option into ivAnimIcon, which was set to FIT_END in
            // the constructor.
            binding.ivAnimIcon.load(
                item.icon,
                qiniuVersion = QiniuUtils.WIDTH_300
            )
        }
    }

}
