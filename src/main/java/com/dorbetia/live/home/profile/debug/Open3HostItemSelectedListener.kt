/*
 * Shows the chosen open3 host and links the Weibo host to it. The same spinner position indexes
 * both open3Hosts and Hosts.sirdaxHosts, so the two lists must stay aligned and sirdaxHosts must
 * be at least as long. The environment of the open3 host, from owner.hostEnvironment, picks the
 * test or official Weibo host, and the choice is then sent to the Sensors Data tracker.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class Open3HostItemSelectedListener internal constructor(private val open3Hosts: ArrayList<String>, private val binding: ActivityDebugBinding, private val owner: DevConfigActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val open3Host: String = open3Hosts[position]
        binding.tvHostOpen3.setText(open3Host)
        binding.tvHostSirdax.setText(Hosts.sirdaxHosts[position])

        //联动微博
        val testWeiboHost = owner.hostEnvironment(WeiboHost.TEST)
        val officialWeiboHost = owner.hostEnvironment(WeiboHost.OFFICIAL)
        // With no else branch, an open3 host in neither environment leaves the Weibo selection
        // unchanged.
        when (owner.hostEnvironment(open3Host)) {
            owner.hostEnvironment("https://test-open.example") -> {
                owner.selectWeiboHosts(testWeiboHost)
            }
            owner.hostEnvironment(Hosts.OPEN3) -> {
                owner.selectWeiboHosts(officialWeiboHost)
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
