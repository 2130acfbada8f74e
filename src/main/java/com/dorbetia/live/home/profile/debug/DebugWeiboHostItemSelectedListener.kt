/*
 * Shows the Weibo host picked in the spinner in tvHostWeibo and reports the pick to Sensors
 * analytics; nothing else changes.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DebugWeiboHostItemSelectedListener(
    private val weiboHostUrls: List<String>,
    private val binding: ActivityDebugBinding
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes weiboHostUrls, so the list must match the adapter's items.
        val weiboHost = weiboHostUrls[position]
        binding.tvHostWeibo.setText(weiboHost)
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
