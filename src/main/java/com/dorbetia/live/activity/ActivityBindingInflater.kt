/*
 * Builds a view binding by reflectively calling ActivityLiveAccountInfoBinding's static
 * inflate(LayoutInflater) with the activity's inflater, and can also make the binding's root the
 * activity's content view.
 */
package com.dorbetia.live.activity

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.ActivityLiveAccountInfoBinding

class ActivityBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean
) : () -> ViewBinding {
    /**
     * Each call inflates a new view tree. If the inflate method is missing or fails, reflection
     * throws instead of returning null.
     */
    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activity.layoutInflater
        // Calls the generated static inflate(LayoutInflater) of the binding class reflectively
        val rootViewBinding: ActivityLiveAccountInfoBinding =
            (ActivityLiveAccountInfoBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater)) as ActivityLiveAccountInfoBinding
        // When this is false, the caller must attach the binding's root itself.
        if (this.setContentView) {
            activity.setContentView(rootViewBinding.root)
        }
        return rootViewBinding
    }
}
