/*
 * When invoked, it finds the static inflate(LayoutInflater) of ActivityDownloadMusicBinding by
 * reflection. It calls that with the activity's inflater, sets the root view as the activity's
 * content and returns the binding.
 */
package com.dorbetia.music.download

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.music.impl.databinding.ActivityDownloadMusicBinding

class ViewBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        val inflateMethod = ActivityDownloadMusicBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is a static method.
        val binding = inflateMethod.invoke(null, layoutInflater) as ActivityDownloadMusicBinding
        activity.setContentView(binding.root)
        return binding
    }
}
