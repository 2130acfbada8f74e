package com.dorbetia.live.ktv

import android.view.View

fun SeatManager.onAnchorAfkStateChanged(state: Int) {
    // state 3 means the anchor is away
    anchorAfkView.visibility = when (state) {
        // Any other value, including unknown ones, hides the indicator.
        3 -> View.VISIBLE
        else -> View.GONE
    }
}
