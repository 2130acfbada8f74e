package com.lorrelix.social.im

/**
 * Gets a batch of messages: newly received ones, or a page of history.
 */
interface MessageListener {
    fun onMessage(message: List<IMMessage>)
}
