/*
 * Builds the personal-info details screen's view binding on demand by reflectively calling its
 * static inflate method with the activity's inflater, then optionally makes the inflated root the
 * activity's content view.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.view.LayoutInflater

import com.dorbetia.live.app.databinding.ActivityPersonalInfoDetailsBinding

internal class PersonalInfoDetailsBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean
) : Function0<ActivityPersonalInfoDetailsBinding> {
    override fun invoke(): ActivityPersonalInfoDetailsBinding {
        val inflater = activity.layoutInflater
        // Calls the generated static inflate(LayoutInflater) of the binding class
        val binding = ActivityPersonalInfoDetailsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityPersonalInfoDetailsBinding
        // When the flag is false, the caller must attach binding.root itself; the binding is
        // returned in both cases.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
