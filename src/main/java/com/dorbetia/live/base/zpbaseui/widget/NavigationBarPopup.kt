/*
 * A FrameLayout that hosts a popup-style bar: a NavigationBarPopupIndicator between an optional
 * left area and a right area. The binding is lazy, but init reads it at once, adds its root and
 * hides both sides. The outer layout is locked to LTR, while the indicator keeps the global
 * direction. leftIcon shows the left area and balances it with the right one.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.databinding.ZpBaseUiNavigationBarPopupBinding
import com.dorbetia.sawa.base.extension.layoutInflater

class NavigationBarPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    private val binding by lazy {
        // attachToParent is false, so the root must be added explicitly with addView in init.
        ZpBaseUiNavigationBarPopupBinding.inflate(layoutInflater, this, false)
    }

    init {
        // Given an explicit direction before the parent is locked to LTR, so the indicator does
        // not inherit LTR.
        binding.navigationIndicator.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        lockLtr()
        addView(binding.root)
        binding.layoutLeft.visibility = View.GONE
        binding.layoutRight.visibility = View.GONE
    }

    val navigationIndicator: NavigationBarPopupIndicator get() = binding.navigationIndicator

    /**
     * 显示左侧图标
     */
    fun leftIcon(@DrawableRes resId: Int? = null, onClickListener: View.OnClickListener) {
        binding.layoutLeft.visibility = View.VISIBLE
        // Runs after the left area becomes visible. A GONE right area turns INVISIBLE, so both
        // sides keep their space.
        checkIconVisible()

        // A null resId keeps whatever image the layout already has.
        resId?.let {
            binding.ivLeft.setImageResource(it)
        }
        binding.layoutLeft.setOnClickListener(onClickListener)
    }

    /**
     * 只有一侧图标显示时，另一侧设为INVISIBLE占位
     */
    private fun checkIconVisible() {
        if (binding.layoutLeft.visibility == View.VISIBLE && binding.layoutRight.visibility == View.GONE) {
            binding.layoutRight.visibility = View.INVISIBLE
        }

        if (binding.layoutLeft.visibility == View.GONE && binding.layoutRight.visibility == View.VISIBLE) {
            binding.layoutLeft.visibility = View.INVISIBLE
        }
    }

    /**
     * 左右的图标的布局直接保持LTR
     */
    private fun lockLtr(): NavigationBarPopup {
        layoutDirection = LAYOUT_DIRECTION_LTR
        return this
    }
}
