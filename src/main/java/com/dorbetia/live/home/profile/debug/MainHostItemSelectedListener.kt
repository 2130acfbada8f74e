/*
 * Shows the chosen main API host and keeps the Weibo and open3 hosts in step with it. The spinner
 * position indexes hostUrls, the URL goes to tvHost, and its environment from
 * owner.hostEnvironment is matched against per-flavor test hosts to pick the test or official
 * Weibo and open3 hosts on the owner. The selection is then reported to the Sensors Data tracker.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.dorbetia.live.base.bean.Flavor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MainHostItemSelectedListener internal constructor(private val hostUrls: List<String>, private val binding: ActivityDebugBinding, private val owner: DevConfigActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val url: String = hostUrls[position]
        binding.tvHost.setText(url)
        // Matching is by environment, not exact URL: on Live, a URL sharing the environment of
        // Hosts.TEST_07 takes the first branch; on Sahna only Hosts.TEST counts; any other flavor
        // always reaches else.
        when {
            (DevConstants.FLAVOR == Flavor.Live && arrayOf(Hosts.TEST_04, Hosts.TEST_07, Hosts.TEST_08, Hosts.TEST_10, Hosts.TEST_11)
                .map { owner.hostEnvironment(it) }
                .contains(owner.hostEnvironment(url))) -> {
                owner.selectWeiboHosts(owner.hostEnvironment(WeiboHost.TEST))
                owner.setOpen3(owner.hostEnvironment("https://test-open.example"))
            }
            (DevConstants.FLAVOR == Flavor.Sahna
                    && arrayOf(Hosts.TEST)
                .map { owner.hostEnvironment(it) }
                .contains(owner.hostEnvironment(url))) -> {
                owner.selectWeiboHosts(owner.hostEnvironment(WeiboHost.TEST))
                owner.setOpen3(owner.hostEnvironment("https://test-open.example"))
            }
            else -> {
                owner.selectWeiboHosts(owner.hostEnvironment(WeiboHost.OFFICIAL))
                owner.setOpen3(owner.hostEnvironment(Hosts.OPEN3))
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
