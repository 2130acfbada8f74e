/*
 * Base class for dialog fragments. It inflates the subclass's layout, through data binding when
 * useDataBinding returns true, and once the view exists it runs initView, bindListener and observe
 * in that order. Every show overload here goes through showAllowingStateLoss, and dismiss goes
 * through dismissAllowingStateLoss, which first removes the dialog's dismiss and cancel listeners.
 * Blocks registered with addOnDismissListener run in onDismiss before the superclass handling.
 * Lifecycle callbacks are forwarded to FragmentTrackHelper, and the post helpers check that the
 * fragment and its activity are still alive before running a callback.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * DialogFragment 需要使用无参构造方法
 */
abstract class BaseDialogFragment : DialogFragment() {
    val TAG = javaClass.simpleName
    /**
     * When true, onActivityCreated switches the window to NoAnimationDialog, so this must be set
     * before that callback runs.
     */
    var noAnim = false
    /**
     * Blocks run in the order they were added, with the dialog as receiver; duplicates are not
     * filtered, so adding the same block twice runs it twice.
     */
    private val onDismissListeners = mutableListOf<DialogInterface.() -> Unit>()

    /**
     * 是否使用 DataBinding
     */
    protected open fun useDataBinding(): Boolean = false

    /**
     * Set only on the data-binding path and cleared in onDestroyView, so it never outlives its
     * view.
     */
    protected var mBinding: ViewBinding? = null

    init {
        // Each declared constructor is checked, ignoring the DefaultConstructorMarker type; any
        // other remaining parameter type throws at construction.
        if (DevConstants.containsDevFlag("BaseDialogFragment")) {
            // 开发标记下检查：任何构造方法都不能带参数
            this::class.java.declaredConstructors.forEach { constructor ->
                val list = constructor.parameterTypes
                    .filter { it != DefaultConstructorMarker::class.java }
                if (list.isNotEmpty()) {
                    throw RuntimeException("DialogFragment只能用无参构造方法")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i("def", TAG) { "onCreate(${hashCode()})" }
        // The language is applied here and again in onResume.
        MultiLanguage.updateLanguage(context, "BaseDialogFragment onCreate")
    }

    override fun onDestroyView() {
        L.i("def", TAG) { "onDestroyView(${hashCode()})" }
        mBinding = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If a binding is still held, its root is returned instead of inflating a second time.
        mBinding?.let { return it.root }
        if (useDataBinding()) {
            mBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutResId(), container, false)
            return mBinding?.root
        }
        // On this path mBinding stays null, so subclasses that read it get null.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hosts that are not RTLSupportActivity always get LTR, whatever the locale.
        with(requireActivity()) {
            if (this is RTLSupportActivity) {
                // 跟随 Activity 的布局方向
                view.layoutDirection = activityLayoutDirection
            } else {
                view.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }
        // The navigation bar is wired before initView, so a subclass can replace its title or
        // start icon there.
        fitZPNavigationBar()
        initView()
        bindListener()
        observe()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    override fun onResume() {
        super.onResume()
        MultiLanguage.updateLanguage(context, "BaseDialogFragment onResume")
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        // The dialog is null when the fragment is not shown as a dialog, so every window call is
        // null-safe.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 无动画，或已有其他弹窗显示时，不使用弹窗动画
        if (noAnim || anyDialogFragment()) {
            // anyDialogFragment is called again here only for the log message.
            L.d(TAG) { "onActivityCreated: noAnim=$noAnim, anyDialogFragment=${anyDialogFragment()}" }
            window?.setWindowAnimations(R.style.NoAnimationDialog)
        }
    }

    override fun dismiss() {
        // Routing to the state-loss variant means a dismiss after onSaveInstanceState does not
        // throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // With no fragment manager (not attached), the method only logs and nothing is dismissed.
        if (fragmentManager != null) {
            onPreDismiss()
            try {
                // Throwables from the superclass are printed and not rethrown.
                super.dismissAllowingStateLoss()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } else {
            L.e(TAG) { "BaseDialogFragment dismissAllowingStateLoss fragmentManager == null" }
        }
    }

    /**
     * 在 dismiss 前清除弹窗的 dismiss 和 cancel 监听
     */
    private fun onPreDismiss() {
        // Failures while clearing are printed and swallowed, so dismissal still goes ahead.
        dialog?.apply {
            try {
                setOnDismissListener(null)
                setOnCancelListener(null)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Registered blocks run before super.onDismiss.
        onDismissListeners.forEach {
            it(dialog)
        }
        super.onDismiss(dialog)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initView()

    abstract fun bindListener()

    open fun observe() {}

    /**
     * 是否存在其他已添加的[DialogFragment]
     */
    protected fun anyDialogFragment(): Boolean {
        // A null context (not attached) gives false; otherwise only added DialogFragments other
        // than this one count.
        return context?.let { context ->
            context.findAllFragments().any {
                it is DialogFragment && it != this && it.isAdded
            }
        } ?: false
    }

    protected fun post(unit: () -> Unit): Boolean {
        // Returns false when there is no view and nothing is posted; when the callback finally
        // runs, it is skipped if the context or view is gone, the fragment is detached, or the
        // activity is dead.
        return view?.post {
            if (context != null && view != null && !isDetached && ActivityUtils.isActivityAlive(context)) {
                unit()
            }
        } ?: false
    }

    /**
     * 延迟执行
     * @param unit 回调
     * @param delayMillis Long 毫秒
     * @return Boolean
     */
    @Deprecated(message = "请使用[postDelayedCoroutines]")
    protected fun postDelayed(unit: () -> Unit, delayMillis: Long): Boolean {
        return view?.postDelayed({
            if (context != null && view != null && !isDetached && ActivityUtils.isActivityAlive(context)) {
                unit()
            }
        }, delayMillis) ?: false
    }


    /**
     * Waits on the IO dispatcher, then switches to Main and applies the same liveness check. The
     * job belongs to lifecycleScope, so it is cancelled when the fragment's lifecycle is
     * destroyed; for example, with delayMillis 500 the block runs on the main thread about 500 ms
     * later if everything is still alive.
     */
    protected fun postDelayedCoroutines(innerBlock: () -> Unit, delayMillis: Long): Job =
        lifecycleScope.launch(Dispatchers.IO) {
            delay(delayMillis)
            withContext(Dispatchers.Main) {
                if (context != null && view != null && !isDetached && ActivityUtils.isActivityAlive(context)) innerBlock()
            }
        }

    /**
     * setStyle only takes effect if it is called before the dialog is created.
     */
    protected open fun setFloating(isFloating: Boolean) {
        if (isFloating) {
            setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogFragment_FLOATING)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogFragment_NOT_FLOATING)
        }
    }

    /**
     * The window default is read at call time, so calling this before the dialog exists returns
     * without doing anything; the color defaults to white when isLight is true and black
     * otherwise.
     */
    protected open fun setNavBarColor(window: Window? = dialog?.window, isLight: Boolean, @ColorInt color: Int = if (isLight) Color.WHITE else Color.BLACK) {
        if (window == null) return
        BarUtils.setNavBarLightMode(window, isLight)
        BarUtils.setNavBarColor(window, color)
    }

    // 通过反射重置 mDismissed 和 mShownByMe，再用 commitAllowingStateLoss 添加
    open fun showAllowingStateLoss(manager: FragmentManager?, tag: String?) {
        // These are the flags DialogFragment.show sets. Reflection failures are printed, and the
        // add is still attempted.
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // A null manager means nothing is added; a failed transaction is printed instead of
        // thrown.
        if (manager != null) {
            try {
                val ft = manager.beginTransaction()
                if (ft != null) {
                    ft.add(this, tag)
                    ft.commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callers using the standard show API also get the state-loss-tolerant commit.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag)
    }

    /**
     * The activity comes from the context, falling back to the top activity; if it is not a
     * FragmentActivity, the call does nothing. The tag defaults to the class's simple name.
     */
    fun show(context: Context, tag: String? = this::class.java.simpleName) {
        (ActivityUtils.getActivityByContext(context) ?: ActivityUtils.getTopActivity())?.let { activity ->
            if (activity is FragmentActivity) {
                showAllowingStateLoss(activity.supportFragmentManager, tag)
            }
        }
    }

    fun show(fragment: Fragment, tag: String? = this::class.java.simpleName) {
        // Passing itself would add this fragment to its own child manager, so that case throws.
        if (fragment == this) {
            throw RuntimeException("fragment参数不能是this")
        }
        showAllowingStateLoss(fragment.childFragmentManager, tag)
    }

    fun addOnDismissListener(block: DialogInterface.() -> Unit) {
        // There is no removal method, so blocks stay for the whole life of this instance.
        onDismissListeners.add(block)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    // region ZPNavigationBar
    private fun fitZPNavigationBar() {
        getZPNavigationBar()?.apply {
            // The bar height is fixed at getDp(56).
            setRealNavigationBarHeight(getDp(56))
            // Tapping the start icon dismisses the dialog, then reports the click to the analytics
            // helper.
            startIcon {
                // 返回
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    protected fun getZPNavigationBar(): NavigationBar? {
        return try {
            view?.let {
                // zpui_navigation is tried first and toolbar second; any throwable during the
                // lookup yields null.
                it.findViewById<NavigationBar>(R.id.zpui_navigation) ?: it.findViewById<NavigationBar>(R.id.toolbar)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    protected fun setTitle(title: CharSequence) {
        // Does nothing when no navigation bar is found.
        getZPNavigationBar()?.title(title)
    }

    protected fun setTitle(@StringRes titleId: Int) {
        setTitle(getString(titleId))
    }

    protected fun getCurTsTime(): Long {
        // Adds the offset stored under timeDiff; for example, a clock of 1,000,000 with timeDiff
        // 250 returns 1,000,250.
        return System.currentTimeMillis() + SPUtils.getInstance().getLong("timeDiff")
    }

    // endregion
}
