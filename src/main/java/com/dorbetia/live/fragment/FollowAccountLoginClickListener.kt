/*
 * Click handler that, if LiveBridge's login hook is set, opens login using the clicked view's
 * context and a fixed label.
 */
package com.dorbetia.live.fragment

import android.view.View
import com.dorbetia.live.LiveBridge

internal object FollowAccountLoginClickListener : Function1<View, Unit> {
    override fun invoke(view: View) {
        LiveBridge.login?.toLogin(view.context, "关注用户列表#点击登录")
    }
}
