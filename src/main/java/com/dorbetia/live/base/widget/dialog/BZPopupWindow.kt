/*
 * A PopupWindow that sizes to its content, has a transparent background and may extend past the
 * screen edges. When its context resolves to an activity that is a LifecycleOwner, it dismisses
 * itself whenever that activity pauses. showAsHidden attaches the popup invisibly under the
 * activity's root content, and showAsDropDown shows only while the anchor's activity is alive,
 * printing and dropping any exception.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

open class BZPopupWindow(val context: Context) : PopupWindow(context) {
    init {
        init(context)
    }

    private fun init(context: Context) {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With clipping off, the popup can be placed partly outside the screen instead of being
        // pushed back inside it.
        isClippingEnabled = false

        // 监听页面状态，页面 onPause 时自动消失
        val activityByContext = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context)
        if (activityByContext is androidx.lifecycle.LifecycleOwner) {
            activityByContext.lifecycle.addObserver(object :
                androidx.lifecycle.DefaultLifecycleObserver {
                override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                    super.onDestroy(owner)
                }

                override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
                    super.onStop(owner)
                }

                // Only onPause acts; the other overrides just call through to the defaults.
                override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
                    dismiss()
                }
            })
        }

    }

    // 先将内容设为不可见，再依附到页面根布局下显示
    fun showAsHidden() {
        // contentView must be set before this call; the popup is shown with its content invisible,
        // anchored to the first child of the decor view with no offset.
        contentView.visibility = View.INVISIBLE
        try {
            val activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context)!!
            val rootView = activity.window.decorView
            val defaultView = (rootView as ViewGroup).getChildAt(0)
            showAsDropDown(defaultView, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        try {
            // If the anchor's activity is finishing or destroyed, the call does nothing.
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(anchor.context)) {
                super.showAsDropDown(anchor, xoff, yoff)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
