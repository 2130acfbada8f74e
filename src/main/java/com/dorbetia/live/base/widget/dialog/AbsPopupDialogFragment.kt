/*
 * Base for popup-style dialog fragments built on a ViewBinding: subclasses build the binding in
 * onViewBinding and set up views in initViews, which onViewCreated calls after onCreateView has
 * stored the binding. The dialog window is transparent, undimmed and non-modal, and is raised by
 * the status bar height once the activity exists. Plain dismiss goes through
 * dismissAllowingStateLoss, and lifecycle and visibility callbacks are also sent to
 * FragmentTrackHelper.
 */
package com.dorbetia.live.base.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.ZpBarUtils
import com.dorbetia.base.library.R
import com.dorbetia.library.log.L
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import java.lang.reflect.InvocationTargetException

abstract class AbsPopupDialogFragment<T : ViewBinding> : DialogFragment() {
    protected val TAG: String = javaClass.simpleName

    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    abstract fun initViews()

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    protected abstract fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        try {
            binding = onViewBinding(inflater, container)
        } catch (e: Throwable) {
            e.printStackTrace()
            // The error is printed and then rethrown, so a failed inflation still aborts view
            // creation instead of leaving binding unset.
            throw e
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's bounds reach the windows
            // behind it, and FLAG_WATCH_OUTSIDE_TOUCH still reports those touches to the dialog as
            // ACTION_OUTSIDE events.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Touching outside never cancels the dialog, so with the flags above such touches pass
        // through rather than closing it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // shift the dialog up by the status bar height
        val statusBarHeight: Int =
            activity?.window?.decorView?.rootView?.rootWindowInsets?.stableInsetTop
                ?: ZpBarUtils.getStatusBarHeight()
        // The height is the activity's stable top inset, or ZpBarUtils' value when any link in
        // that chain is null.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attr = window.getAttributes()
                // Window y is an offset from the gravity position, so a 24 px inset moves the
                // dialog up by 24 px.
                attr.y -= statusBarHeight
                window.setAttributes(attr)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun dismiss() {
        // Redirected so that dismissing after the state is saved does not throw.
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // Without a fragmentManager the call only logs an error; any exception from the real
        // dismiss is printed and dropped.
        if (fragmentManager != null) {
            try {
                super.dismissAllowingStateLoss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            L.e(TAG) { "BaseDialogFragment dismissAllowingStateLoss fragmentManager == null" }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }
}
