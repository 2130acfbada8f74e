/*
 * Sets the whole window's decor view layout direction from activityLayoutDirection. That is the
 * globally queried direction when autoRtl() returns true, as it does unless a subclass overrides
 * it, and left-to-right otherwise.
 */
package com.dorbetia.live.base.activity

import android.view.View
import com.dorbetia.base.ui.IRTLSupportActivity
import com.dorbetia.base.utils.GlobalDirectionUtil

/**
 * RTL布局Activity
 * 自动把整个DecorView整个组件中的LayoutDirection
 * 使用方法继承此页面即可
 */
open class RTLSupportActivity : AppCompatBaseActivity(),
    IRTLSupportActivity {

    override fun handleRTL() {
        window.decorView.layoutDirection = activityLayoutDirection
    }

    override val activityLayoutDirection: Int
        get() {
            if (autoRtl()) return GlobalDirectionUtil.queryLayoutDirection()
            return View.LAYOUT_DIRECTION_LTR
        }

    override fun autoRtl(): Boolean {
        return true
    }
}
