/*
 * Popup window that dims its host activity while popups are open. It counts open popups in an
 * extra on the activity's intent, so several popups share one dim. Showing increments the count
 * and dims to 0.3 alpha only on the first; dismissing decrements it and restores full alpha only
 * when it returns to zero. enableDarkTheme(false) turns counting and dimming off for this popup,
 * and dismiss also cleans objects registered through add.
 */
package com.lorrelix.social.xjfad.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.PopupWindow

open class BasePopupWindow(context: Context) : PopupWindow(context), Release {
    companion object {
        private const val EXTRA_POPUP_WINDOW_SHADOW_TIMES = "com.dorbetia.lorrelix.PopupWindow.extra_times"
    }

    private var mAllow = true
    private val mReleases = WeakActionRelease.Factory.create()

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        showOnce(anchor)
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        showOnce(parent)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun dismiss() {
        dismissOnce(contentView)
        super.dismiss()
        mReleases.clean()
    }

    fun enableDarkTheme(enable: Boolean) {
        mAllow = enable
    }

    private fun showOnce(v: View) {
        if (!mAllow) return
        // Only a popup that is not yet showing counts, so showing an open popup again does not
        // raise the counter.
        if (!isShowing) {
            v.context.findActivity()?.let { activity ->
                val ts = updateTs(activity, 0, 1)
                if (ts == 1) {
                    setBackgroundAlpha(0.3f)
                }
            }
        }
    }

    private fun dismissOnce(v: View) {
        if (!mAllow) return
        if (isShowing) {
            v.context.findActivity()?.let { activity ->
                val ts = updateTs(activity, 1, -1)
                if (ts == 0) {
                    setBackgroundAlpha(1f)
                }
            }
        }
    }

    /**
     * Adds pk to the stored count, starting from def when the extra is absent: a first show gives
     * 0+1=1, and dismissing the last popup gives 1-1=0.
     */
    private fun updateTs(activity: Activity, def: Int, pk: Int): Int {
        val intent = activity.intent ?: Intent().apply {
            activity.intent = this
        }
        val ts = intent.getIntExtra(EXTRA_POPUP_WINDOW_SHADOW_TIMES, def) + pk
        intent.putExtra(EXTRA_POPUP_WINDOW_SHADOW_TIMES, ts)
        return ts
    }

    private fun Context.findActivity(): Activity? {
        return when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> null
        }
    }

    private fun setBackgroundAlpha(alpha: Float) {
        contentView?.context.run {
            if (this is Activity) {
                // The attributes object must be assigned back to the window for the alpha change
                // to take effect.
                window?.attributes?.run {
                    this.alpha = alpha
                    window.attributes = this
                }
            }
        }
    }

    override fun <T> add(t: T): T {
        return mReleases.add(t)
    }
}
