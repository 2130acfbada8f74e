/*
 * Wraps one ExoPlayer built from the given Context and passes each call straight through to it, so
 * callers drive playback through this class. It keeps no state of its own: listeners, media,
 * position and errors all live in exoPlayer. Media is given with setMediaSource and then prepare,
 * or with a prepare(mediaSource) overload that does both.
 */
package com.dorbetia.player.decrypt

import android.content.Context
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

class DecryptExoPlayer(val context: Context) {

    /**
     * Built once with default settings; every method below acts on this one public instance.
     */
    val exoPlayer = ExoPlayer.Builder(context)
        .build()


    fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    fun prepare() {
        exoPlayer.prepare()
    }

    fun getPlaybackState() = exoPlayer.playbackState

    fun isPlaying() = exoPlayer.isPlaying

    fun play() {
        exoPlayer.play()
    }

    fun pause() {
        exoPlayer.pause()
    }

    fun getPlayWhenReady() = exoPlayer.playWhenReady

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.setPlayWhenReady(playWhenReady)
    }

    fun getRepeatMode(): Int {
        return exoPlayer.repeatMode
    }

    fun setRepeatMode(repeatMode: @Player.RepeatMode Int) {
        exoPlayer.repeatMode = repeatMode
    }


    fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }


    fun stop() {
        exoPlayer.stop()
    }

    fun stop(reset: Boolean) {
        // This ExoPlayer version has no stop(reset): a reset stop also clears the media items.
        exoPlayer.stop()
        // With reset false the media items stay, so a later prepare can resume them; with true,
        // media must be set again first.
        if (reset) {
            exoPlayer.clearMediaItems()
        }
    }

    fun release() {
        exoPlayer.release()
    }

    fun getDuration() = exoPlayer.duration

    fun getCurrentPosition() = exoPlayer.currentPosition

    fun getBufferedPosition() = exoPlayer.bufferedPosition

    fun getTotalBufferedDuration() = exoPlayer.totalBufferedDuration

    /**
     * Volume is a gain from 0.0 (silent) to 1.0 (full).
     */
    fun setVolume(volume: Float) {
        exoPlayer.setVolume(volume)
    }

    fun getVolume() = exoPlayer.getVolume()


    /**
     * Null while no playback error has occurred.
     */
    fun getPlayerError(): ExoPlaybackException? = exoPlayer.getPlayerError()

    fun retry() {
        // retry() is prepare() in this ExoPlayer version.
        exoPlayer.prepare()
    }

    /**
     * Sets the source and prepares in one call, unlike setMediaSource, which needs prepare
     * afterwards.
     */
    fun prepare(mediaSource: MediaSource) {
        exoPlayer.prepare(mediaSource)
    }

    fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        exoPlayer.prepare(mediaSource, resetPosition, resetState)
    }

    fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer.setMediaSource(mediaSource)
    }

    /**
     * Playback starts at startPositionMs instead of the default position.
     */
    fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) {
        exoPlayer.setMediaSource(mediaSource, startPositionMs)
    }

    /**
     * With resetPosition false the current position is kept.
     */
    fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean) {
        exoPlayer.setMediaSource(mediaSource, resetPosition)
    }

}
