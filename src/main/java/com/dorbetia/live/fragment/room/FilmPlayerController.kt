/*
 * Forwards room film events to the current player view. The view is fetched again through
 * getPlayerView on every call, so a replaced view is picked up. Only a RoomPlayerView receives
 * these events; other IRoomPlayerView types and null are ignored.
 */
package com.dorbetia.live.fragment.room

import androidx.lifecycle.LifecycleOwner
import com.dorbetia.live.film.widget.FilmConstraintController
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.widget.player.IRoomPlayerView
import com.dorbetia.live.widget.player.RoomPlayerView

class FilmPlayerController(
    val lifeOwner: LifecycleOwner,
    val filmConstraintController: FilmConstraintController,
    val getPlayerView: () -> IRoomPlayerView?,
) {
    fun onFilmStatusChanged(filmStatus: FilmStatus) {
        val playerView = getPlayerView()
        if (playerView is RoomPlayerView) {
            playerView.onFilmStatusChanged(filmStatus)
        }
        // Runs even when no RoomPlayerView is present, so constraints follow every film status
        // change.
        filmConstraintController.updateConstraintWhenStatusChange("onFilmStatusChanged")
    }

    fun onCleanUI() {
        val playerView = getPlayerView()
        if (playerView is RoomPlayerView) {
            // Clean and rollback reach only the playing stream view.
            playerView.playingStreamView.onCleanUI()
        }
    }

    fun onRollbackUI() {
        val playerView = getPlayerView()
        if (playerView is RoomPlayerView) {
            playerView.playingStreamView.onRollbackUI()
        }
    }

    fun onPause() {
    }

    fun onResume() {
    }
}
