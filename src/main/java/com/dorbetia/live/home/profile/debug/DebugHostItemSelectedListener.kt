/*
 * Handles picks in the main host spinner of the debug config screen. It shows the chosen URL in
 * tvHost, then realigns the Weibo and open3 hosts. Hosts are compared by their
 * activity.hostEnvironment results, not as raw strings, against a list of test hosts that depends
 * on the build flavor.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.DevConstants
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DebugHostItemSelectedListener(
    private val hostUrls: List<String>,
    private val binding: ActivityDebugBinding,
    private val activity: DevConfigActivity,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val host = hostUrls[position]
        binding.tvHost.setText(host)
        // A match forces the test Weibo host and the test open3 host. Any other host, or a flavor
        // other than Live or Sahna, gets the official ones.
        if ((DevConstants.FLAVOR == Flavor.Live
                    && listOf(Hosts.TEST_04,
                Hosts.TEST_07, Hosts.TEST_08, Hosts.TEST_10, Hosts.TEST_11)
                    .map { activity.hostEnvironment(it) }
                    .contains(activity.hostEnvironment(host)))
            || (DevConstants.FLAVOR == Flavor.Sahna
                    && listOf(Hosts.TEST)
                .map { activity.hostEnvironment(it) }
                .contains(activity.hostEnvironment(host)))
        ) {
            //测试环境weibo地址强制设置为test，open地址强制设置为test-open
            activity.selectWeiboHosts(activity.hostEnvironment(WeiboHost.TEST))
            activity.setOpen3(activity.hostEnvironment("https://test-open.example"))
        } else {
            activity.selectWeiboHosts(activity.hostEnvironment(WeiboHost.OFFICIAL))
            activity.setOpen3(activity.hostEnvironment(Hosts.OPEN3))
        }
        // Reports the selection to Sensors analytics after the fields are set.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
