/*
 * Builds a debug list dialog for KTV chorus playback inside a live detail fragment. Items are
 * added once, at construction, from the chorus status at that moment. Each item calls into a
 * RoomChorusEntranceDebugger that is created on first use.
 */
package com.dorbetia.live.ktv

import com.dorbetia.component.DebugListDialog
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.music.RoomChorusEntranceDebugger

object KtvDebugDialog {
    class Builder(val fragment: LiveDetailFragment) {
        private val context = fragment.requireContext()
        private val builder = DebugListDialog.Builder(context)
        @Suppress("PrivatePropertyName")
        private val debugger by lazy {
            RoomChorusEntranceDebugger(
                fragment = fragment, chorusStatusManager = KTVChorusStatusManager
            )
        }

        private val ktvStatus
            get() = KTVChorusStatusManager.chorusStatusFlow.value

        init {
            // Seek items are offered just when a song is loaded (musicId above zero). A status
            // change after construction adds no items.
            if (ktvStatus.musicInfo.musicId > 0) {
                // Both amounts are in milliseconds: 10 * 1000 = 10000 ms left to play, and 5 *
                // 1000 = 5000 ms forward.
                builder.addItem("最后10秒") {
                    debugger.seedToRemainMs(10 * 1000)
                }
                builder.addItem("快进5秒") {
                    debugger.fastForward(5 * 1000)
                }
            }
        }

        fun show(): DebugListDialog {
            return builder.show()
        }
    }
}
