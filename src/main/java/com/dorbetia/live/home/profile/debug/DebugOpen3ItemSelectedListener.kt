/*
 * Handles picks in the open3 host spinner. It shows the chosen open3 host and the sirdax host at
 * the same position, then switches the Weibo host to match.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DebugOpen3ItemSelectedListener(
    private val open3Hosts: ArrayList<String>,
    private val binding: ActivityDebugBinding,
    private val activity: DevConfigActivity,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val host = open3Hosts[position]
        binding.tvHostOpen3.setText(host)
        // Hosts.sirdaxHosts is read at the open3 position, so both lists must keep the same order
        // and length.
        binding.tvHostSirdax.setText(Hosts.sirdaxHosts[position])
        val testUrl = activity.hostEnvironment(WeiboHost.TEST)
        val officialUrl = activity.hostEnvironment(WeiboHost.OFFICIAL)
        // Only the test and official open3 environments change the Weibo host; any other pick
        // leaves it as it is.
        when (activity.hostEnvironment(host)) {
            activity.hostEnvironment("https://test-open.example") -> {
                activity.selectWeiboHosts(testUrl)
            }
            activity.hostEnvironment(Hosts.OPEN3) -> {
                activity.selectWeiboHosts(officialUrl)
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
