/*
 * Uses a PullRefreshLayout's refreshing indicator as a UiDelegate loading state. Every show
 * overload ends in show(content), which raises a counter and posts isRefreshing = true. cancel
 * posts a decrement and clears the indicator only once the count reaches zero and the activity
 * behind the layout's context is still alive. The text passed to show is never displayed, and
 * toasts go straight to Toasty.
 */
package com.dorbetia.live.base.view.delegate

import android.content.Context

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils

/**
 *
 * @describe 具有loading
 */
class PullRefreshUiDelegateImpl constructor(private var pullRefreshLayout: PullRefreshLayout) : UiDelegate {

    /**
     * 显示数量
     */
    var count = 0

    override fun show() {
        show("")
    }

    override fun show(resId: Int) {
        show(resId, null)
    }

    override fun show(resId: Int, vararg formatArgs: Any?) {
        //全局资源Return
        show(getStringGlobal(resId, *formatArgs))
    }

    override fun show(content: String) {
        // count rises at once on the caller's thread but falls only inside the posted runnable.
        // For example, show, show, cancel leaves count at 1, so the indicator stays on.
        count++
        pullRefreshLayout.post {
            pullRefreshLayout.isRefreshing = true
        }
    }

    override fun cancel() {
        try {
            pullRefreshLayout.post {
                count--
                if (count < 0) {
                    count = 0
                }
                if (count == 0) {
                    if (ActivityUtils.isActivityAlive(pullRefreshLayout.context)) {
                        pullRefreshLayout.isRefreshing = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun toast(msg: String) {
        try {
            Toasty.showShort(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun toast(stringId: Int) {
        try {
            Toasty.showShort(stringId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val context: Context?
        get() = pullRefreshLayout.context

    override fun isShowing(): Boolean {
        return false
    }
}
