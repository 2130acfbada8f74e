/*
 * Inflates ActivityProfileBinding by calling its static inflate(LayoutInflater) through
 * reflection. When setContentView is true, it also installs the binding's root as the activity's
 * content.
 */
package com.dorbetia.live.activity

import android.app.Activity
import android.view.LayoutInflater

import com.dorbetia.live.databinding.ActivityProfileBinding

class ProfileBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean
) : Function0<ActivityProfileBinding> {
    override fun invoke(): ActivityProfileBinding {
        val invoke = ActivityProfileBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater)
                as ActivityProfileBinding
        // When the flag is false, the caller must attach the root itself.
        if (setContentView) {
            activity.setContentView(invoke.root)
        }
        return invoke
    }
}
