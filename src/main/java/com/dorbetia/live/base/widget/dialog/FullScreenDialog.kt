/*
 * Shows a dialog that fills its owner activity's window. The constructor sizes the window, mirrors
 * the activity's layout direction and routes Dialog's single dismiss and cancel callbacks into
 * lists, so several listeners can be attached. Content passed to setContentView is wrapped in a
 * transparent full-size RelativeLayout: taps on that container count as outside clicks, while taps
 * on the content are swallowed. Window height is recomputed on decor layout and focus changes, and
 * an optional keyboard listener keeps the content above the soft input; attach and detach register
 * and unregister the EventBus holder and that listener.
 */
package com.dorbetia.live.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.live.base.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.event.FinishActivityEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.DorbetiaScreenUtils
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全屏弹框处理
 */
open class FullScreenDialog : Dialog, LifecycleOwner {

    var TAG: String = javaClass.simpleName
        protected set

    /**
     * Both lists are filled through the add/set listener methods and run in insertion order by the
     * forwarding callbacks that the constructor installs only when an owner activity is found.
     */
    var mOnDismissListeners = arrayListOf<DialogInterface.OnDismissListener>()
    var mOnCancelListeners = arrayListOf<DialogInterface.OnCancelListener>()

    internal var mOriginalStatusBarColor = -1
    /**
     * Created on first use and handed to super.setContentView as the real window content; post and
     * postDelay also use its message queue.
     */
    val mContainer: RelativeLayout by lazy { RelativeLayout(context) }
    /**
     * Assigned only in setContentView; toBottomFitSoftInput and setTypeFace read it, so they need
     * content to have been set first.
     */
    lateinit var mContentView: View

    /**
     * 是否被Create过
     */
    var isCreated = false

    /**
     * Built by setStatusBarColor and run once per show, posted on the content view so that the
     * window exists first.
     */
    var mStatusBarColorTask: Runnable? = null
    /**
     * Held here so that onAttachedToWindow and onDetachedFromWindow can register and unregister it
     * on every attach, not only in toBottomFitSoftInput.
     */
    private var softInputListener: KeyboardUtils.OnSoftInputChangedListener? = null

    var onBackPressedListener: OnBackPressedListener? = null

    /**
     * Mirrors the flag passed to setCanceledOnTouchOutside because the container click handler,
     * not the framework, decides whether an outside tap cancels.
     */
    var mCanceledOnTouchOutside = true

    var onOutsideClickListener: OnOutsideClickListener? = null

    /**
     * 是否全屏展示
     * true 弹窗高度和宽度都是 match_parent
     * false 弹窗宽度是match_parent，高度是match_parent-statusBarHeight
     */
    var isCoverStatusBar = false

    constructor(context: Context) : this(context, R.style.Dialog_Fullscreen)

    /**
     * @param isCoverStatusBar 是否包裹状态栏
     */
    constructor(context: Context, isCoverStatusBar: Boolean) : this(context, R.style.Dialog_Fullscreen, isCoverStatusBar)
    constructor(context: Context, themeResId: Int) : this(context, themeResId, isCoverStatusBar = false)
    constructor(context: Context, themeResId: Int, isCoverStatusBar: Boolean) : super(context, themeResId) {
        // Everything below, including the listener fan-out, runs only when the context resolves to
        // an activity; otherwise the window keeps its theme sizing and the listener lists are
        // never called.
        val activity = ActivityUtils.getActivityByContext(context)
        if (activity != null) {
            setOwnerActivity(activity)
            window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                }
                this@FullScreenDialog.isCoverStatusBar = isCoverStatusBar
                attributes = attributes.apply {
                    // Example in portrait with a 1080x2400 screen and a 100px status bar: the
                    // height is 2400 - 100 = 2300, until updateHeight replaces it after the first
                    // layout.
                    height = if (isCoverStatusBar) {
                        //包裹状态栏
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else if (com.dorbetia.live.base.utils.getScreenHeight() < com.dorbetia.live.base.utils.getScreenWidth()) {
                        //横屏状态下，高度等于设备高度
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        //竖屏状态下，排除状态栏高度
                        com.dorbetia.live.base.utils.getScreenHeight() - BarUtils.getStatusBarHeight()
                    }
                }
                // Each decor layout pass re-derives the height, so rotation or a navigation bar
                // appearing is followed without the caller doing anything.
                decorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    updateHeight()
                }
                // The decor takes the activity's own direction when it supports RTL, so mirrored
                // layouts in the dialog match the screen behind it.
                if (activity is RTLSupportActivity) {
                    decorView.layoutDirection = activity.activityLayoutDirection
                } else {
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                // When some DialogFragment is already added, window animations are turned off for
                // this dialog.
                if (anyDialogFragment()) {
                    LogManager.d(TAG) {
                        "onActivityCreated: anyDialogFragment=${anyDialogFragment()}"
                    }
                    noAnimation()
                }
            }
            // The framework keeps one dismiss listener, so this single one loops over the list and
            // catches each listener's error to let the rest still run.
            super.setOnDismissListener {
                for (listener in mOnDismissListeners) {
                    try {
                        listener.onDismiss(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            super.setOnCancelListener {
                for (listener in mOnCancelListeners) {
                    try {
                        listener.onCancel(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The holder is registered per attach and removed in onDetachedFromWindow, so a dialog
        // shown twice does not register twice.
        EventBus.getDefault().register(eventsHolder)
        softInputListener?.let { l -> ownerActivity?.window?.let { KeyboardUtils.registerSoftInputChangedListener(it, l) } }
        L.debug(TAG, "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        L.debug(TAG, "onDetachedFromWindow")
        EventBus.getDefault().unregister(eventsHolder)
        if (softInputListener != null) ownerActivity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDetachedFromWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
        LogManager.d(TAG, "onCreate: ")
    }

    override fun onBackPressed() {
        // A listener returning true consumes back; false or no listener falls through to the
        // default, which cancels when the dialog is cancelable.
        if (onBackPressedListener?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        debug("onWindowFocusChanged")
        updateHeight()
    }

    /**
     * Called by EventHolder when the owner activity announces it is finishing; cancel also runs
     * the cancel listeners.
     */
    open fun onActivityFinish() {
        if (isShowing) {
            cancel()
        }
    }

    /**
     * 尝试自动计算Dialog高度
     */
    private fun updateHeight() {
        var isUpdateHeight = false
        window?.apply {
            val lp = window!!.attributes
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are both <= 0, so only an explicit pixel
            // height is recomputed.
            if (lp.height <= 0) {
                //高度未确定时不自动调整 dialog 的 height
            } else {
                // Example: screen height 2400, status bar 100, visible navigation bar 120 gives
                // 2180; the window is only re-laid out when this differs from the current height.
                val dialogHeight = getDialogHeight()
                if (lp.height != dialogHeight) {
                    lp.height = dialogHeight
                    window?.attributes = lp
                    isUpdateHeight = true
                }
            }

            //如果屏幕方向锁定为横屏，则不使用自适应模式
            val activity = context.getActivity()
            // A landscape lock overrides the computed height with MATCH_PARENT, and because that
            // value is negative later calls skip recalculation.
            if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //更新为默认大小
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                window?.attributes = lp
                isUpdateHeight = true
            }
            LogManager.d(TAG) {
                val activity = context.getActivity()
                "updateHeight: requestedOrientation=${activity?.requestedOrientation}" +
                        ", lp.height=${lp.height}" +
                        ", getScreenWidth()=${getScreenWidth()}" +
                        ", getDialogHeight()=${getDialogHeight()}" +
                        ", isUpdateHeight=$isUpdateHeight"
            }
        }
        debug("计算Dialog高度=${getDialogHeight()}, isUpdateHeight=$isUpdateHeight")
    }

    private fun getDialogHeight(): Int {
        val screenH = getScreenHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The navigation bar is subtracted only when the owner window reports it visible; with no
        // owner activity it counts as 0.
        val navBarHeight = if (ownerActivity?.window?.let {
                DorbetiaScreenUtils.isNavBarVisible(it)
            } == true) DorbetiaScreenUtils.getNavigationBarHeight(context) else 0
        return screenH - statusBarHeight - navBarHeight
    }

    private fun debug(msg: String) {
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating against the container gives the root its RelativeLayout layout params without
        // attaching it, since setContentView(View) adds it.
        val contentView = layoutInflater.inflate(layoutResID, getContainer(), false)
        setContentView(contentView)
    }

    override fun setContentView(view: View) {
        mContentView = view
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            // force redraw after layout changes
            v?.invalidate()
            v?.postInvalidate()
        }
        val container = getContainer()
        // Any earlier content is removed, so calling setContentView again replaces rather than
        // stacks views.
        container.removeAllViews()
        container.addView(view)
        container.setBackgroundColor(Color.TRANSPARENT)
        // The container spans the whole window, so a click that reaches it landed outside the
        // content; an OnOutsideClickListener returning true keeps the dialog open.
        container.setOnClickListener {
            if (isCanceledOnTouchOutside()) {
                if (onOutsideClickListener?.consumeOutsideClick() == true) {
                    //消费点击事件，不关闭 Dialog
                } else {
                    cancel()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (DevConstants.isDevBuild()) {
            container.setOnLongClickListener {
                toast(javaClass.simpleName)
                true
            }
        }
        // A no-op click listener makes the content consume taps that would otherwise fall through
        // to the container and cancel the dialog; an existing listener is left untouched.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener {
                //消费点击事件，内容区域内点击不直接关闭Dialog
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The container, not the caller's view, becomes the dialog content, always at match_parent
        // in both directions.
        super.setContentView(mContainer, lp)
        onContentViewSet(mContentView)
    }

    /**
     * post runnable to UI thread
     */
    fun post(action: () -> Unit) {
        mContainer.post {
            action()
        }
    }

    /**
     * post runnable to UI thread with delay time
     */
    fun postDelay(action: () -> Unit, delayMillis: Long) {
        // The action is dropped if, when the delay ends, the context or window is gone or the
        // activity is no longer alive.
        mContainer.postDelayed({
            if (context != null && window != null) {
                if (ActivityUtils.isActivityAlive(context)) {
                    action()
                }
            }
        }, delayMillis)
    }


    /**
     * 底部对齐，并适应软键盘，抬高整个区域，不是只抬高了输入框
     */
    open fun toBottomFitSoftInput() {
        val activity = ownerActivity
        var kbHeight = 0
        activity?.window?.apply {
            // Each keyboard change places the content's bottom on the keyboard's top. Example:
            // dialog bottom 2300, keyboard 900, content 600 gives y = 800; height 0 puts it back
            // at 1700.
            softInputListener = KeyboardUtils.OnSoftInputChangedListener { height ->
                kbHeight = height
                val sw = getScreenWidth()
                val sh = getScreenHeight()
                val containerRect = dialogBounds
                val targetY = (containerRect.bottom - height - mContentView.height).toFloat()
                mContentView.y = targetY
                // Only reported in portrait with the keyboard up, when the content top would land
                // in the upper 30% of the screen, e.g. above 720 on a 2400px screen.
                if (height > 0 && sh > sw) {
                    if (targetY < sh * 0.3f) {
                        SaUtils.track(SaPage.CustomErrorMsg, SaData().apply {
                            putString(SaCol.FROM, TAG)
                            putString(SaCol.ACTION, "KeyboardUtils.registerSoftInputChangedListener")
                            putString(SaCol.PARAM_0, "kbHeight=${height}")
                            putString(SaCol.PARAM_1, "mContentView.y=${targetY}")
                            putString(SaCol.PARAM_2, "containerRect.height=${containerRect.height()}")
                            putString(SaCol.PARAM_3, "sw/sh=${MathUtils.getScale(2, sw.toDouble() / sh)}")
                        })
                    }
                }
            }
            // Registered while the dialog is attached: onAttachedToWindow adds it, onDetachedFromWindow
            // removes it, so a dialog shown again still follows the keyboard.
            if (this@FullScreenDialog.isAttachedToWindow()) {
                KeyboardUtils.registerSoftInputChangedListener(this, softInputListener!!)
            }
        }
        // Positions the content once after layout; kbHeight is still 0 unless the listener has
        // fired by then, so the content starts bottom-aligned.
        mContainer.post {
            val containerRect = dialogBounds
            val targetY = (containerRect.bottom - kbHeight - mContentView.height).toFloat()
            mContentView.y = targetY
        }
    }

    override fun cancel() {
        try {
            // Cancelling is skipped, with no listener called, once the owner activity is finishing
            // or destroyed; thrown errors are printed instead of propagated.
            if (ActivityUtils.isActivityAlive(ownerActivity)) {
                super.cancel()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            if (ActivityUtils.isActivityAlive(ownerActivity)) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun getContainer(): RelativeLayout = mContainer

    val dialogBounds: Rect
        get() = Rect().also {
            // Fills the rect with the decor's visible area in screen coordinates; without a window
            // it stays all zero.
            window?.decorView?.getGlobalVisibleRect(it)
        }

    fun setBackgroundColorResource(@ColorRes colorRes: Int) {
        // Dim is cleared so that the chosen color, not a dimmed activity, forms the backdrop, and
        // the status bar gets the same color on the next show.
        window?.setDimAmount(0f)
        window?.setBackgroundDrawableResource(colorRes)
        setStatusBarColor(getColor(colorRes))
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        window?.setDimAmount(0f)
        window?.setBackgroundDrawable(ColorDrawable(color))
        setStatusBarColor(color)
    }

    protected fun setGravity(gravity: Int) {
        mContainer.gravity = gravity
    }

    protected fun noAnimation() {
        window?.setWindowAnimations(R.style.NoAnimationDialog)
    }

    protected fun backgroundTransparent() {
        window?.apply {
            setDimAmount(0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show() {
        try {
            // Shows only while the context's activity is alive, then posts the pending status bar
            // task so that it runs after the window is up.
            if (ActivityUtils.isActivityAlive(context)) {
                super.show()
                mStatusBarColorTask?.let {
                    mContentView?.post(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否有其余的 DialogFragment 显示着
     */
    protected fun anyDialogFragment(): Boolean {
        val activity = context ?: return false
        return activity.findAllFragments()?.any {
            it is DialogFragment && it != this && it.isAdded
        } ?: false
    }

    protected fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only stored here; show runs it, and it then sets the color on every resume of the
            // owner activity while attached.
            mStatusBarColorTask = Runnable {
                val observer = object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        if (!isAttachedToWindow()) {
                            return
                        }
                        window?.apply {
                            statusBarColor = color
                        }
                    }
                }
                // getLifecycleOwner returns this dialog, whose lifecycle is the owner activity's,
                // so the observer follows the activity.
                val owner = getLifecycleOwner()
                owner.lifecycle.addObserver(observer)
                // The observer is removed on cancel or dismiss; a cancelled dialog may run this
                // twice, which is harmless for removeObserver.
                addOnCancelAndDismissListener {
                    owner.lifecycle.removeObserver(observer)
                }
            }
        }
    }

    fun isAttachedToWindow(): Boolean {
        // Reads the decor view's state rather than a flag, so it is false before the first show
        // and after dismissal.
        val d = window ?: return false
        return d.decorView.isAttachedToWindow
    }

    protected fun setTypeFace(typeFace: Typeface) {
        val textViews = findTextViews(mContentView)
        textViews.forEach {
            it.typeface = typeFace
        }
    }

    /**
     * Depth-first walk that returns the TextViews in child order; a view that is neither a
     * ViewGroup nor a TextView yields an empty list.
     */
    protected fun findTextViews(view: View): List<TextView> {
        if (view is ViewGroup) {
            val results = arrayListOf<TextView>()
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                results.addAll(findTextViews(child))
            }
            return results
        }
        if (view is TextView) {
            return listOf(view)
        }
        return arrayListOf()
    }

    protected fun onContentViewSet(contentView: View) {
    }

    protected fun getResources(): Resources = context.resources

    protected fun getString(@StringRes resId: Int, vararg formatArgs: Any) = context.getString(resId, *formatArgs)

    protected fun getString(@StringRes resId: Int): String = context.getString(resId)

    @ColorInt
    protected fun getColor(@ColorRes resId: Int): Int = getResources().getColor(resId)

    protected fun getLifecycleOwner(): LifecycleOwner = this

    override val lifecycle: Lifecycle
        get() = (ownerActivity as LifecycleOwner).lifecycle

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Appends instead of replacing, so a caller setting a dismiss listener keeps the ones
        // already added.
        addOnDismissListener(listener)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // Clears the list first, so this setter drops every cancel listener added before,
        // including those from addOnCancelAndDismissListener.
        mOnCancelListeners.clear()
        addOnCancelListener(listener)
    }

    fun addOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener != null) {
            mOnDismissListeners.add(listener)
        }
    }

    fun addOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        if (listener != null) {
            mOnCancelListeners.add(listener)
        }
    }

    fun addOnCancelListener(listener: () -> Unit) {
        addOnCancelListener(DialogInterface.OnCancelListener {
            listener.invoke()
        })
    }

    fun addOnDismissListener(listener: () -> Unit) {
        addOnDismissListener(DialogInterface.OnDismissListener {
            listener.invoke()
        })
    }

    fun addOnCancelAndDismissListener(listener: () -> Unit) {
        // Added to both lists, so the lambda can run twice when a cancel is followed by the
        // dismiss it triggers.
        addOnCancelListener(listener)
        addOnDismissListener(listener)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        mCanceledOnTouchOutside = cancel
    }

    open fun isCanceledOnTouchOutside(): Boolean = mCanceledOnTouchOutside

    inner class EventHolder {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onFinishActivityEvent(event: FinishActivityEvent) {
            // Matched by the owner activity's hash code, so only the activity behind this dialog
            // closes it; with no owner the hash is 0.
            if (event.activityHashCode == ownerActivity.hashCode()) {
                LogManager.d(TAG, "onFinishActivityEvent")
                onActivityFinish()
            }
        }
    }
    var eventsHolder = EventHolder()

    /**
     * Implemented by callers to intercept back before the default cancel happens.
     */
    fun interface OnBackPressedListener {
        /**
         * @return true: consumed; false: not
         */
        fun onBackPressed(): Boolean
    }

    fun interface OnOutsideClickListener {
        /**
         * @return true: consumed; false: not
         */
        fun consumeOutsideClick(): Boolean
    }
}
