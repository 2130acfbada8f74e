/*
 * Adds 20 random single-letter comments to the fragment's message list, 400 ms apart; a null
 * messageAdapter skips each one.
 */
package com.dorbetia.live.fragment.debug

import com.dorbetia.live.bean.socket.Comment
import kotlinx.coroutines.delay

suspend fun UiActionDebugDialog.Builder.sendRandomComments() {
    repeat(20) {
        val comment = Comment(('a'..'z').random().toString(), ('a'..'z').random()
            .toString())
        fragment.messageAdapter?.add(comment)
        delay(400)
    }
}
