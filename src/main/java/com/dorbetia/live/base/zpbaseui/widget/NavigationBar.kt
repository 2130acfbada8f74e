/*
 * A configurable top bar inflated from ZpBaseUiNavigationBarBinding, with a start icon, a title,
 * end text and an end icon. Callers chain the setters, since most return the same NavigationBar.
 * Click handlers go through setAntiShakeListener on the start and end containers rather than on
 * the icons, so the whole container area responds. Each constructor runs after the binding is
 * inflated and then locks the bar to LTR, until bothDirection hands the direction back to
 * GlobalDirectionUtil. reset, darkMode and lightMode overwrite visibility, colors and the start
 * image that earlier calls may have set.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.databinding.ZpBaseUiNavigationBarBinding
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.extension.getString

/**
 * 顶部导航栏：start 图标、标题、end 文案和 end 图标
 */
class NavigationBar : FrameLayout {

    /**
     * Inflated and attached to this view in the property initializer, which runs before any
     * constructor body, so lockLtr and every setter can use it.
     */
    private val binding = ZpBaseUiNavigationBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Writes the height field of the root's existing layout params directly and does not itself
     * request a new layout.
     */
    fun setRealNavigationBarHeight(height: Int) {
        binding.root.layoutParams.height = height
    }

    fun startIconTint(@ColorInt color: Int): NavigationBar {
        binding.ivStartIcon.imageTintList = ColorStateList.valueOf(color)
        return this
    }

    fun startIcon(onClickListener: View.OnClickListener): NavigationBar {
        binding.containerStart.setAntiShakeListener { onClickListener.onClick(it) }
        return this
    }

    /**
     * Only the image is always replaced; with a null listener any handler set earlier on
     * containerStart stays in place.
     */
    fun startIcon(
        @DrawableRes resId: Int,
        onClickListener: View.OnClickListener? = null
    ): NavigationBar {
        binding.ivStartIcon.setImageResource(resId)
        onClickListener?.let { startIcon(it) }
        return this
    }

    /**
     * 显示或者隐藏startIcon
     */
    fun startIconShowGone(show: Boolean): NavigationBar {
        binding.ivStartIcon.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    fun title(title: CharSequence): NavigationBar {
        binding.tvTitleNavi.text = title
        return this
    }

    /**
     * 切换到伟严体
     */
    fun titleWeyay700(): NavigationBar {
        binding.tvTitleNavi.typeface = TypeFaceHelper.currentTitleTypeface
        return this
    }

    /**
     * 修改大小 sp单位
     */
    fun titleTextSize(textSize: Float): NavigationBar {
        binding.tvTitleNavi.textSize = textSize
        return this
    }

    /**
     * 长按的点击事件
     */
    fun titleOnLongClick(onLongClick: View.OnLongClickListener? = null) {
        binding.tvTitleNavi.setOnLongClickListener(onLongClick)
    }

    fun title(@StringRes resId: Int): NavigationBar {
        // Resolves the resource through the getString extension and then reuses
        // title(CharSequence).
        return title(getString(resId))
    }

    fun titleColor(color: Int): NavigationBar {
        binding.tvTitleNavi.setTextColor(color)
        return this
    }

    /**
     * Always makes the text visible. endDesc and endIcon both install their listener on the same
     * containerEnd, so whichever is called last sets its handler.
     */
    fun endDesc(text: String, onClickListener: View.OnClickListener? = null): NavigationBar {
        binding.tvEndDesc.text = text
        binding.tvEndDesc.visibility = View.VISIBLE
        if (onClickListener != null) {
            binding.containerEnd.setAntiShakeListener { onClickListener.onClick(it) }
        }
        return this
    }

    fun endDescColor(color: Int): NavigationBar {
        binding.tvEndDesc.setTextColor(color)
        return this
    }

    /**
     * Chooses between two fixed library colors; a later darkMode or lightMode call overwrites the
     * color chosen here.
     */
    fun endDescHighLight(highLight: Boolean): NavigationBar {
        if (highLight) {
            binding.tvEndDesc.setTextColor(getColorCompat(com.dorbetia.base.library.R.color.live_main_color))
        } else {
            binding.tvEndDesc.setTextColor(getColorCompat(com.dorbetia.base.library.R.color.font_b2b2b2))
        }
        return this
    }

    fun endDescShowGone(show: Boolean): NavigationBar {
        binding.tvEndDesc.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    fun endIcon(onClickListener: View.OnClickListener): NavigationBar {
        binding.containerEnd.setAntiShakeListener { onClickListener.onClick(it) }
        return this
    }

    /**
     * Unlike startIcon, this also forces the icon visible, undoing an earlier
     * endIconShowGone(false) or reset.
     */
    fun endIcon(
        @DrawableRes resId: Int,
        onClickListener: View.OnClickListener? = null
    ): NavigationBar {
        binding.ivEndIcon.setImageResource(resId)
        binding.ivEndIcon.visibility = View.VISIBLE
        onClickListener?.let { endIcon(it) }
        return this
    }

    /**
     * 显示或者隐藏endIcon
     */
    fun endIconShowGone(show: Boolean): NavigationBar {
        binding.ivEndIcon.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Each constructor ends with lockLtr, so a new bar is LTR in every locale until bothDirection
     * is called.
     */
    constructor(context: Context) : super(context){
        lockLtr()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        lockLtr()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        lockLtr()
    }

    /**
     * start的一些图标禁用RTL，保证不随着语言而更换位置
     */
    private fun lockLtr(): NavigationBar {
        layoutDirection = LAYOUT_DIRECTION_LTR
        return this
    }

    /**
     * 使得end和start都采用服从语言
     */
    fun bothDirection() {
        // Replaces the LTR lock with the direction GlobalDirectionUtil reports, so the start and
        // end sides swap under RTL languages.
        layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
    }

    /**
     * StartIcon / EndDesc / EndIcon 恢复到默认状态
     */
    fun reset(): NavigationBar {
        // Only visibility is restored: the start icon is shown and both end views are gone, while
        // texts, colors and listeners stay as they were.
        startIconShowGone(true)
        endDescShowGone(false)
        endIconShowGone(false)
        return this
    }

    fun startIconView(): View {
        return binding.containerStart
    }

    /**
     * backDrawableRes is the same drawable that lightMode puts back on the start icon.
     */
    companion object {
        val questionDrawableRes = R.drawable.ic_common_question
        val backDrawableRes = R.drawable.ic_common_arrow_left
    }

    /**
     * 将View修改为暗黑模式
     */
    fun darkMode(): NavigationBar {
        // Sets the title and end text to white and swaps the start image, replacing any icon
        // passed to startIcon earlier.
        binding.tvTitleNavi.setTextColor(Color.WHITE)
        binding.tvEndDesc.setTextColor(Color.WHITE)
        binding.ivStartIcon.setImageResource(R.drawable.white_back_btn_20dp)
        return this
    }

    /**
     * 将View修改为亮色模式
     */
    fun lightMode(): NavigationBar {
        // Applies fixed library colors and the default back arrow, so it also clears a highlight
        // set by endDescHighLight.
        binding.tvTitleNavi.setTextColor(getColorCompat(com.dorbetia.base.library.R.color.font_333333))
        binding.tvEndDesc.setTextColor(getColorCompat(com.dorbetia.base.library.R.color.font_b2b2b2))
        binding.ivStartIcon.setImageResource(R.drawable.ic_common_arrow_left)
        return this
    }
}
