/*
 * Builds the view binding for the WeChat withdraw screen by calling its generated static inflate
 * method through reflection. It can also install the binding's root as the activity's content
 * view.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityWechatWithdrawBinding

internal class ActivityBindingFactory(
    private val activity: Activity,
    private val setContentView: Boolean
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // This looks up the one-argument inflate(LayoutInflater) overload, so a change to the
        // generated binding's signature fails here at run time.
        val inflate = ActivityWechatWithdrawBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )
        // The receiver is null because inflate is static.
        val binding = inflate.invoke(null, activity.layoutInflater) as ActivityWechatWithdrawBinding
        // When this flag is false, the caller must attach binding.root itself.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
