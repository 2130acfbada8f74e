/*
 * Inflates the withdraw screen's binding from the activity's layout inflater and returns it. When
 * setContentView is true, it first installs the binding's root as the activity's content.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityWechatWithdrawBinding

class WechatWithdrawViewBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean,
) : Function0<ViewBinding> {
    override fun invoke() = ActivityWechatWithdrawBinding.inflate(activity.layoutInflater)
        .also {
            if (setContentView) {
                activity.setContentView(it.root)
            }
        }
}
