/*
 * Inflates an ActivityGeneralSettingsBinding through its static inflate(LayoutInflater) method,
 * looked up by reflection, and can also make its root the activity's content.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.app.databinding.ActivityGeneralSettingsBinding

class GeneralSettingsBindingInflater(
    private val activity: Activity,
    private val setContentView: Boolean
) : () -> ViewBinding {

    override fun invoke(): ActivityGeneralSettingsBinding {
        // getMethod throws NoSuchMethodException unless a public inflate taking exactly one
        // LayoutInflater exists.
        val inflate = ActivityGeneralSettingsBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )
        // The receiver is null because inflate is static.
        return (inflate.invoke(null, activity.layoutInflater) as ActivityGeneralSettingsBinding).also {
            // When false, the binding is returned without being attached to the activity.
            if (setContentView) {
                activity.setContentView(it.root)
            }
        }
    }
}
