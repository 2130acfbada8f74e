/*
 * Renders a row with a title, an optional subtitle, a trailing description, a trailing arrow and a
 * leading icon inside this ConstraintLayout. Each constructor inflates the same binding into this
 * view, paints a white background and sets a foreground drawable. Setters write to one bound child
 * and return this for chaining. reset() hides the optional parts, so a reused row starts from a
 * known visibility state.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.live.base.databinding.CommonItemRegularTitleSubtitleBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.sawa.base.extension.getDrawable

/**
 * 常规Item
 */
class CommonRegularItemView: ConstraintLayout {
    private val binding: CommonItemRegularTitleSubtitleBinding

    constructor(context: Context) : super(context) {
        // This two-argument inflate adds the layout's views to this ConstraintLayout. The
        // background is set after super has read attrs, so it overrides any background given in
        // XML.
        binding = CommonItemRegularTitleSubtitleBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(com.dorbetia.base.library.R.color.white)
        // 设置波纹高亮
        foreground = getDrawable(com.dorbetia.resource.R.drawable.sl_foreground_main_color)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CommonItemRegularTitleSubtitleBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(com.dorbetia.base.library.R.color.white)
        // 设置波纹高亮
        foreground = getDrawable(com.dorbetia.resource.R.drawable.sl_foreground_main_color)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = CommonItemRegularTitleSubtitleBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(com.dorbetia.base.library.R.color.white)
        // 设置波纹高亮
        foreground = getDrawable(com.dorbetia.resource.R.drawable.sl_foreground_main_color)
    }

    /**
     * 设置标题
     */
    fun title(title: String): CommonRegularItemView {
        binding.tvTitle.text = title
        return this
    }

    /**
     * 设置标题颜色
     */
    fun titleColor(color: Int): CommonRegularItemView {
        binding.tvTitle.setTextColor(color)
        return this
    }

    /**
     * 设置副标题
     */
    fun subtitle(subtitle: String): CommonRegularItemView {
        binding.tvSubtitle.text = subtitle
        return this
    }

    /**
     * 设置副标题颜色
     */
    fun subtitleColor(color: Int): CommonRegularItemView {
        binding.tvSubtitle.setTextColor(color)
        return this
    }

    /**
     * 控制副标题显示隐藏
     */
    fun subtitleShowGone(show: Boolean): CommonRegularItemView {
        binding.tvSubtitle.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置末尾描述
     */
    fun endDesc(text: String): CommonRegularItemView {
        binding.tvEndDesc.text = text
        return this
    }

    /**
     * 设置末尾描述颜色
     */
    fun endDescColor(color: Int): CommonRegularItemView {
        binding.tvEndDesc.setTextColor(color)
        return this
    }

    /**
     * 设置末尾描述背景
     */
    fun endDescBackground(background: Drawable?): CommonRegularItemView {
        // Accepts null, which clears any background on the trailing description.
        binding.tvEndDesc.background = background
        return this
    }

    /**
     * 控制末尾描述显示隐藏
     */
    fun endDescShowGone(show: Boolean): CommonRegularItemView {
        binding.tvEndDesc.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 控制箭头显示隐藏
     */
    fun arrowShowGone(show: Boolean): CommonRegularItemView {
        binding.ivArrow.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置起始Icon Res ID
     */
    fun startIcon(resId: Int): CommonRegularItemView {
        // Neither startIcon overload changes visibility, so after reset() the icon stays hidden
        // until startIconShowGone(true) is called.
        binding.ivIcon.setImageResource(resId)
        return this
    }

    /**
     * 设置起始Icon Url
     */
    fun startIcon(url: String): CommonRegularItemView {
        binding.ivIcon.loadImage(url)
        return this
    }

    /**
     * 控制起始Icon显示隐藏
     */
    fun startIconShowGone(show: Boolean): CommonRegularItemView {
        binding.ivIcon.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 重置默认状态，只显示标题与箭头
     */
    fun reset() {
        // Only toggles visibility. Texts, colors, the icon and the end background stay set and
        // reappear when those parts are shown again. It returns Unit, so nothing can be chained
        // after it.
        subtitleShowGone(false)
        endDescShowGone(false)
        startIconShowGone(false)
        arrowShowGone(true)
    }
}
