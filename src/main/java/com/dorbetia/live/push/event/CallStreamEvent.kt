/*
 * Event object pairing a Streamer with a flag marking a random call.
 */
package com.dorbetia.live.push.event

import com.dorbetia.live.base.bean.room.Streamer

class CallStreamEvent(var streamer: Streamer, var isRandomCall: Boolean = false)
