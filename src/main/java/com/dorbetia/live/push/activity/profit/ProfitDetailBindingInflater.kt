/*
 * Inflates ActivityProfitDetailBinding, sets its root as the activity's content view when asked,
 * and returns the binding.
 */
package com.dorbetia.live.push.activity.profit

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.push.databinding.ActivityProfitDetailBinding

class ProfitDetailBindingInflater(private val activity: Activity, val setContentView: Boolean) : (() -> ViewBinding) {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // inflate is a static method, so it is called with a null receiver; if the method is
        // absent, getMethod throws NoSuchMethodException.
        val binding = ActivityProfitDetailBinding::class.java.getMethod("inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityProfitDetailBinding
        // When this is false, the caller must attach binding.root itself.
        if (setContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }

}
