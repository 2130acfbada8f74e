/*
 * Inflates ActivityWithdrawSuccessBinding by reflectively calling its static
 * inflate(LayoutInflater), then sets the root as the content view when setContentView is true.
 */
package com.dorbetia.live.push.activity.withdraw

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityWithdrawSuccessBinding

class WithdrawSuccessActivityViewBindingInflater(private val activity: Activity, private val setContentView: Boolean)
    : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val method = ActivityWithdrawSuccessBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, activity.layoutInflater) as ActivityWithdrawSuccessBinding
        // When the flag is false, the caller must attach binding.root itself, or nothing is shown.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
