/*
 * Event carrying whether the official channel is shown, plus an optional less flag.
 */
package com.dorbetia.live.official

class OfficialChannelShowEvent(val isShow: Boolean, val less: Boolean = false)
