/*
 * Creates ActivityLiveSettingsBinding by calling its static inflate(LayoutInflater) through
 * reflection with the activity's inflater. When setContentView is true, it also makes the
 * binding's root the activity's content view. It is passed to lazy, so this runs once on first
 * access.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.app.databinding.ActivityLiveSettingsBinding

/**
 * 通过反射调用ActivityLiveSettingsBinding.inflate创建binding，可选地设置为Activity的ContentView
 */
class SettingsViewBindingFunction<T : ViewBinding>(
    private val activity: Activity,
    private val setContentView: Boolean
) : Function0<T> {
    override fun invoke(): T {
        //1.创建ViewBinding
        val layoutInflater: LayoutInflater = activity.layoutInflater
        // Unchecked: T must be ActivityLiveSettingsBinding or a supertype of it, whatever T the
        // caller names.
        @Suppress("UNCHECKED_CAST")
        val binding: T = ActivityLiveSettingsBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java
            ).invoke(null, layoutInflater) as T

        //2.如果需要，设置为ContentView
        if (setContentView) {
            activity.setContentView(binding.root)
        }

        return binding
    }

}
