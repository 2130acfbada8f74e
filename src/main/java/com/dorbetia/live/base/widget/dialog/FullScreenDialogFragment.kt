/*
 * Builds a full-screen DialogFragment whose content, from onViewBinding or the base layout, sits
 * inside a transparent RelativeLayout container that fills the window. A tap on the container
 * outside the content dismisses the dialog unless outside cancel is off or onOutsideClickListener
 * consumes it. The content is made clickable so its own taps never reach the container.
 * onActivityCreated makes the window transparent and match-parent, optionally applies a bottom
 * enter animation, and lays content under transparent system bars.
 */
package com.dorbetia.live.base.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBinding

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 使用全屏 DialogFragment 实现全屏效果
 *
 * Fragment 支持 data binding
 */
abstract class FullScreenDialogFragment : BaseDialogFragment() {

    /**
     * Invoked from onDismiss before the base class handles the dismissal.
     */
    @Deprecated("")
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    /**
     * 控制是否消费掉点击事件
     */
    var onOutsideClickListener: OnOutsideClickListener? = null

    /**
     * Returning true keeps the dialog open on an outside tap.
     */
    interface OnOutsideClickListener{
        /**
         * 消费掉点击事件
         */
        fun consumeOutsideClick(): Boolean
    }

    /**
     * 设置点击外部是否可以取消 Dialog
     */
    private var canceledOnTouchOutside = true

    /**
     * 底座是否从底部拉起
     */
    var enterFromBottom = false

    /**
     * 是否使用系统栏填充窗口
     */
    protected var fitsSystem = true

    /**
     * Dialog container
     */
    protected val container by lazy {
        // Being lazy, fitsSystem is read once, at the first access of container; later changes to
        // fitsSystem do not affect it.
        RelativeLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            gravity = Gravity.CENTER
            fitsSystemWindows = fitsSystem
        }
    }

    @Deprecated("", ReplaceWith("0"))
    override fun getLayoutResId() = 0

    protected open fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding? = null

    /**
     * Dialog style
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFloating(true)
    }

    /**
     * 创建根 View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onViewBinding runs only while mBinding is null; once it is set, bindingView is null and
        // the view comes from super.onCreateView.
        val bindingView = if (mBinding == null) {
            mBinding = onViewBinding(inflater, this.container)
            mBinding?.root
        } else null
        val rootView = bindingView ?: super.onCreateView(inflater, this.container, savedInstanceState)
        rootView?.isClickable = true
        (this.container.parent as? ViewGroup)?.removeView(this.container)
        this.container.removeAllViews()
        this.container.addView(rootView)
        this.container.setOnClickListener {
            if (isCanceledOnTouchOutside()) {
                if (onOutsideClickListener?.consumeOutsideClick() == true) {
                    // no op
                } else {
                    dismissAllowingStateLoss()
                }
            }
            // The tap is reported to the analytics helper after the outside-click handling.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // In dev builds a long press on the container toasts the concrete class name.
        if (DevConstants.isDevBuild()) {
            this.container.setOnLongClickListener {
                Toasty.showShort(this.javaClass.simpleName)
                true
            }
        }
        return this.container
    }

    /**
     * 设置 Window 样式
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (enterFromBottom) {
                // The attributes object is assigned back so the window applies the changed
                // animation.
                attributes = attributes?.apply {
                    windowAnimations = R.style.BaseBottomDialogAnimation
                }
            }
        }
        setStatusBarTransparent()
    }

    /**
     * Uses the stored flag because setCanceledOnTouchOutside may have run before the dialog
     * existed, when dialog was still null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke(dialog)
        super.onDismiss(dialog)
    }

    /**
     * Positions the content inside the full-screen container; this also creates the container if
     * it has not been accessed yet.
     */
    protected fun setGravity(gravity: Int) {
        container.gravity = gravity
    }

    fun enterFromBottom(): FullScreenDialogFragment {
        enterFromBottom = true
        return this
    }

    /**
     * 点击外部是否可以取消 Dialog
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
        canceledOnTouchOutside = cancel
    }

    /**
     * 点击外部是否可以取消 Dialog
     */
    open fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    /**
     * 设置全透明状态栏
     */
    private fun setStatusBarTransparent() {
        dialog?.window?.apply {
            // Uses the stable bottom inset of the Activity's root view as the navigation bar
            // height, or 0 when insets are unavailable.
            val nativeNavigationBarHeight: Int = activity?.window?.decorView?.rootView?.let {
                @Suppress("DEPRECATION")
                it.rootWindowInsets?.stableInsetBottom ?: 0
            } ?: 0
            // Example: with an inset of 126, a floating window and a container not fitting system
            // windows, the decor view gets 126 of bottom padding so the content stays above the
            // navigation bar.
            if (nativeNavigationBarHeight > 0 && isFloating && !this@FullScreenDialogFragment.container.fitsSystemWindows) {
                decorView.setPadding(decorView.paddingLeft, decorView.paddingTop, decorView.paddingRight, nativeNavigationBarHeight)
            }

            // This flag lets the window draw its own system bar backgrounds, which the transparent
            // status bar color needs.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            statusBarColor = Color.TRANSPARENT
            // 把状态栏字体调成亮色
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }
}
