/*
 * Builds the row views for gift danmu from Danmu beans. getView reuses a row through the binding
 * kept in its root tag, then fills in the combo count, the merged text, the gift animation or
 * icon, the avatar and the gradient background. combindTexts merges the text. It turns each
 * DanmuText into font-tagged HTML with toHtmlText, fills format placeholders with the child texts,
 * and parses the result as HTML. getSingleLineHeight measures a detached row so the layout can be
 * sized without binding any data.
 */
package com.dorbetia.live.widget.giftdanmu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.text.HtmlTagHandler
import com.dorbetia.live.base.utils.text.SpannbleUtils
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.live_room.Danmu
import com.dorbetia.live.bean.live_room.DanmuText
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.databinding.ItemLiveRoomDanmuBinding
import com.dorbetia.sawa.base.extension.getMarginLayoutParams

/**
 * 弹幕 Adapter
 */
class DanmuAdapter(val context: Context) : XAdapter2<Danmu>() {
    /**
     * Only view type 0 is reported, so every row shares the item_live_room_danmu layout.
     */
    override fun getViewTypeArray(): IntArray = intArrayOf(0)

    override fun getSingleLineHeight(): Int {
        // The row is inflated with no parent and measured with spec 0, which is UNSPECIFIED mode.
        // The height is therefore the layout's natural wrap-content height.
        val view = LayoutInflater.from(context).inflate(R.layout.item_live_room_danmu, null)
        view.measure(0, 0)
        return view.measuredHeight
    }

    override fun getView(danmu: Danmu, convertView: View?): View {
        // A new row stores its binding in root.tag. The cast in the else branch assumes every
        // convertView was created here.
        val binding = if (convertView == null) {
            ItemLiveRoomDanmuBinding.inflate(LayoutInflater.from(context)).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as ItemLiveRoomDanmuBinding
        }
        // 连击个数
        danmu.combo?.let {
            binding.rlComboDanmu.visibility = View.VISIBLE
            binding.tvComboDanmu.text = "x$it"
            binding.tvComboDanmu2.text = "x$it"
        } ?: run {
            binding.rlComboDanmu.visibility = View.GONE
        }

        binding.tvGiftDanmu.text = combindTexts(danmu)
        // Chinese text is laid out left to right, and every other language right to left.
        if (MultiLanguage.getLanguage() == Language.ZH) {
            binding.tvGiftDanmu.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            binding.tvGiftDanmu.textDirection = View.TEXT_DIRECTION_RTL
        }
        // 禁止跑马灯
        binding.tvGiftDanmu.setMarqueeEnable(false)

        // Rows are reused, so both branches must set the visibility, max width, padding and icon
        // margin. Otherwise a recycled row keeps the previous danmu's values. Without a gift the
        // text may be up to 213dp wide with padding 27/10. With a gift it is limited to 134dp with
        // padding 32/8 and a 4dp icon margin.
        if (danmu.gift == null) {
            binding.ivAnimView.visibility = View.INVISIBLE
            // The animation is stopped so a recycled row does not keep playing the previous gift.
            binding.ivAnimView.cancel()
            binding.tvGiftDanmu.maxWidth = getDp(213)
            binding.flContent.run {
                setPaddingRelative(
                    getDp(27), paddingTop, getDp(10), paddingBottom)
            }
            binding.iconContainer.getMarginLayoutParams().run {
                marginStart = 0
                // Assigning the layout params again makes the view apply the changed margin.
                binding.iconContainer.layoutParams = binding.iconContainer.getMarginLayoutParams()
            }
        } else {
            binding.ivAnimView.visibility = View.VISIBLE
            danmu.gift?.let { gift ->
                GiftDownloadUtils.getGiftAnimThumbFile(gift)?.takeIf { it.exists() }?.let {
                    when (gift.animThumbType) {
                        GiftAnimType.SVGA -> {
                            binding.ivAnimView.load(it, loop = true)
                        }
                        GiftAnimType.MP4 -> {
                            binding.ivAnimView.load(it, loop = true)
                        }
                    }
                } ?: run {
                    binding.ivAnimView.load(gift.icon, qiniuVersion = QiniuUtils.WIDTH_200)
                }
            }

            binding.tvGiftDanmu.maxWidth = getDp(134)
            binding.flContent.run {
                setPaddingRelative(
                    getDp(32), paddingTop, getDp(8), paddingBottom)
            }
            binding.iconContainer.getMarginLayoutParams().run {
                marginStart = getDp(4)
                binding.iconContainer.layoutParams = binding.iconContainer.getMarginLayoutParams()
            }
        }

        // The avatar is shown only for a non-empty icon. A non-empty headdress is passed as the
        // pendant over it.
        if (danmu.icon.isNotNullOrEmpty()) {
            binding.avatar.visibility = View.VISIBLE
            if (danmu.headdress.isNotNullOrEmpty()) {
                binding.avatar.load(danmu.icon, pendantUrl = danmu.headdress)  // 头像
            } else {
                binding.avatar.load(danmu.icon)  // 头像
            }
        } else {
            binding.avatar.visibility = View.GONE
        }

        // Color.parseColor throws on a malformed color string. The catch then restores the default
        // shape_gift_danmu_bg background and clears the stroke layer, as in the no-bg case.
        try {
            danmu.bg?.let { bgBean ->
                val background = GradientDrawable().apply {
                    colors = intArrayOf(
                        Color.parseColor(bgBean.startColor),
                        Color.parseColor(bgBean.endColor)
                    )
                    cornerRadius = getDpf(bgBean.radius)  // 圆角
                    orientation = Utils.angleToDrawableOrientation(bgBean.angle)
                }

                // The stroke is a separate gradient on flContentStroke. It reuses the bg radius so
                // its corners match the content background.
                danmu.stroke?.let { stroke ->
                    val strokeBackground = GradientDrawable().apply {
                        colors = intArrayOf(
                            Color.parseColor(stroke.startColor),
                            Color.parseColor(stroke.endColor)
                        )
                        cornerRadius = getDpf(bgBean.radius)  // 圆角
                        orientation = Utils.angleToDrawableOrientation(stroke.angle)
                    }
                    background.setStroke(getDp(stroke.width), Color.TRANSPARENT)
                    binding.flContentStroke.background = strokeBackground
                } ?: run {
                    binding.flContentStroke.background = null
                }
                binding.flContent.background = background
            } ?: run {
                binding.flContent.setBackgroundResource(R.drawable.shape_gift_danmu_bg)
                binding.flContentStroke.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.flContent.setBackgroundResource(R.drawable.shape_gift_danmu_bg)
            binding.flContentStroke.background = null
        }
        return binding.root
    }



    private fun toHtmlText(text: DanmuText) : String {
        return try {
            // The parse result is discarded; it only checks the color. "#FF0000" with "Hi" gives
            // <font color="#FF0000">Hi</font>, while an unparsable color returns the bare content.
            // The content is inserted unescaped, so any tags it holds are parsed too.
            Color.parseColor(text.color)   // check color
            "<font color=\"${text.color}\">${text.content}</font>"
        } catch (e: Exception) {
            e.printStackTrace()
            text.content
        }
    }

    /**
     * 解析并合并 texts
     */
    private fun combindTexts(danmu: Danmu) : CharSequence {
        // A piece with a ready-made charSequence is appended as is. Otherwise the piece's own HTML
        // becomes a format string and its child texts' HTML become the arguments. For example,
        // content "%s sent %s" with two children yields both children colored inside the parent's
        // color.
        val ret = SpannableStringBuilder()
        danmu.texts.forEach { text ->
            (ret.length - 1).coerceAtLeast(0)
            if (text.charSequence.isNotNullOrEmpty()) {
                ret.append(text.charSequence)
            } else {
                try {
                    // String.format throws if the placeholders and the child count disagree. The
                    // catch then drops only this piece.
                    val htmlString = String.format(
                        toHtmlText(text),
                        *text.texts.map { toHtmlText(it) }.toTypedArray())
                    val spannableString = SpannableStringBuilder()
                    spannableString.append(
                        Html.fromHtml(
                            htmlString,
                            null,
                            HtmlTagHandler("font")
                        )
                    )
                    val resultText = SpannbleUtils.reverseSpans(spannableString)
                    L.d(TAG) {
                        "combindTexts: $htmlString"
                    }
                    ret.append(resultText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A space follows every piece, even a dropped one, so any non-empty list yields a
            // trailing space. An empty list yields an empty result.
            ret.append(" ")
        }
        return ret
    }

    companion object {
        /**
         * Tag for the debug log of the built HTML.
         */
        const val TAG = "DanmuAdapter"
    }
}
