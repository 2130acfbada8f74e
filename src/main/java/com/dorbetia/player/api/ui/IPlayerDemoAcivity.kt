/*
 * Adds debug-text helpers that describe a player's buffering and readiness state and its listener,
 * one item per line.
 */
package com.dorbetia.player.api.ui

import android.content.Context
import com.dorbetia.player.api.IPlayer
import com.dorbetia.player.api.PlayListener

interface IPlayerDemoAcivity {
    private val context: Context get() = this as Context

    fun IPlayer.info(): String {
        return "isPlayerBuffering=${this.isPlayerBuffering()}\n" +
                "isReady=${this.isReady()}\n" +
                "playerListener=${this.playerListener.info()}"
    }

    fun PlayListener?.info(): String {
        // Calling toString on a null listener gives "null". Otherwise, only the text after the
        // last dot is kept.
        return toString().substringAfterLast(".")
    }

}
