/*
 * Reacts to a host choice in the debug spinner by showing the chosen URL and switching the Weibo
 * and Open3 hosts to match its environment. The selected position indexes hostUrls, so that list
 * must line up with the spinner's adapter. Hosts are compared through activity.hostEnvironment
 * rather than as raw strings. Which hosts count as test depends on the build flavor.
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

class HostSpinnerListener(private val hostUrls: List<String>, private val binding: ActivityDebugBinding, private val activity: DevConfigActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val url = hostUrls[position]
        binding.tvHost.setText(url)

        // Under the Live flavor only the five listed test hosts count as test; under any other
        // flavor this flag is false.
        val isLiveTest = if (DevConstants.FLAVOR == Flavor.Live) {
            listOf(activity.hostEnvironment(Hosts.TEST_04),
                activity.hostEnvironment(Hosts.TEST_07),
                activity.hostEnvironment(Hosts.TEST_08),
                activity.hostEnvironment(Hosts.TEST_10),
                activity.hostEnvironment(Hosts.TEST_11)
                ).contains(activity.hostEnvironment(url))
        } else {
            false
        }

        // Under Sahna only Hosts.TEST counts as test, so under any third flavor both flags are
        // false and the product branch always runs.
        val isSahnaTest = if (DevConstants.FLAVOR == Flavor.Sahna) {
            listOf(activity.hostEnvironment(Hosts.TEST)) .contains(activity.hostEnvironment(url))
        } else {
            false
        }

        if (isLiveTest || isSahnaTest) {
            activity.selectWeiboHosts(activity.hostEnvironment(WeiboHost.TEST))
            activity.setOpen3(activity.hostEnvironment("https://test-open.live-app.example")) //选择测试环境的时候都切换为测试 Open3
        } else {
            // 非测试环境时 Weibo 与 Open3 都切换为正式环境
            activity.selectWeiboHosts(activity.hostEnvironment(WeiboHost.PRODUCT))
            activity.setOpen3(activity.hostEnvironment(Hosts.OPEN3))
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
