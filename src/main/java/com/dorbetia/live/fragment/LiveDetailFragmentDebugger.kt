/*
 * Builds developer debug menus for the live-room fragment and lets test code inject fake socket
 * messages into it. debugCode shows a list dialog whose entries open sub-dialogs, post an event or
 * call fragment methods, and one entry leads to other(), a second list that rejoins the room by
 * reflection, rewrites room status and notifies observers, or opens a rank dialog. Every property
 * at the bottom is a getter that reads the fragment again on each access, so the class holds no
 * state of its own but needs the fragment attached. sendMessage turns a result into JSON and hands
 * it to the fragment's socket listener as if it had arrived from the server.
 */
package com.dorbetia.live.fragment

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.getDp
import com.dorbetia.component.DebugListDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.debug.HeaderConstraintDebugDialog
import com.dorbetia.live.gift.pkprop.PkPropDebugDialog
import com.dorbetia.live.ktv.KtvDebugDialog
import com.dorbetia.live.music.RoomChorusDebugDialog
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.socket.debug.RoomSocketDebugDialog
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.widget.dialog.payTipsDialog.PayDialogHelper
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.bottomMargin
import com.dorbetia.sawa.base.extension.globalVisibleRect
import com.dorbetia.sawa.base.extension.topMargin
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ReflectUtils
import io.reactivex.Observable
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus

/**
 * [LiveDetailFragment]的调试功能委托类
 */
class LiveDetailFragmentDebugger(val fragment: LiveDetailFragment) {
    companion object {
        const val TAG = "LiveDetailFragmentDebugger"
    }

    /**
     * Shows the top-level debug list. The entries depend on room mode: VIDEO adds a music entry,
     * KTV adds a KTV entry, and any other mode adds neither. The fixed entries are added after the
     * mode-specific one.
     */
    fun debugCode() {
        val builder = DebugListDialog.Builder(context)
            .addItem("界面操作") {
                HeaderConstraintDebugDialog.Builder(fragment).show()
            }
            .apply {
                // roomMode is read once, when the menu is built. Switching mode while the dialog
                // is open does not change its entries.
                when (roomStatusCompact.roomMode) {
                    RoomMode.VIDEO -> {
                        addItem("音乐") {
                            RoomChorusDebugDialog.Builder(fragment)
                                .show()
                        }
                    }
                    RoomMode.KTV -> {
                        addItem("KTV") {
                            KtvDebugDialog.Builder(fragment)
                                .show()
                        }
                    }
                    else -> {}
                }
            }

        builder.addItem("WebSocket") {
            RoomSocketDebugDialog.Builder(fragment)
                .show()
        }.addItem("弱网弹窗") {
            // Posts a low-network event on the default EventBus, with isStreamer false, so
            // subscribers show the viewer-side weak-network prompt. Nothing is shown if no
            // subscriber is registered.
            EventBus.getDefault()
                .post(LowNetworkEvent(isStreamer = false))
        }.addItem("其他") {
            other()
        }.addItem("pk结束动画") {
            fragment.testPkEndAnim()
        }
        .show()
    }

    private fun showLogsDialog(logs: List<String>) {
        // 直接复制到剪贴板
        ClipboardUtils.copyText(logs.joinToString("\n"))
    }
    private fun other() {

        // Only the four listed strings appear as choices. The callback matches the tapped item by
        // its text, so a label must be spelled the same in the list and in the when branch.
        MaterialDialog.Builder(context).items(
            "全量状态同步",
            "join",
            "join正式环境某个房间数据",
            "收礼贡献榜 弹窗"
        ).itemsCallback { _, _, _, text ->
            when (text) {
                "join" -> {
                    // Calls the fragment's callJoinRoomApi through reflection, with arguments
                    // "debug" and false. A rename or signature change in the fragment breaks this
                    // only at run time.
                    ReflectUtils.reflect(fragment).method("callJoinRoomApi", "debug", false)
                }
                "join正式环境某个房间数据" -> {
                    // The coroutine starts on IO but does no work there. It switches straight to
                    // Main, because the dialog must be created on the UI thread.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // 重新进房
                        val onJoin: () -> Unit = {
                            ReflectUtils.reflect(fragment).method("callJoinRoomApi", "debug", false)
                        }
                        withContext(Dispatchers.Main) {
                            DebugListDialog.Builder(context)
                                .addItem("切回普通直播间") {
                                    // Rejoins first. It then replaces film with a fresh FilmStatus
                                    // marked as changed and calls notifyChange, so observers treat
                                    // the room as no longer showing a film.
                                    onJoin()
                                    val status = FilmStatus()
                                    status.change = true
                                    roomStatusDAO.roomStatus.film = status
                                    roomStatusDAO.notifyChange()
                                }
                                .addItem("forcePullUrl") {
                                    // The flag is set before rejoining so that the join call can
                                    // see it.
                                    roomDetail.forcePullUrl = true
                                    onJoin()
                                    // Replaces film with a copy whose first constructor argument
                                    // is a random Int. It then tags the change "forcePullUrl" and
                                    // notifies observers.
                                    roomStatusDAO.roomStatus.film = roomStatusDAO.roomStatus.film.copy(Random.nextInt())
                                    roomStatusDAO.roomStatus.film.change("forcePullUrl")
                                    roomStatusDAO.notifyChange()
                                }
                                .show()
                        }
                    }
                }
                "收礼贡献榜 弹窗" -> {
                    // Looks up the current user's seat by LiveRoomManager.myId. If the user is not
                    // seated, seat is null and no dialog opens.
                    val seat = roomStatusCompact.seats.find { it.accountId == LiveRoomManager.myId }
                    if (seat != null) {
                        PresentRankDialog.show(fragment.childFragmentManager, PresentRankDialog.Type.Party, roomId, seat.seatNo)
                    }
                }
                "deeplink调起礼物面板" -> openGiftDialogByDeeplink()
                "公屏高度" -> {
                    val rvMessage = binding.rvMessage
                    val height = (getScreenHeight() * 0.3125f).toInt()
                    L.d(TAG) {
                        "1dp=${1.getDp()}\n" +
                        "rv_message: height=${rvMessage.height}, bottomMargin=${rvMessage.bottomMargin}, topMargin=${rvMessage.topMargin}, top=${rvMessage.globalVisibleRect.top}\n" +
                        "公屏应该高度=${height}\n"
                    }
                }
                "重新请求banner" -> {
                    fragment.requestBanner(showLoading = true)
                }
                "全量状态同步" -> {
                    // Asks the room's shared RoomStatusDAO instance, looked up by roomId, to
                    // request the full room state again.
                    RoomStatusDAO.getInstance(roomId).requestRoomState()
                }
                "奖励弹窗C" -> {
                    PayDialogHelper.showDialogC(
                        fragment.requireContext(),
                        fragment.streamer,
                        fragment.roomId
                    )
                }
            }

        }.show()
    }

    private fun showPunishDialog() {
        val pkSelectPunishment = PkSelectPunishment()
        val avatarList = listOf(
            "https://images.unsplash.com/photo-1569916131823-75f73a63f0cb?auto=format&fit=crop&w=200&q=80",
            "https://plus.unsplash.com/premium_photo-1675373033265-25bf33f65b77?auto=format&fit=crop&w=200&q=80",
            "https://plus.unsplash.com/premium_photo-1670505062610-b9041ebe603c?auto=format&fit=crop&w=200&q=80",
            "https://plus.unsplash.com/premium_photo-1687462867254-7c7b461432af?auto=format&fit=crop&w=200&q=80",
            "https://plus.unsplash.com/premium_photo-1687948178355-6882c76a95ba?auto=format&fit=crop&w=200&q=80",
            "https://plus.unsplash.com/premium_photo-1664444320083-3c0458bcc2b5?auto=format&fit=crop&w=200&q=80",
            "https://plus.unsplash.com/premium_photo-1677529102407-0d075eb2cbb9?auto=format&fit=crop&w=200&q=80"
        )
        pkSelectPunishment.financierAvatarUrl = "https://images.unsplash.com/photo-1497752531616-c3afd9760a11?auto=format&fit=crop&w=480&q=80"
        val punishmentList = List(13) {
            PkPunishment().apply {
                id = it
                nameZh = "punZh[${it}]"
                nameUg = "punUg[${it}]"
                icon = avatarList.random()
            }
        }
        fragment.showPkPunishmentSelectDialog(pkSelectPunishment, punishmentList.toMutableList(), 15L, false)

    }

    private fun pkPropList() {
        PkPropDebugDialog.Builder(context, roomId, fragment)
            .show()
    }

    /**
     * 直接调起礼物面板
     */
    private fun openGiftDialogByDeeplink() {
        RouterHolder.route("zvod://badamlive/openRoomGiftDialog/?gift_id=16")
    }

    /**
     * Serialises a socket result with disableHtmlGson and forwards the JSON to the string
     * overload. An Observable is rejected with a RuntimeException before Gson is called.
     */
    fun sendMessage(ret: WebSocketResult) {
        if (ret is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        } else {
            val s = disableHtmlGson.toJson(ret)
            sendMessage(s)
        }
    }
    /**
     * A null message is dropped. Otherwise the text goes straight to the fragment listener's
     * onMessage with the shared socket, so the app handles it as an incoming frame. Nothing is
     * written to the socket.
     */
    fun sendMessage(msg: String?) {
        if (msg == null) return
        webSockListener.onMessage(webSocket, msg)
    }

    private fun randomId(): String {
        return "" + Random.nextInt(9999) + (Random.nextInt(26) + 97).toChar()
    }

    interface Callback {
        fun onAccountId(accountId: String, name: String, icon: String)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. Every getter
     * built on it, including context, fails the same way.
     */
    val activity: Activity get() = fragment.requireActivity()
    val context: Context get() = activity
    /**
     * Throws NullPointerException if the fragment has no socket listener yet. webSocket does the
     * same when SocketManager has no open socket. Either failure stops sendMessage.
     */
    val webSockListener: WebSocketListener get() = fragment.socketListener!!
    val webSocket: WebSocket get() = SocketManager.mWebSocket!!
    val roomId: Int get() = fragment.roomId
    /**
     * Delegates to roomDetail, so each read reflects the fragment's current room detail.
     */
    val myId get() = roomDetail.myId
    val roomDetail: RoomDetail get() = fragment.roomDetail
    val roomStatusDAO: RoomStatusDAO get() = fragment.roomStatusDAO
    /**
     * Reads the compact status through roomStatusAny on every access, so callers always see the
     * latest snapshot.
     */
    val roomStatusCompact: RoomStatusCompact get() = fragment.roomStatusAny.roomStatusCompact
    val binding: FragmentLiveDetailBinding
        get() {
            // Scans only the fields declared directly on LiveDetailFragment, not its superclasses.
            // It returns the value of the first field whose type is exactly
            // FragmentLiveDetailBinding.
            LiveDetailFragment::class.java.declaredFields.forEach {
                if (it.type == FragmentLiveDetailBinding::class.java) {
                    return it.get(fragment) as FragmentLiveDetailBinding
                }
            }
            // Reached only when no declared field has the binding type.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

}
