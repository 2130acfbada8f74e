/*
 * Shows the Weibo host URL at the selected spinner position and reports the selection to Sensors
 * Data list tracking; clearing the selection changes nothing.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView

import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeiboHostSpinnerListener(private val weiboHostUrls: List<String>, private val binding: ActivityDebugBinding) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position must be a valid index into weiboHostUrls, otherwise the list lookup throws.
        binding.tvHostWeibo.setText(weiboHostUrls[position])
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
