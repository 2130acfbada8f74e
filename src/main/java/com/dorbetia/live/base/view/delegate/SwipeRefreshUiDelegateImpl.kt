/*
 * Uses a SwipeRefreshLayout's spinner as the UiDelegate loading state. All show overloads end in
 * show(content), which counts the request and posts a step that enables the layout and turns
 * refreshing on. cancel posts a decrement and stops the spinner only when the count drops to zero
 * and the activity behind the layout is alive. The shown text is never displayed. With
 * disableManualDropDown, the layout is disabled again after the last cancel, so it cannot be
 * pulled between loads.
 */
package com.dorbetia.live.base.view.delegate

import android.content.Context

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorbetia.android.utils.Toasty
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils

/**
 *
 * @describe 具有loading
 */
class SwipeRefreshUiDelegateImpl @JvmOverloads constructor(
    private val swipeRefreshLayout: SwipeRefreshLayout,
    val disableManualDropDown: Boolean = false
) : UiDelegate {

    /**
     * 显示数量
     */
    var count = 0
    private var iscancelable = false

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
        count++
        swipeRefreshLayout.post {
            // Re-enables the layout in case an earlier cancel disabled it under
            // disableManualDropDown.
            swipeRefreshLayout.isEnabled = true
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun cancel() {
        try {
            swipeRefreshLayout.post {
                // Clamping absorbs a cancel with no matching show. Cancel then show leaves count
                // at 1, not 0.
                count--
                if (count < 0) {
                    count = 0
                }
                if (count == 0) {
                    if (ActivityUtils.isActivityAlive(swipeRefreshLayout.context)) {
                        swipeRefreshLayout.isRefreshing = false
                        if (disableManualDropDown) {
                            swipeRefreshLayout.isEnabled = false
                        }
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
        get() = swipeRefreshLayout.context

    override fun isShowing(): Boolean {
        return false
    }
}
