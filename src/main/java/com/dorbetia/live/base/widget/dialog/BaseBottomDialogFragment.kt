/*
 * Shows a dialog anchored to the bottom of the screen, with its window height taken from the
 * subclass's dialogHeight(), or 60% of the display height when that returns 0. onCreate sets the
 * no-title style. onActivityCreated sizes and anchors the window once the dialog exists, and
 * changeDialogHeight resizes it later. onCreateView prefers a ViewBinding from onViewBinding, then
 * data binding, then plain inflation. The bottomSlideStyle and fitNavBarHeight flags are only read
 * in onActivityCreated, so they must be set before it runs.
 */
package com.dorbetia.live.base.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.screenHeight
import com.blankj.utilcode.util.BarUtils

@Deprecated("使用`BaseBottomCompatDialogFragment`")
abstract class BaseBottomDialogFragment : BaseDialogFragment() {

    private var bottomSlideStyle: Boolean = false
    private var fitNavBarHeight: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.lantarex_custom_dialog)
        L.d(this::class.simpleName ?: "") { "onCreate: " }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Example: dialogHeight() of 0 on a 2000 px display gives 1200 px; any other value is used
        // as is.
        var realDialogHeight = if (dialogHeight() == 0){
            (resources.displayMetrics.heightPixels * 0.6f).toInt()
        }else{
            dialogHeight()
        }

        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Heights at or above screenHeight fill the screen. Smaller positive heights are used,
            // plus the nav bar height when fitNavBarHeight is set (e.g. 1200 with a 100 px bar
            // gives 1300). Non-positive values pass straight to setLayout, where -1 and -2 mean
            // MATCH_PARENT and WRAP_CONTENT.
            if (realDialogHeight >= screenHeight) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            } else if (realDialogHeight > 0) {
                if (fitNavBarHeight){
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        realDialogHeight + BarUtils.getNavBarHeight())
                }else{
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        realDialogHeight)
                }
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    realDialogHeight)
            }
            if (bottomSlideStyle) {
                window.setWindowAnimations(R.style.bottom_slide_dialog_style)
            }
        }
    }

    /**
     * 底部弹入弹出的dialog动画效果
     */
    protected fun bottomSlideStyle() {
        bottomSlideStyle = true
    }

    /**
     * 外部调用修改 dialog 高度
     */
    protected fun changeDialogHeight(height: Int) {
        dialog?.let {
            it.window?.let { window ->
                if (height >= screenHeight) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                } else if (height > 0) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        height + BarUtils.getNavBarHeight())
                } else {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        height)
                }
                // Asks the already-shown window to lay out again at the new size.
                window.decorView.requestLayout()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // An existing binding is reused, so onViewBinding runs only while mBinding is null.
        if (mBinding == null) {
            // 没有 container 时取 decorView 的第一个子 ViewGroup
            val viewContainer = try {
                // If looking up the fallback parent throws, the parent is left null instead of
                // failing view creation.
                container ?: (dialog?.window?.decorView as? ViewGroup)?.getChildAt(0) as? ViewGroup
            } catch (e: Exception) {
                null
            }
            mBinding = onViewBinding(inflater, viewContainer)
        }
        // Data binding is tried only when no ViewBinding was made and useDataBinding() is
        // overridden to return true.
        if (mBinding == null && useDataBinding()) {
            mBinding = DataBindingUtil.inflate(inflater,
                getLayoutResId(),
                container,
                false)
        }
        // With no binding, falls back to inflating getLayoutResId(), which is 0 unless overridden.
        return mBinding?.root ?: inflater.inflate(getLayoutResId(), container, false)
    }

    override fun setFloating(isFloating: Boolean) {
        super.setFloating(isFloating)
        // Any setFloating call, with true or false, turns on adding the nav bar height.
        fitNavBarHeight = true
    }

    /**
     * 设置的高度 0无效，使用默认高度
     */
    abstract fun dialogHeight(): Int

    @Deprecated("")
    override fun getLayoutResId() = 0

    @Deprecated("")
    override fun useDataBinding() = false

    /**
     * Override to supply the view. The container may be the decorView's first child when none was
     * passed.
     */
    protected open fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding? {
        return null
    }
}
