package com.lorrelix.social.live

/**
 * The chat screen of a live user, by its former name.
 */
typealias IMChatActivity = LiveChatActivity
