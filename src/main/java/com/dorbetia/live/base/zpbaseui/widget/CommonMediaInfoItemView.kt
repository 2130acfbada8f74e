/*
 * Renders one media row made of an avatar, a name, secondary text, bottom time text and a
 * verification icon, all held by a view binding inflated into this FrameLayout. Each constructor
 * inflates the same layout, so the item works whether it is created in code or from XML. Setters
 * write straight to the bound child views and return this, so calls can be chained in any order. A
 * later call overwrites an earlier one for the same child.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.base.databinding.CommonItemMediaInfoBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.BZAvatarView

/**
 * 媒体信息Item视图
 */
class CommonMediaInfoItemView: FrameLayout {
    /**
     * Assigned exactly once in whichever constructor runs; every method below reads it.
     */
    private val binding: CommonItemMediaInfoBinding
    constructor(context: Context) : super(context) {
        // Passing this with attachToRoot true adds the inflated views as children of this
        // FrameLayout; the other two constructors repeat the same call.
        binding = CommonItemMediaInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CommonItemMediaInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = CommonItemMediaInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 获取头像视图
     */
    fun avatar(): BZAvatarView {
        // Returns the avatar child itself rather than acting as a setter, so loading and styling
        // the avatar are left to the caller, and a chain ends here.
        return binding.bzivAvatar
    }

    /**
     * 设置名称
     */
    fun name(name: String): CommonMediaInfoItemView {
        binding.tvName.text = name
        return this
    }

    /**
     * 设置名称颜色
     */
    fun nameColor(color: Int): CommonMediaInfoItemView {
        binding.tvName.setTextColor(color)
        return this
    }

    /**
     * 设置副描述
     */
    fun description(desc: String): CommonMediaInfoItemView {
        binding.tvSecond.text = desc
        return this
    }

    /**
     * 设置描述颜色
     */
    fun descriptionColor(color: Int): CommonMediaInfoItemView {
        binding.tvSecond.setTextColor(color)
        return this
    }

    /**
     * 控制描述显示隐藏
     */
    fun descriptionShowGone(show: Boolean): CommonMediaInfoItemView {
        // Uses GONE rather than INVISIBLE, so the hidden text also gives up its layout space.
        binding.tvSecond.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置时间描述
     */
    fun timeContent(text: String): CommonMediaInfoItemView {
        binding.tvBottom.text = text
        return this
    }

    /**
     * 设置时间描述颜色
     */
    fun timeContentColor(color: Int): CommonMediaInfoItemView {
        binding.tvBottom.setTextColor(color)
        return this
    }

    /**
     * 控制时间描述显示隐藏
     */
    fun timeContentShowGone(show: Boolean): CommonMediaInfoItemView {
        binding.tvBottom.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置认证图标URL
     */
    fun verifyIcon(url: String): CommonMediaInfoItemView {
        // Forces the icon visible before loading, which undoes an earlier
        // verifyIconShowGone(false); call that method afterwards to keep the icon hidden.
        binding.ivCert.visibility = View.VISIBLE
        binding.ivCert.loadImage(url)
        return this
    }

    /**
     * 设置认证图标RES_ID
     */
    fun verifyIcon(resId: Int ): CommonMediaInfoItemView {
        binding.ivCert.visibility = View.VISIBLE
        binding.ivCert.loadImage(resId)
        return this
    }

    /**
     * 控制认证图标标签显示
     */
    fun verifyIconShowGone(show: Boolean): CommonMediaInfoItemView {
        binding.ivCert.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }
}
