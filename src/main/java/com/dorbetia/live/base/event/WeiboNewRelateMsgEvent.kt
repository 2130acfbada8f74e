package com.dorbetia.live.base.event

/**
 * New messages related to the user arrived on the feed; msg is the tip to show.
 */
class WeiboNewRelateMsgEvent(val msg: String)
