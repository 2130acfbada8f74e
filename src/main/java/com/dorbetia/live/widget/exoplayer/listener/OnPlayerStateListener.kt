/*
 * Callback interface that receives a possibly null player together with a release flag.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.SimpleExoPlayer

interface OnPlayerStateListener {
    fun onPlayerStateChanged(player: SimpleExoPlayer?, release: Boolean)
}
