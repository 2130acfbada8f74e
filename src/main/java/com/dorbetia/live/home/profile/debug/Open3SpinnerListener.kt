/*
 * Handles an Open3 spinner choice by showing the Open3 URL and the sirdax host at the same
 * position, then aligning the Weibo host with it, comparing hosts through
 * activity.hostEnvironment.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView

import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class Open3SpinnerListener(
    private val open3Hosts: ArrayList<String>,
    private val binding: ActivityDebugBinding,
    private val activity: DevConfigActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val open3Url = open3Hosts[position]
        binding.tvHostOpen3.setText(open3Url)

        // Indexes Hosts.sirdaxHosts by the Open3 position, so that list needs at least as many
        // entries as open3Hosts or this throws.
        binding.tvHostSirdax.setText(Hosts.sirdaxHosts[position])

        val hostWeiboTest=activity.hostEnvironment(WeiboHost.TEST)
        val hostWeiboProduct=activity.hostEnvironment(WeiboHost.PRODUCT)
        // Only the test Open3 host and Hosts.OPEN3 switch Weibo; any other Open3 choice leaves the
        // current Weibo host unchanged.
        if (activity.hostEnvironment(open3Url) == activity.hostEnvironment("https://test-open.live-app.example")) {
            activity.selectWeiboHosts(hostWeiboTest)
        } else if (activity.hostEnvironment(open3Url) == activity.hostEnvironment(Hosts.OPEN3)) {
            activity.selectWeiboHosts(hostWeiboProduct)
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
