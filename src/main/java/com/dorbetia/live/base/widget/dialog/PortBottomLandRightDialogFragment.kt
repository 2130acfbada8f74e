package com.dorbetia.live.base.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.R
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation

/**
 * A panel that slides up from the bottom in portrait and sits at the right edge in landscape.
 * In portrait the window is full width and as high as its content; in landscape it is full
 * height and as wide as its content. Subclasses give the content through [onViewBinding] and
 * reach it through [binding].
 */
abstract class PortBottomLandRightDialogFragment<T : ViewBinding> : BaseDialogFragment() {

    private var _binding: T? = null

    /**
     * The content binding; valid between onCreateView and onDestroyView.
     */
    protected val binding: T
        get() = _binding ?: throw IllegalStateException("$TAG: binding is read outside the view's lifetime")

    /**
     * The orientation the panel is laid out for, read from the current configuration.
     */
    protected val orientation: Orientation
        get() = getOrientation()

    protected val isLandscape: Boolean
        get() = orientation == Orientation.LANDSCAPE

    protected abstract fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): T

    @Deprecated("")
    final override fun getLayoutResId(): Int = 0

    @Deprecated("")
    final override fun useDataBinding(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.lantarex_custom_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding?.let { return it.root }
        // Without a container the decor's content frame gives the layout params of the root.
        val parent = container
            ?: (dialog?.window?.decorView as? ViewGroup)?.getChildAt(0) as? ViewGroup
            ?: FrameLayout(inflater.context)
        val created = onViewBinding(inflater, parent)
        _binding = created
        mBinding = created
        return created.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyWindow()
    }

    private fun applyWindow() {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (isLandscape) {
            window.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setWindowAnimations(0)
            if (!noAnim) {
                slideInFromRight()
            }
        } else {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (!noAnim && !anyDialogFragment()) {
                window.setWindowAnimations(R.style.bottom_slide_dialog_style)
            }
        }
    }

    /**
     * There is no window animation for the right side, so the content itself moves in from the
     * right edge once its width is known.
     */
    private fun slideInFromRight() {
        val root = _binding?.root ?: return
        root.visibility = View.INVISIBLE
        root.post {
            val width = root.width.toFloat()
            root.translationX = width
            root.visibility = View.VISIBLE
            root.animate()
                .translationX(0f)
                .setDuration(SLIDE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    override fun onDestroyView() {
        _binding?.root?.animate()?.cancel()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val SLIDE_DURATION = 250L
    }
}
