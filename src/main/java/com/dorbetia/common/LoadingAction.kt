package com.dorbetia.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dorbetia.common.dialog.LiveLoadingDialog
import java.util.WeakHashMap

/**
 * Loading action of a page: `onLoading(onLoadingAction)` shows a [LiveLoadingDialog] over the page
 * while a request runs (true) and dismisses it (false). A page has at most one such dialog.
 */
private val loadingDialogs = WeakHashMap<Any, LiveLoadingDialog>()

private fun showLoading(host: Any, fragmentManager: FragmentManager, loading: Boolean) {
    val shown = loadingDialogs[host]
    if (loading) {
        if (shown == null && !fragmentManager.isStateSaved) {
            loadingDialogs[host] = LiveLoadingDialog().also { it.show(fragmentManager, "LiveLoadingDialog") }
        }
    } else if (shown != null) {
        loadingDialogs.remove(host)
        shown.dismissAllowingStateLoss()
    }
}

val Fragment.onLoadingAction: (Boolean) -> Unit
    @JvmName("fragmentLoadingAction") get() = { loading -> showLoading(this, childFragmentManager, loading) }

val FragmentActivity.onLoadingAction: (Boolean) -> Unit
    @JvmName("activityLoadingAction") get() = { loading -> showLoading(this, supportFragmentManager, loading) }

/* Function forms, as callers write them: getOnLoadingAction(fragment), activity.getOnLoadingAction(). */
@JvmName("loadingActionOf")
fun getOnLoadingAction(fragment: Fragment): (Boolean) -> Unit = fragment.onLoadingAction

@JvmName("loadingActionOf")
fun getOnLoadingAction(activity: FragmentActivity): (Boolean) -> Unit = activity.onLoadingAction

@JvmName("loadingActionOfReceiver")
fun FragmentActivity.getOnLoadingAction(): (Boolean) -> Unit = onLoadingAction
