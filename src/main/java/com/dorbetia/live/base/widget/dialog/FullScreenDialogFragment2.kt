/*
 * Hosts a subclass's view-binding content inside a transparent, full-window dialog that can also
 * serve as a bottom sheet. onCreateView takes the binding from onViewBinding and places its root
 * in a shared FrameLayout container. It then returns the inflated RelativeLayout shell. A tap on
 * the container outside the content dismisses the dialog, unless touch-outside cancel is off or
 * the outside-click listener consumes it. onActivityCreated then makes the window full size and
 * transparent, applies the bottom animation if setGravity asked for it, and sizes a navigation-bar
 * spacer view so content clears a visible navigation bar.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.DialogFullScreenFragment2Binding

/**
 * 全屏Fragment，也可用于底部弹窗
 */
abstract class FullScreenDialogFragment2<T : ViewBinding> : BaseDialogFragment() {
    /**
     * Inflated once per fragment instance and reused across view creations, so onCreateView
     * detaches it from any earlier parent before returning it again.
     */
    private val containerBinding: DialogFullScreenFragment2Binding by lazy {
        DialogFullScreenFragment2Binding.inflate(layoutInflater)
    }

    val container : FrameLayout by lazy {
        containerBinding.container.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private val rootLayout: RelativeLayout
        get() = containerBinding.root

    @Deprecated("用onViewBinding")
    override fun getLayoutResId(): Int = 0
    private var enterFromBottom: Boolean = false
    /**
     * Returns what onViewBinding produced, so it only holds the subclass binding once onCreateView
     * has run.
     */
    val binding: T
        @Suppress("UNCHECKED_CAST")
        get() = mBinding as T
    protected val customView: View?
        get() = mBinding?.root
    @Deprecated("")
    var onDismissListener: (DialogInterface.() -> Unit)? = null
    /**
     * Consulted on outside taps; when it reports the click as consumed, the dialog stays open.
     */
    private var onOutsideClickListener: FullScreenDialogFragment.OnOutsideClickListener? = null
    private var canceledOnTouchOutside: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed as parent so the content gets FrameLayout layout params; the
        // returned root is added to the container below, so it must not already have a parent.
        mBinding = onViewBinding(inflater, this.container)
        val rootView = mBinding!!.root
        (rootLayout.parent as? ViewGroup)?.removeView(rootLayout)
        this.container.findViewById<View>(R.id.full_screen_dialog_fragment_custom_view)
            .also { this.container.removeView(it) }
        rootView.apply {
            id = R.id.full_screen_dialog_fragment_custom_view
            // Makes taps on the content consume the click so they don't reach the container's
            // dismiss listener.
            isClickable = true
        }
        this.container.addView(rootView)
        rootView.layoutParams.let { lp ->
            if (lp is FrameLayout.LayoutParams) {
                // Content without a gravity of its own (UNSPECIFIED_GRAVITY) is centred;
                // setGravity can override this later.
                if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity = Gravity.CENTER
                }
            }
        }
        this.container.setOnClickListener {
            if (isCanceledOnTouchOutside()) {
                val consume = onOutsideClickListener?.consumeOutsideClick() ?: false
                if (!consume) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Debug builds only: a long press on the backdrop toasts the concrete subclass name.
        if (DevConstants.DEBUG) {
            this.container.setOnLongClickListener {
                Toasty.showShort(this@FullScreenDialogFragment2::class.java.simpleName)
                return@setOnLongClickListener true
            }
        }
        return rootLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            //预设从底部动画
            if (enterFromBottom) {
                // Only reached when setGravity ran with a bottom gravity and enterFromBottom
                // before this point.
                attributes = attributes.apply { windowAnimations = R.style.BaseBottomDialogAnimation }
            }
        }
        setStatusBarTransparent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener sees the dialog before the base class handles the dismiss.
        onDismissListener?.invoke(dialog)
        super.onDismiss(dialog)
    }

    /**
     * @param gravity in Gravity.XX
     * @param enterFromBottom if gravity bottom
     */
    protected fun setGravity(gravity: Int, enterFromBottom: Boolean = false) {
        (customView?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Runs only once the content exists in the FrameLayout container, that is after
            // onCreateView; before that customView is null and nothing changes.
            this.gravity = gravity
        }
        // Tests the bottom bits, so combined gravities count: BOTTOM or CENTER_HORIZONTAL is 0x51,
        // and 0x51 and 0x50 equals 0x50. The flag is only ever switched on, and it only takes
        // effect if this runs before onActivityCreated.
        if ((gravity and Gravity.BOTTOM) == Gravity.BOTTOM && enterFromBottom) {
            this.enterFromBottom = true
        }
    }

    /**
     * 设置点击外部可取消
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        // The dialog may not exist yet; the field below still keeps the value for the container's
        // outside-tap check.
        dialog?.setCanceledOnTouchOutside(cancel)
        canceledOnTouchOutside = cancel
    }

    /**
     * Open so subclasses can decide per tap whether an outside click may dismiss.
     */
    open fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    private fun setStatusBarTransparent() {
        dialog?.window?.let { window ->
            val stableInsetBottom = activity?.window?.decorView?.rootView?.rootWindowInsets?.stableInsetBottom ?: 0
            // The spacer needs the inset height because the layout flags below let content extend
            // behind the navigation bar; it is sized only when the inset is positive, the bar
            // shows, and the window either isn't floating or floats with a container that doesn't
            // fit system windows.
            if (stableInsetBottom > 0 && isNavigationBarShow(window, false) &&
                (window.isFloating && !container.fitsSystemWindows || !window.isFloating)) {
                containerBinding.navBarView.layoutParams?.apply {
                    height = stableInsetBottom
                }
            }

            //透明状态栏
            window.apply {
                // Required for statusBarColor to take effect.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //透明状态栏
                statusBarColor = Color.TRANSPARENT
                //虚拟导航栏总显示
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            }
        }
    }

    override fun setNavBarColor(window: Window?, isLight: Boolean, color: Int) {
        super.setNavBarColor(window, isLight, color)
        // Keeps the spacer the same colour as the system navigation bar it sits under.
        containerBinding.navBarView.setBackgroundColor(color)
    }

    protected fun setNavBarNoHeight() {
        // Collapses the spacer so content reaches the bottom edge behind the navigation bar.
        containerBinding.navBarView.updateLayoutParams { height = 0 }
    }

    private fun isNavigationBarShow(window: Window, isLandScape: Boolean): Boolean {
        val display = window.windowManager.defaultDisplay
        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        // A visible navigation bar makes the usable size smaller than the real size, e.g. a real
        // height of 2340 against 2214 usable returns true in portrait; landscape compares widths
        // instead. This class only calls it with portrait.
        return if (isLandScape) realSize.x != size.x else realSize.y != size.y
    }

    /**
     * Subclasses inflate and return their content binding here; it is called on every
     * onCreateView.
     */
    protected abstract fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): T
}
