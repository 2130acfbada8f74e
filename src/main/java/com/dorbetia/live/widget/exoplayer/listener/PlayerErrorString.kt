/*
 * Supplies the error's toString on demand; a null error yields the string "null".
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.ExoPlaybackException

internal class PlayerErrorString(private val error: ExoPlaybackException?): () -> String {
    override fun invoke(): String {
        return error.toString()
    }
}
