package com.dorbetia.live.base.event

import android.app.Activity

/**
 * Back was pressed on activity, and the home page should handle it.
 */
class OnBackPressEvent(val activity: Activity)
