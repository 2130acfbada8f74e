package com.dorbetia.live.base.event

/**
 * 实名成功
 * [success] true ==>实名成功; false ==>实名失败
 */
class RpVerifyEvent(val success: Boolean)
