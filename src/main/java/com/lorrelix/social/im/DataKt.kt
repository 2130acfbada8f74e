/*
 * Extension helpers on IMMessage: sender id, streamer check, display text and text-message test.
 */
@file:JvmName("DataKt")

package com.lorrelix.social.im

import com.lorrelix.social.im.utils.isStreamer
import com.lorrelix.social.im.utils.toIdByIMName

val IMMessage.uid: Int get() = userName().toIdByIMName()
fun IMMessage.isStreamer(): Boolean = conversationId().isStreamer()

val IMMessage.textContent: String get() {
	// Emoji URL wins over image URL, which wins over the plain content.
	var attr = getStringAttr("emoji_url", "").orEmpty()
	if (attr.isNotEmpty()) return attr
	attr = getStringAttr("image_url", "").orEmpty()
	if (attr.isNotEmpty()) return attr
	return content()
}

fun IMMessage.isTextMessage(): Boolean {
	if (this.msgType() != MsgType.TEXT) return false
	// Text messages whose type attribute is 1005 or 10000 are excluded.
	return when (getIntAttr("type", 0)) {
		1005, 10000 -> false
		else -> true
	}
}
