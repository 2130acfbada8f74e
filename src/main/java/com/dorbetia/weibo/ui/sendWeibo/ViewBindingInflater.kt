/*
 * Builds the send-Weibo screen binding through its static inflate(LayoutInflater), found by
 * reflection, optionally setting its root as the activity's content.
 */
package com.dorbetia.weibo.ui.sendWeibo

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.dorbetia.weibo.databinding.ActivitySendWeiboBinding

class ViewBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        val method =
            ActivitySendWeiboBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // A null receiver suffices since inflate is static.
        val binding = method.invoke(null, inflater) as ActivitySendWeiboBinding
        // When false, the caller must attach binding.root itself.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
