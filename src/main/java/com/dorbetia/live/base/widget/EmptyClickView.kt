/*
 * A plain View that claims taps and long presses: its click listener only reports the click to the
 * analytics helper, and long presses are consumed.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmptyClickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    init {
        setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        setOnLongClickListener { true }
    }
}
