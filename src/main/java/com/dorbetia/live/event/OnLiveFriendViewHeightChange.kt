package com.dorbetia.live.event

/**
 * @Description 直播间好友界面高度变化
 */
data class OnLiveFriendViewHeightChange(val height: Int)
