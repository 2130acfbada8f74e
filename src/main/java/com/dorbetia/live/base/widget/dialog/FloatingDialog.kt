/*
 * Shows a layout-based dialog over an Activity without a Fragment, either in a PopupWindow
 * centered on the window's decor view or as a child added to that decor view, depending on
 * userDecorView. show resolves the Activity from the context, then runs onCreate, onCreateView and
 * onViewCreated; onViewCreated calls initView, bindListener and observe, then registers with
 * EventBus. dismiss works only once, guarded by hasDisMiss. Both dismiss paths end in
 * invokeDismissListener, which removes root, calls onDestroyView to unregister and drop
 * references, then runs and clears the dismiss listeners.
 */
package com.dorbetia.live.base.widget.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import com.dorbetia.live.base.event.AllFloatDialogDismissEvent
import com.blankj.utilcode.util.ActivityUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 参考 DialogFragment 的功能和用法，提供一个不受 activity 生命周期影响的轻量的弹窗解决方案
 */
abstract class FloatingDialog {
    /**
     * Matched against AllFloatDialogDismissEvent tags; an empty tag means every such event
     * dismisses this dialog.
     */
    var tag = ""
    var context: Context? = null
        private set
    private var popupWindow: PopupWindow? = null
    private var userDecorView = false
    private val dismissListeners = mutableListOf<() -> Unit>()

    abstract fun getLayoutResId(): Int

    /**
     * Set by the first dismiss and not reset here, so later dismiss calls return false and
     * isDetached reports true from then on.
     */
    private var hasDisMiss = false
    var root: View? = null

    /**
     * When reached from invokeDismissListener, hasDisMiss is already true, so only the unregister
     * and the reference clearing run.
     */
    open fun onDestroyView() {
        if (!hasDisMiss) {
            dismiss()
        }
        EventBus.getDefault().unregister(this)
        root = null
        popupWindow = null
    }

    open fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutResId = getLayoutResId()
        // A non-positive resource id yields no view; show then leaves root null and skips
        // onViewCreated.
        return if (layoutResId > 0) {
            inflater.inflate(layoutResId, container, false)
        } else null
    }

    fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Gravity is set to center only when the inflated view carries FrameLayout params.
        view.layoutParams?.let {
            if (it is FrameLayout.LayoutParams) {
                it.gravity = Gravity.CENTER
                view.layoutParams = it
            }
        }
        initView()
        bindListener()
        observe()
        // Registration comes after the setup hooks; onDestroyView does the matching unregister.
        EventBus.getDefault().register(this)
    }

    //使用 PopupWindow 在当前所在的 Activity (受 Activity 的生命周期影响) 的布局任意位置都可以显示该 Dialog
    //使用 DecorView 只在当前所在的 Activity 中添加 Dialog 的 View ( 不受 Activity 的生命周期影响 )
    //默认使用 PopupWindow
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onActivityCreated(savedInstanceState: Bundle?) {}
    abstract fun initView()

    open fun onStart() {}
    abstract fun bindListener()

    /**
     * Resolved from context on every read, so it is null until show sets context; a non-Activity
     * context goes through ActivityUtils.getActivityByContext.
     */
    val activity: Activity?
        get() = context?.let {
            if (it is Activity) {
                return@let it
            }
            return@let ActivityUtils.getActivityByContext(it)
        }

    /**
     * 为了方便使用，这种方式不受生命周期影响，调用这种方法的时候一定要确保不要重复调用，否则可能出现异常
     */
    fun showAllowingStateLoss(ctx: Context) {
        show(ctx, null)
    }

    fun show(ctx: Context, args: Bundle? = null) {
        context = ctx
        // Throws when no Activity can be found for ctx, but simply returns without showing when
        // that Activity is no longer alive.
        val activity = activity ?: throw java.lang.Exception("ctx 必须为 activity")
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (userDecorView) {
            showWithDecorView(activity, args)
        } else {
            showWithPopWindow(activity, args)
        }
    }

    private fun showWithPopWindow(activity: Activity, args: Bundle?) {
        // The decor view is only the inflation parent for layout params here; the content is shown
        // by the popup, not added to it.
        val container = activity.window.decorView as ViewGroup
        onCreate(args)
        popupWindow = PopupWindow(context)
        val inflater = activity.layoutInflater
        val ui = onCreateView(inflater, container, args)
        if (ui != null) {
            root = ui
            popupWindow?.contentView = root
            root?.let { onViewCreated(it, args) }
        }
        //这句话的含义是防止点击外界的时候消失
        popupWindow?.setBackgroundDrawable(null)
        //设置外部不可触摸
        popupWindow?.isOutsideTouchable = false
        // Any popup dismissal, whether from dismiss or not, goes through invokeDismissListener for
        // cleanup.
        popupWindow?.setOnDismissListener { invokeDismissListener() }

        try {
            // On failure the error is printed and EventBus unregistered, while root and
            // popupWindow stay set.
            popupWindow?.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
            EventBus.getDefault().unregister(this)
        }
    }

    private fun showWithDecorView(activity: Activity, args: Bundle?) {
        val container = activity.window.decorView as ViewGroup
        onCreate(args)
        val inflater = activity.layoutInflater
        val ui = onCreateView(inflater, container, args)
        if (ui != null) {
            root = ui
            // The check keeps root from being added to the decor view a second time.
            if (container.indexOfChild(root) < 0) {
                container.addView(root)
            }
            root?.let { onViewCreated(it, args) }
        }
    }

    fun cancel() {
        dismiss()
    }

    fun dismissAllowingStateLoss() = dismiss()

    /**
     * Returns true only for the first call; the chosen path matches the one used by show.
     */
    fun dismiss(): Boolean {
        if (hasDisMiss) {
            return false
        }
        hasDisMiss = true
        if (userDecorView) {
            dismissWithDecorView()
        } else {
            dismissWithPopWindow()
        }
        return true
    }

    private fun dismissWithPopWindow() {
        popupWindow?.dismiss()
    }

    private fun dismissWithDecorView() {
        invokeDismissListener()
    }

    private fun invokeDismissListener() {
        // In popup mode root is not a child of the decor view, so removeView does nothing there; a
        // null decor view fails the is check and skips removal.
        activity?.window?.decorView.let {
            if (it is ViewGroup) {
                it.removeView(root)
            }
        }
        onDestroyView()
        // Listeners run after onDestroyView, so root is already null inside them; clearing the
        // list makes each run at most once.
        dismissListeners.forEach { it() }
        dismissListeners.clear()
    }

    fun addOnDismissListener(listener: () -> Unit): FloatingDialog {
        dismissListeners.add(listener)
        return this
    }

    fun isDetached(): Boolean {
        return hasDisMiss || root == null
    }

    /**
     * Returns false when root is null; the posted block rechecks context, root, detach state and
     * Activity liveness when it runs, so it is skipped after dismissal.
     */
    protected fun post(unit: () -> Unit): Boolean {
        return root?.post {
            if ((context != null) && (root != null) && !isDetached() && ActivityUtils.isActivityAlive(context)) {
                unit()
            }
        } ?: false
    }

    protected open fun postDelayed(unit: () -> Unit, delayMillis: Long): Boolean {
        return root?.postDelayed({
            if ((context != null) && (root != null) && !isDetached() && ActivityUtils.isActivityAlive(context)) {
                unit()
            }
        }, delayMillis) ?: false
    }

    /**
     * Dismisses in three cases: tag listed in inTags, empty tag, or tag absent from exceptTags.
     * Example: tag "a" with exceptTags ["b"] is dismissed; with exceptTags ["a"] it stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiceNetWorkEvent(event: AllFloatDialogDismissEvent) {
        if (event.inTags.contains(tag)) {
            dismissAllowingStateLoss()
        } else if (tag.isEmpty()) {
            dismissAllowingStateLoss()
        } else if (event.exceptTags.none { it == tag }) {
            //需要关闭除tag之外的弹窗
            dismissAllowingStateLoss()
        }
    }

    open fun observe() {}

}
