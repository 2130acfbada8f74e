package com.dorbetia.live.fragment.room

import com.dorbetia.network.api.LiveRoomBackground

/**
 * 自己选择的背景
 */
data class SelectBackgroundEvent(val data: LiveRoomBackground?)
