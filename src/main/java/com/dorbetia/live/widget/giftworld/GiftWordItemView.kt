/*
 * Shows one gift-world banner. It loads the SVGA animation, background and action icon, then fills
 * a horizontal RecyclerView marquee from either rich `contents` or plain `texts`. While it fills
 * the marquee it adds up the pixel width of every item in `contentTotalWidth`. `startMarquee` uses
 * that total once the list is measured, and it should be called after `updateView`. A click on the
 * action area passes the current gift's action url to the callback set through `setOnActionClick`.
 */
package com.dorbetia.live.widget.giftworld

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.sp
import com.dorbetia.android.utils.spf
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.bean.WorldText
import com.dorbetia.live.databinding.ItemGiftWorldBinding
import com.dorbetia.live.widget.marquee.MarqueeAdapter
import com.dorbetia.live.widget.marquee.bean.MarqueeBean
import com.dorbetia.sawa.base.extension.layoutInflater

class GiftWordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated lazily, but the `binding.root` access in `init` forces inflation at construction,
     * so the child views exist from the start and are attached to this layout.
     */
    private val binding by lazy { ItemGiftWorldBinding.inflate(layoutInflater, this, true) }
    /**
     * The gift last passed to `updateView`; the click listener reads its action url at click time.
     */
    private var mWorldGift: WorldGift? = null
    /**
     * Clicks that arrive before `setOnActionClick` is called are ignored through the
     * `isInitialized` check in `init`.
     */
    private lateinit var onActionClick: (url: String) -> Unit
    /**
     * Total pixel width of all marquee items plus their paddings. Each init*Marquee call resets
     * and rebuilds it, and `startMarquee` compares it with the list's measured width.
     */
    var contentTotalWidth = 0

    /**
     * Non-null `contents` always take priority; `texts` are used only when `contents` is null.
     * Returns the binding so callers can reach the child views.
     */
    fun updateView(worldGift: WorldGift): ItemGiftWorldBinding {
        binding.apply {
            mWorldGift = worldGift
            ivAnimView.load(worldGift.versionSvga, true, QiniuUtils.WIDTH_300)
            ivBg.loadImage(worldGift.bg)
            ivAction.loadImage(QiniuUtils.getVersionUrl(worldGift.action.icon, QiniuUtils.WIDTH_50))
            when (val contents = worldGift.contents) {
                null -> initTextMarquee(worldGift.texts)
                else -> initMarquee(contents)
            }
        }
        return binding
    }


    /**
     * Scrolls only the part that does not fit. For example, items totalling 350 px in a 300 px
     * list scroll by dx 50 over 7000 ms, and nothing moves when everything fits. Before the list
     * is measured, width is 0, so dx becomes the whole total.
     */
    fun startMarquee() {
        val width = binding.rvMarquee.measuredWidth
        if (contentTotalWidth > width) {
            binding.rvMarquee.startSmooth(
                dx = contentTotalWidth - width,
                time = 7000
            )
        }
    }

    /**
     * Plain-text path. Each text is measured with the paint it is drawn with (13 sp, plus the
     * current title typeface when one is set), so the sum matches the rendered row. Paddings are 0
     * here and add nothing to the total.
     */
    private fun initTextMarquee(texts: List<WorldText>) {
        contentTotalWidth = 0
        val adapter = MarqueeAdapter()
        var isFirst = true
        for (text in texts) {
            var textStr = text.content
            if (isFirst) {
                //1.首行需要去除换行
                textStr = text.content.trimStart().toString()
                isFirst = false
            }
            //2．计算宽度
            val singleTextWidth = TextPaint().apply {
                textSize = 13.spf
                TypeFaceHelper.getCurrentTitleTypeface()?.let {
                    typeface = it
                }
            }.measureText(textStr).toInt()
            contentTotalWidth += singleTextWidth
            //3．添加到Adapter
            adapter.appendText(
                text = textStr,
                textColor = text.color,
                textSize = 13f,
                isBorder = text.bolder,
                paddingLeft = 0,
                paddingRight = 0
            )
        }
        binding.rvMarquee.apply {
            // Only this path sets `canConsumeTouchEvent`; the `contents` path leaves it unchanged.
            canConsumeTouchEvent = false
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            // The same RecyclerView is reused for every gift, so it is reset to the first item.
            scrollToPosition(0)
        }
    }

    /**
     * Rich path. Type 2 entries are images and every other type is text. An entry whose matching
     * bean is null is skipped and adds no width.
     */
    private fun initMarquee(contents: List<MarqueeBean>) {
        contentTotalWidth = 0
        val adapter = MarqueeAdapter()
        for (content in contents) {
            if (content.type == 2) { //图片
                content.imageBean?.let { imgBean ->
                    contentTotalWidth += imgBean.width + imgBean.paddingLeft + imgBean.paddingRight
                    adapter.appendImage(
                        url = imgBean.url,
                        width = imgBean.width,
                        height = imgBean.height,
                        paddingLeft = imgBean.paddingLeft,
                        paddingRight = imgBean.paddingRight,
                        isCircle = imgBean.isCircle
                    )
                }
            } else {
                content.textBean?.let { textBean ->
                    val width = if (textBean.textSize != 0f) textBean.textSize else 13f
                    val color =
                        if (textBean.textColor == null || textBean.text.isBlank()) "#ffffff" else textBean.textColor

                    //计算宽度
                    val singleTextWidth = TextPaint().apply {
                        textSize = width.sp.toFloat()
                        TypeFaceHelper.getCurrentTitleTypeface()?.let {
                            typeface = it
                        }
                    }.measureText(textBean.text).toInt()

                    contentTotalWidth += singleTextWidth + textBean.paddingLeft + textBean.paddingRight

                    //添加到Adapter
                    adapter.appendText(
                        text = textBean.text,
                        textColor = color,
                        textSize = width,
                        isBorder = textBean.isBorder,
                        paddingLeft = textBean.paddingLeft,
                        paddingRight = textBean.paddingRight
                    )
                }
            }
        }

        binding.rvMarquee.apply {
            // `reverseLayout` is true for every language other than `Language.ZH`; the plain-text
            // path never reverses.
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                MultiLanguage.getLanguage() != Language.ZH
            )
            this.adapter = adapter
            scrollToPosition(0)
        }
    }

    fun setOnActionClick(onActionClick: (url: String) -> Unit) {
        this.onActionClick = onActionClick
    }

    init {
        binding.root
        // Nothing happens if there is no callback, gift, action or url.
        binding.flAction.setOnClickListener {
            if (::onActionClick.isInitialized) {
                mWorldGift?.let {
                    it.action?.url?.let { url ->
                        onActionClick.invoke(url)
                    }
                }
            }

        }
    }
}
