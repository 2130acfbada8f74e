/*
 * Builds ActivityNewWithdrawBinding through its static inflate(LayoutInflater) method, found by
 * reflection, and optionally makes its root the activity's content view.
 */
package com.dorbetia.live.push.activity.withdraw

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityNewWithdrawBinding

class NewWithdrawActivityViewBindingInflater(private val activity: Activity, private val setContentView: Boolean)
    : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // getMethod throws NoSuchMethodException if the binding class has no public one-argument
        // inflate.
        val method = ActivityNewWithdrawBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static.
        val binding = method.invoke(null, activity.layoutInflater) as ActivityNewWithdrawBinding
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
