/*
 * Gathers the views of one attendance award item into a single value that callers can use
 * whichever generated binding produced them.
 */
package com.dorbetia.usertask.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * Equality and copy cover all twelve view references.
 */
data class AttendAwardItemLayoutBindingBridge(
    val root: ViewGroup,
    val awardNameTv: TextView,
    val awardNum: TextView,
    val awardLayout: ViewGroup,

    val attendEnableView: View,
    val mask: View,
    val attendCheckIcon: ImageView,

    val extraAwardLayout: ViewGroup,
    val extraAwardNum: TextView,

    val awardIcon: ImageView,
    val lightLayout: ViewGroup,
    val lightImg: ImageView
)
