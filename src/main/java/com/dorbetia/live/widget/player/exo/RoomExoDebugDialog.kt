/*
 * Builds a debug menu for driving a room player by hand. Each item label is matched by its text in
 * the callback and mapped to reloadSource, release, onJoinRoom or a change to playerView
 * visibility.
 */
package com.dorbetia.live.widget.player.exo

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.IBaseRoomPlayerView

object RoomExoDebugDialog {
    class Builder(
        val fragment: LiveDetailFragment,
        private val currentPlayerView: IBaseRoomPlayerView? = fragment.currentPlayerView,
    ) {
        /**
         * The default argument is read once, when the Builder is created, so the dialog keeps
         * acting on that player even if the fragment switches players later; a null player makes
         * every tap do nothing.
         */
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(fragment.requireContext())
            .items(
                "reloadSource",
                "stopPlay",
                "onJoinRoom",
                "playerView.isVisible=false",
                "playerView.isVisible=true"
            )
            .itemsCallback { materialDialog: MaterialDialog, view: View?, i: Int, sequence: CharSequence ->
                val currentPlayerView = currentPlayerView ?: return@itemsCallback
                // The branches compare against the item strings exactly, so renaming an item
                // without its branch makes that tap do nothing. The visibility items apply only to
                // AbstractRoomPlayStreamView instances and are ignored for other player types.
                when (sequence) {
                    "playerView.isVisible=false" -> (currentPlayerView as? AbstractRoomPlayStreamView)?.playerView?.visibility = View.GONE
                    "playerView.isVisible=true" -> (currentPlayerView as? AbstractRoomPlayStreamView)?.playerView?.visibility = View.VISIBLE
                    "reloadSource" -> currentPlayerView.reloadSource()
                    "stopPlay" -> currentPlayerView.release("debug - stopPlay")
                    "onJoinRoom" -> currentPlayerView.onJoinRoom(fragment.roomDetail, "debug - onJoinRoom")
                }
            }

        fun show(): MaterialDialog = builder.show()
    }
}
