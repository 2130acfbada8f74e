/*
 * Creates the personal-info list screen's view binding lazily, using reflection to call the
 * binding class's static inflate method, and can install the result as the activity's content
 * view.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.view.LayoutInflater

import com.dorbetia.live.app.databinding.ActivityPersonalInfoListBinding

internal class PersonalInfoListBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean
) : Function0<ActivityPersonalInfoListBinding> {
    override fun invoke(): ActivityPersonalInfoListBinding {
        val inflater = activity.layoutInflater
        // Calls the generated static inflate(LayoutInflater) of the binding class
        val binding = ActivityPersonalInfoListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityPersonalInfoListBinding
        // Skipping this leaves the view detached, so a caller passing false has to place
        // binding.root itself.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
