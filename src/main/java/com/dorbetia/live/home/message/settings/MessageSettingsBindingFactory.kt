/*
 * Builds an ActivityMessageSettingsBinding for an activity by calling the binding's static
 * inflate(LayoutInflater) through reflection, and can also make the inflated root the activity's
 * content view.
 */
package com.dorbetia.live.home.message.settings

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.app.databinding.ActivityMessageSettingsBinding

class MessageSettingsBindingFactory(
    private val activity: Activity,
    private val setContentView: Boolean
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return ActivityMessageSettingsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
            .let { it as ActivityMessageSettingsBinding }.also {
                // When false, the caller must attach it.root itself.
                if (setContentView) {
                    activity.setContentView(it.root)
                }
            }
    }
}
