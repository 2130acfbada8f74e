/*
 * Converts two generated bindings into the shared bridge by copying their same-named views in
 * constructor order, so one code path can drive either layout.
 */
@file:JvmName("AttendAwardItemLayoutBindingBridgeKt")

package com.dorbetia.usertask.ui

import com.dorbetia.setting.databinding.AttendAwardItemLayoutBinding
import com.dorbetia.setting.databinding.FragmentGainCoinBinding

fun AttendAwardItemLayoutBinding.toBinding() = AttendAwardItemLayoutBindingBridge(
    root, awardNameTv, awardNum, awardLayout,
    attendEnableView, mask, attendCheckIcon,
    extraAwardLayout, extraAwardNum,
    awardIcon, lightLayout, lightImg
)

/**
 * Relies on this fragment layout declaring every item view under the same ids as the item layout.
 */
fun FragmentGainCoinBinding.toBinding() = AttendAwardItemLayoutBindingBridge(
    root, awardNameTv, awardNum, awardLayout,
    attendEnableView, mask, attendCheckIcon,
    extraAwardLayout, extraAwardNum,
    awardIcon, lightLayout, lightImg
)
