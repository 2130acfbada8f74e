/*
 * Builds the main room debug menu for a LiveDetailFragment. Its items inject fake socket messages,
 * reset the socket, open the lottery menu or reach helpers through reflection. Injected messages
 * pass through the base class, so the registered RoomSocketListener handles them like server
 * pushes. The fragment supplies the room detail and the activity for dialogs. The menu is filled
 * in init, and show() displays it.
 */
package com.dorbetia.live.socket.debug

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.component.DebugListDialog
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.utils.socket.SocketQualityLogger
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.CustomSchema
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ReflectUtils
import io.reactivex.Observable
import kotlin.concurrent.thread
import kotlin.random.Random

object RoomSocketDebugDialog {

    class Builder(
        val fragment: LiveDetailFragment,
        val context: Context = fragment.requireContext()
        ): BaseRoomDebugDialogBuilder() {

        /**
         * Resolved on each access, and requireActivity throws if the fragment is detached when a
         * menu item runs.
         */
        private val activity: FragmentActivity
            get() = fragment.requireActivity()

        private val roomDetail: RoomDetail
            get() = fragment.roomDetail

        val builder: DebugListDialog.Builder

        fun show(): DebugListDialog {
            return builder.show()
        }

        init {
            builder = DebugListDialog.Builder(context)
            builder
                .addItem("不断发送 10002/评论") {
                    // Runs on a background thread for up to Int.MAX_VALUE iterations about 200 ms
                    // apart, and keeps running after the dialog closes.
                    thread {
                        repeat(Int.MAX_VALUE) {
                            // Listener and fragment are re-read on every iteration, so a random
                            // comment is injected only while the listener's fragment is a
                            // LiveDetailPullFragment that has not joined. Otherwise the iteration
                            // just sleeps.
                            val roomSocketListener = roomSockListener
                            val fragment = roomSocketListener?.fragment
                            if (fragment is LiveDetailPullFragment && !fragment.joined) {
                                val comment = Comment(Random.nextInt(0, 1000).toString(), Random.nextInt(0, 1000).toString())
                                sendMessage(ret = WebSocketResult(10002, comment))
                            }
                            Thread.sleep(200)
                        }
                    }
                }
                .addItem("角色变更") {
                    Toasty.showShort("改变最后一个消息的角色")
                    MaterialDialog.Builder(activity)
                        .items(listOf("普通观众", "主播", "直播间管理员", "平台管理员"))
                        .itemsCallback { _, _, _, str ->
                            // numeric role codes carried by message 10018
                            val role = if (str == "主播") {
                                2
                            } else if (str == "直播间管理员") {
                                1
                            } else if (str == "平台管理员") {
                                8
                            } else {
                                0
                            }
                            // Hand-built frame where body.data is itself a JSON string, hence the
                            // escaped quotes. It carries this user's myId and the chosen role, and
                            // any unmatched label gives role 0.
                            val newDeleteMsg = """{"msg_id":10018,"body":{"data":"{\"id\":\"${fragment.roomDetail.myId}\",\"role\":\"${role}\"}","result":0,"message":""}}"""
                            // The string overload skips Gson and hands this text to the listener
                            // unchanged.
                            sendMessage(newDeleteMsg)
                        }.show()
                }
                .addItem("重连webSocket") {
                    SocketManager.cancel("debug")
                    SocketManager.getWebSocketUrl()
                }
                .addItem("打开H5") {
                    MaterialDialog.Builder(context)
                        .items(listOf("h5", "deeplink"))
                        .itemsCallback { _, _, position, str ->
                            val url = if (str == "h5") {
                                "https://unsplash.com/"
                            } else if (str == "deeplink") {
                                "zvod://badamlive/toLiveRoom?roomId=1&from=websocket"
                            } else {
                                ""
                            }
                            // Serialized first, then wrapped as the data string of a
                            // SocketBodyEntity with result 0, matching the string-in-body shape of
                            // the 10018 frame.
                            val schema = CustomSchema(url)
                            if ((schema as Any) is Observable<*>) {
                                throw RuntimeException("io.reactivex.Observable can not to json")
                            }
                            val schemaJson = disableHtmlGson.toJson(schema)
                            sendMessage(WebSocketResult(12000, SocketBodyEntity(schemaJson, 0, "")))
                        }
                        .show()
                }
                .addItem("lottery 豪车抽奖") {
                    // The lottery menu reads the room through the socket listener, not through
                    // this fragment.
                    RoomLotteryDebugDialog.Builder(context).show()
                }
                .addItem("H5RoomSocketListener") {
                    // Resolved by class name at runtime and constructed with context and fragment.
                    // A missing class or constructor fails only when tapped.
                    ReflectUtils.reflect("com.dorbetia.live.app.helper.H5RoomSocketListenerDebugDialog\$Builder")
                        .newInstance(context, fragment)
                        .method("show")
                }
                .addItem("心跳skipOnce") {
                    ReflectUtils.reflect(SocketManager)
                        .field("qualityLogger").get<SocketQualityLogger>()
                        .skipOnce()
                }
        }
        private fun randomId():String {
            return "" + Random.nextInt(9999) + (Random.nextInt(26) + 97).toChar()
        }
    }
}
