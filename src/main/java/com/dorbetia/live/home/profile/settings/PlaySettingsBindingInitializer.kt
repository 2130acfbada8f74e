/*
 * Inflates the play-settings layout with the activity's inflater and returns it as a ViewBinding
 * for the caller to cast.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.app.databinding.ActivityPlaySettingsBinding

class PlaySettingsBindingInitializer(
    private val activity: Activity,
    private val setContentView: Boolean
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val binding = ActivityPlaySettingsBinding
            .inflate(activity.layoutInflater)
        // PlaySettingsActivity passes true, so its first binding access also installs this root.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
