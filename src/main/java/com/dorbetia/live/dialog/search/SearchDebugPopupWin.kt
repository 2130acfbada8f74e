/*
 * Popup holding a single debug button inflated from its own layout. Tapping the button runs the
 * caller's onClick and then reports the click to Sensors Data tracking.
 */
package com.dorbetia.live.dialog.search

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button

import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.BZPopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchDebugPopupWin(context: Context, onClick: () -> Unit) : BZPopupWindow(context) {
    init {
        // Inflated with a null parent because the popup window itself hosts the view.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwin_search_debug_button, null)
        setContentView(view)
        view.findViewById<Button>(R.id.btn_debug).setOnClickListener {
            // The callback runs before tracking, so an exception thrown in onClick skips the
            // trackViewOnClick call.
            onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
