/*
 * Describes one stream to play, with optional ExoPlayer options.
 */
package com.dorbetia.player.api.bean

data class PlayInfo(
    val flvUrl: String,
    val streamId: String,
    val playerPlace: String,
    val pullLevel: Int,
    val tag: String,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy leave it out.
     */
    var exoPlayerInfo: ExoPlayerInfo? = null

    data class ExoPlayerInfo(
        val playInBackground: Boolean
    )
}
