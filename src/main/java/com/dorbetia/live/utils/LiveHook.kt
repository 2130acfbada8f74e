/*
 * Holds replaceable function fields that other modules assign to supply socket listeners, a dialog
 * and a player, plus a LiveData carrying audience quality settings. Until the providing module
 * assigns them, the defaults return null, report not initialized, or throw.
 */
package com.dorbetia.live.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.push.dialog.AudienceCallableListDialog
import com.dorbetia.player.api.callback.IPullVideoFpsLogger
import com.dorbetia.player.api.widget.TexturePlayerView
import com.dorbetia.socket.ISocketListener

object LiveHook {
    /**
     * Returns no listener until another module replaces it, so callers must handle null.
     */
    var newLotterySocketListener: (iLuckyDraw: ILottery, context: Context, roomId: Int) -> ISocketListener? = { _, _, _ -> null }
    var newH5SocketListener: (context: Context, roomId: Int) -> ISocketListener? = { _, _ -> null }

    /**
     * Opens the list of audiences the streamer can call, from the audience calling dialog.
     */
    var showAudienceCallableListDialog: (fragmentManager: FragmentManager, roomId: Int, roomDetail: RoomDetail?, isManager: IsManager?) -> Unit =
        { fragmentManager, roomId, roomDetail, isManager ->
            AudienceCallableListDialog.create(roomId, roomDetail, isManager).show(fragmentManager, "AudienceCallableListDialog")
        }

    /**
     * 观众端直播间画质设置
     */
    val onAudienceAVConfigLiveData = MutableLiveData<List<Int>>()

    /**
     * Filled in by the zego module's provider when it starts; before that no zego player exists.
     */
    object Zego {
        // Stays false until the zego module assigns it.
        var zegoInited: () -> Boolean = { false }
        // Calling this before the zego module replaces it throws IllegalStateException; zegoInited
        // shows whether replacement has happened.
        var newZegoTextureView: (context: Context) -> TexturePlayerView = {
            throw IllegalStateException("zego player module not started")
        }
        // Returns null until replaced, so callers must handle a missing logger.
        var newPullVideoFpsLogger: () -> IPullVideoFpsLogger? = { null }
    }
}
