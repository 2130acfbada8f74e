/*
 * Builds a debug list dialog for the live room's chorus feature. It picks which items to add from
 * one snapshot of SingleChorusStatusManager's status flow, taken at construction. Items that
 * start, play, stop, seek or close the music tool go through a lazily created
 * RoomChorusEntranceDebugger. The remaining items delete download directories or start two
 * concurrent lyric downloads. Construct a Builder, then call show; the items are not refreshed if
 * the status changes afterwards.
 */
package com.dorbetia.live.music

import android.content.Context
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.ChorusResourceDownloader2
import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.component.DebugListDialog
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.music.IMusicService
import com.dorbetia.sawa.account.AccountServiceWrapper

object RoomChorusDebugDialog {

    private const val TAG = "RoomChorusDebugDialog"

    class Builder(
        val fragment: LiveDetailFragment,
    ) {

        /**
         * requireContext throws if the fragment is not attached, so the Builder must be created
         * while the fragment is attached.
         */
        private val context: Context = fragment.requireContext()

        private val builder = DebugListDialog.Builder(context)

        /**
         * Resolved again on every read and may be null, in which case the delete-lyrics item does
         * nothing.
         */
        private val musicService: IMusicService?
            get() = ServiceProviders.getService(IMusicService::class.java)

        /**
         * The debugger is created only when an item that needs it is first tapped, and all items
         * share that instance.
         */
        private val debugger by lazy {
            RoomChorusEntranceDebugger(
                fragment,
                SingleChorusStatusManager
            )
        }

        init {
            // Read once, so the item set reflects the status at the moment the Builder is created.
            val status: ChorusMusicStatus = SingleChorusStatusManager.chorusStatusFlow.value
            val musicInfo = status.musicInfo
            val functionInfo = status.functionInfo
            if (!functionInfo.isActive) {
                builder.addItem("开启") {
                    debugger.startMusicTool()
                }
            }
            // Together with the negated check above, exactly one of the two branches adds items.
            if (functionInfo.isActive) {
                // 10 * 1000L gives 10000 ms as a Long, so it matches the Long parameters of play.
                val duration = 10 * 1000L
                builder
                    .addItem("播放-第一句0s") {
                        debugger.play(0L)
                    }
                    .addItem("播放-第一句500ms") {
                        debugger.play(500)
                    }
                    .addItem("播放-第一句1s") {
                        debugger.play(1_000L, 0L)
                    }
                    .addItem("播放-第一句2s") {
                        debugger.play(2_000L, 0L)
                    }
                    .addItem("播放-第一句3s") {
                        debugger.play(3_000L, 0L)
                    }
                    .addItem("播放-第一句4s") {
                        debugger.play(4_000L, 0L)
                    }
                    .addItem("播放-第一句5s") {
                        debugger.play(5_000L, 0L)
                    }
                    .addItem("播放-第一句5.5s") {
                        debugger.play(5_500L)
                    }
                    .addItem("播放-第一句10s") {
                        debugger.play(duration, 0L)
                    }
                    .addItem("播放-第一句10s-已经在第8s") {
                        // currentMs is 10000 - 2000 = 8000, which is still before the 10000 passed
                        // as the first argument.
                        debugger.play(duration, currentMs = duration - 2_000L)
                    }
                    .addItem("播放-第一句10s-已经在第15s") {
                        // currentMs is 10000 + 5000 = 15000, which is already past the first
                        // argument.
                        debugger.play(duration, currentMs = duration + 5_000L)
                    }
                // The stop item appears only when a song with a positive musicId is loaded.
                if (musicInfo.musicId > 0L) {
                    builder.addItem("播放结束") {
                        debugger.stop()
                    }
                }
                builder.addItem("关闭") {
                    debugger.closeMusicTool()
                }
            }

            // The seek items appear only for the account whose live ID equals the song's
            // singerUid, and only when musicId is positive.
            if (musicInfo.singerUid == AccountServiceWrapper.get().getLiveAccountID() &&
                musicInfo.musicId > 0L
            ) {
                builder
                    .addItem("快进5秒") {
                        debugger.fastForward(5_000L)
                    }
                    .addItem("最后10秒") {
                        debugger.seedToRemainMs(10_000L)
                    }
            }

            // These items are added regardless of the chorus status.
            builder
                .addItem("删除歌词文件") {
                    musicService?.deleteDownloadDir()
                }
                .addItem("删除点歌资源") {
                    ChorusResourceDownloader2.deleteDownloadDir()
                }
                .addItem("同时发起2次下载lrc") {
                    val lrcUrl = "https://cdn.example/audio_first_500ms_1754034604986.lrc"
                    ChorusResourceDownloader2.downLoadLrcSync(lrcUrl, RoomChorusDebugLrcListener1())
                    ChorusResourceDownloader2.downLoadLrcSync(lrcUrl, RoomChorusDebugLrcListener2())
                }
        }

        fun show(): DebugListDialog {
            return  builder.show()
        }
    }
}
