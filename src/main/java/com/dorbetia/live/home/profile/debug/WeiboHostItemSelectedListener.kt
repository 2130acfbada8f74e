/*
 * Shows the Weibo host chosen in its spinner in tvHostWeibo and reports the selection to the
 * Sensors Data tracker; unlike the main and open3 listeners, it changes no other host.
 */
package com.dorbetia.live.home.profile.debug

import android.view.View
import android.widget.AdapterView
import com.dorbetia.live.app.databinding.ActivityDebugBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeiboHostItemSelectedListener internal constructor(private val weiboHostUrls: List<String>, private val binding: ActivityDebugBinding) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position must fall within weiboHostUrls, or indexing throws.
        val url: String = weiboHostUrls[position]
        binding.tvHostWeibo.setText(url)
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
