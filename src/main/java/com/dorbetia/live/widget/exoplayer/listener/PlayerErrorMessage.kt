/*
 * Supplies the error message on demand; a null error or a null message both give the text "null".
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.ExoPlaybackException

internal class PlayerErrorMessage(private val error: ExoPlaybackException?): () -> String {
    override fun invoke(): String {
        return error?.message.toString()
    }
}
