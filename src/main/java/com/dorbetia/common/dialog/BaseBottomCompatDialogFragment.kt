/*
 * Bottom-anchored dialog base that wraps a subclass's content view in a full-window container and
 * grows it by the navigation-bar inset under edge-to-edge layout. onCreateView asks the subclass
 * for its view and for contentHeight(), resolves that height, and records it together with the
 * view's original bottom padding. onViewCreated then makes the system bars transparent and
 * installs an insets listener. Each time insets arrive, that listener rebuilds height and padding
 * from the record, so onCreateView must have run first. Subclasses learn of inset changes through
 * onNavBarHeightChanged and can resize later through updateContentHeight.
 */
package com.dorbetia.common.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.ZpBarUtils
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.base.library.R
import com.dorbetia.library.log.L
import com.dorbetia.live.base.databinding.DialogFragmentBaseBottomCompatBinding
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.blankj.utilcode.util.BarUtils

/**
 * 底部弹出 DialogFragment, 会处理 ContentView 加上 PaddingBottom == NavBarHeight
 */
abstract class BaseBottomCompatDialogFragment : BaseDialogFragment() {
    /**
     * 当前 Dialog 在设计的时候占用的虚拟导航栏高度
     */
    protected var designNavBarHeight: Int = 0
        private set

    /**
     * 实际的导航栏高度, >0 表示有虚拟导航栏
     */
    protected var navBarHeight = 0

    /**
     * onCreateView时拿到的值
     */
    private lateinit var onCreateParams: ContentInflateParams

    /**
     * Light-mode choice for the navigation bar, kept so compat() can reapply it when the window is
     * set up; a null value makes compat() use light mode.
     */
    private val navBarConfig = SystemBarConfig()

    @Deprecated("")
    override fun useDataBinding(): Boolean {
        return false
    }

    /**
     * Fixed at 0 and final: the layout comes from the view binding and onCompatCreateView instead
     * of a resource id.
     */
    final override fun getLayoutResId(): Int {
        return 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the screen so the binding root can catch taps outside the content;
            // the content itself is sized in onCreateView.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (!noAnim && !anyDialogFragment()) {
                setWindowAnimations(R.style.BaseBottomDialogAnimation)
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subclass view is created against the binding's content container and is added to it
        // below with the resolved params.
        val contentView = onCompatCreateView(inflater, binding.layoutContent, savedInstanceState)
        // Height cases: at or above screen height, both the container and the content become
        // MATCH_PARENT. A value of 0 becomes 60% of the display height, e.g. 2000 px gives 1200.
        // WRAP_CONTENT, the default, passes through unchanged.
        var contentHeight = contentHeight()

        // 如果 Fragment 的布局文件高度大于屏幕高度，约定使用 match_parent
        if (contentHeight >= ZpScreenUtils.getScreenHeight()) {
            binding.layoutContent.run {
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = lp
            }
            contentHeight = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (contentHeight == 0) {
            // 如果没设置高度，使用默认 0.6f 高度
            contentHeight = (resources.displayMetrics.heightPixels * 0.6f).toInt()
        }
        // Snapshot used as the fixed baseline for every insets pass, so repeated insets never
        // stack extra height or padding on top of earlier additions.
        onCreateParams = ContentInflateParams(contentHeight, contentView.paddingBottom)

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight)

        binding.layoutContent.addView(contentView, layoutParams)
        return binding.root
    }

    /**
     * @see onCreateView
     */
    abstract fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * 内容区域高度, 宽度固定为 [ViewGroup.LayoutParams.MATCH_PARENT]
     *
     * @return 如果 < [ZpScreenUtils.getScreenHeight] 使用当前值, 如果 >= [ZpScreenUtils.getScreenHeight] 使用 [ViewGroup.LayoutParams.MATCH_PARENT]
     */
    protected open fun contentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * @return 是否处理适配虚拟导航栏
     */
    protected open fun fitNavigationBar(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so onCreateParams is set before the insets listener can read
        // it; the assertions expect the dialog and its window to exist here.
        val window = dialog!!.window!!
        compat(window)
        // The root covers the whole window, so a tap that reaches it rather than the content
        // dismisses the dialog when isCanceledOnTouchOutside allows.
        binding.root.setOnClickListener {
            if (isCanceledOnTouchOutside) {
                dismissAllowingStateLoss()
            }
        }
    }

    open val isCanceledOnTouchOutside: Boolean
        get() = true

    /**
     * 兼容 edge to edge 配置
     */
    @SuppressLint("PrivateResource")
    private fun compat(window: Window) {
        // 状态栏处理
        BarUtils.setStatusBarColor(window, Color.TRANSPARENT)
        // 导航栏处理
        ZpBarUtils.setNavBarColor(window, Color.TRANSPARENT)
        ZpBarUtils.setNavBarLightMode(window, navBarConfig.isLightMode ?: true)
        // 设置 window decorView SYSTEM_UI_FLAG_LAYOUT_STABLE 保持布局稳定
        // and SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 表示 decorView 布局占用虚拟导航栏, 否则 ContentParent
        // paddingBottom NavBarHeight 导致底部 Padding
        val decorView = window.decorView
        // OR keeps flags already set on the decor view instead of replacing them.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { v, insets ->
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            L.d(TAG, "onApplyWindowInsets: navBar.bottom=${navBar.bottom}, onCreateParams=$onCreateParams, fitNavigationBar()=${fitNavigationBar()}, designNavBarHeight=$designNavBarHeight, ")
            // A zero bottom inset changes nothing, so navBarHeight keeps its last non-zero value.
            if (navBar.bottom > 0) {
                if (fitNavigationBar()) {
                    // 有虚拟导航栏
                    val view = binding.layoutContent.getChildAt(0)
                    // Fixed pixel height: height and bottom padding both grow by the inset. For
                    // example, a stored height of 1200 and padding of 16 with a 126 inset give
                    // height 1326 and padding 142, which keeps the content area at its designed
                    // size.
                    if (onCreateParams.height > 0) {
                        val lp: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        val oldValue = lp.height
                        lp.height = onCreateParams.height + navBar.bottom
                        L.d(TAG, "onApplyWindowInsets: updateLayoutParams, height=$oldValue -> ${lp.height}, updatePadding(${onCreateParams.paddingBottom} + ${navBar.bottom})")
                        view.layoutParams = lp
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, onCreateParams.paddingBottom + navBar.bottom)
                    } else {
                        // MATCH_PARENT content gets no change here; only wrap-content content gets
                        // the extra padding.
                        if (onCreateParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            // 没有设置高度, 高度自适应
                            L.d(TAG, "onApplyWindowInsets: updatePadding(${onCreateParams.paddingBottom} + ${navBar.bottom})")
                            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, onCreateParams.paddingBottom + navBar.bottom)
                        }
                    }
                    // For wrap or match heights the layout params were not reassigned, so a layout
                    // pass is requested explicitly.
                    if (view.layoutParams.height <= 0) {
                        L.d(TAG, "onApplyWindowInsets: view.requestLayout()")
                        view.requestLayout()
                    }
                }
                // The inset is recorded, and subclasses are notified, only when it differs from
                // the last value, whether or not fitNavigationBar() is true.
                if (navBarHeight != navBar.bottom) {
                    navBarHeight = navBar.bottom
                    onNavBarHeightChanged(navBarHeight)
                }
            }
            // The same insets are returned, so they are passed on unconsumed.
            insets
        }
    }

    protected open fun onNavBarHeightChanged(navBarHeight: Int) {}

    /**
     * Sets the content to the given height plus the current navBarHeight, e.g. 800 with 126 gives
     * 926; bottom padding stays as the insets listener left it. The content view must already
     * exist, so call this only after onCreateView.
     */
    protected fun updateContentHeight(height: Int) {
        val view = binding.layoutContent.getChildAt(0)
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = height + navBarHeight
        view.layoutParams = lp
    }

    open fun isSubWindow(): Boolean {
        return false
    }

    /**
     * 此方法因不需要传递颜色且无效, 不允许业务层调用
     */
    @Suppress("unused", "UNUSED_PARAMETER")
    @Deprecated("请调用 [setNavBarLightMode]")
    override fun setNavBarColor(window: Window?, isLightMode: Boolean, color: Int) {
        // 因 edge to edge, 虚拟导航栏将使用透明色,
        // 不允许业务层调用此方法, 弃用, 调用 [setNavBarLightMode]
        super.setNavBarColor(window, isLightMode, color)
        // Routing through setNavBarLightMode stores the mode, so compat() applies it even if the
        // window is configured later.
        setNavBarLightMode(isLightMode)
    }

    protected fun setNavBarLightMode(isLightMode: Boolean) {
        // Stored first so a later compat() run uses this value; it is applied at once only when
        // the dialog window already exists.
        navBarConfig.isLightMode = isLightMode
        dialog?.window?.let {
            ZpBarUtils.setNavBarLightMode(it, isLightMode)
        }
    }

    private class SystemBarConfig(
        /**
         * 是否是导航栏浅色模式, 如果系统小白条不同场景背景色不同可以用此属性控制
         */
        var isLightMode: Boolean? = null
    )

    /**
     * The height as resolved in onCreateView (pixels, MATCH_PARENT or WRAP_CONTENT) and the
     * content view's original bottom padding.
     */
    private data class ContentInflateParams(
        val height: Int,
        val paddingBottom: Int
    )

    private val binding: DialogFragmentBaseBottomCompatBinding by viewBinding()
}
