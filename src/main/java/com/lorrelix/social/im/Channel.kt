/*
 * Enum of IM channels; EASE is the only value and the login default.
 */
package com.lorrelix.social.im

enum class Channel {
	EASE
}
