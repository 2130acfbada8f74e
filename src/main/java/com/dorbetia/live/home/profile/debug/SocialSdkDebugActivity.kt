/*
 * Debug screen for the social SDK: onCreate inflates the binding, wires the button, starts
 * observing SocialSDK.unreadCount and then calls SocialSDK.logout with a callback that returns at
 * once.
 */
package com.dorbetia.live.home.profile.debug

import android.os.Bundle

import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.app.databinding.ActivitySocialSdkDebugBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.xjfad.SocialSDK

class SocialSdkDebugActivity : AppCompatBaseActivity() {

    /**
     * Inflated on first access, which happens in setContentView during onCreate.
     */
    private val binding by lazy { ActivitySocialSdkDebugBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bind()
        observe()
        SocialSDK.logout(Callback@{
            return@Callback
        })
    }

    private fun observe() {
        // Observation is tied to this activity's lifecycle, and each emitted count is shown as a
        // short toast.
        SocialSDK.unreadCount.observe(this, DefaultObserver<Int> {
            Toasty.showShort(it.toString())
        })
    }

    private fun bind() {
        binding.btnGetUnreadCount.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
