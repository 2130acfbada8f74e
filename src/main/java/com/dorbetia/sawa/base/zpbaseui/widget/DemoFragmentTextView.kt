/*
 * Shows a label giving the layout direction, rtl or ltr, of the view belonging to the fragment
 * returned by getCurrentFragment.
 */
package com.dorbetia.sawa.base.zpbaseui.widget

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.base.utils.getCurrentFragment
import com.dorbetia.live.base.utils.isRtl
import com.dorbetia.live.base.widget.FontTextView

class DemoFragmentTextView: FontTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted to run on a later message-queue turn, not during attach; with no fragment the
        // text stays unchanged.
        post {
            val fragment = getCurrentFragment()
            if (fragment != null) {
                // requireView throws if the fragment has no view yet.
                val fragmentView = fragment.requireView()
                text = "当前布局方向：" + if (fragmentView.isRtl()) "rtl" else "ltr"
            }
        }
    }
}
