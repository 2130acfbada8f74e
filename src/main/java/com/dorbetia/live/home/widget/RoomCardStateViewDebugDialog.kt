/*
 * Debug menu that forces a RoomCardStateView into each combination of call status and icon.
 * Picking an item edits the view's current data in place: it sets the room's callStatus and
 * replaces its icon list with at most one icon. It then passes that same data back through
 * setLiveRoom so the view redraws. Create a Builder around a view that already holds data, then
 * call show.
 */
package com.dorbetia.live.home.widget

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.widget.RoomCardStateView

class RoomCardStateViewDebugDialog {
    class Builder(
        val context: Context,
        val roomCardStateView: RoomCardStateView
    ) {
        /**
         * The dialog items are set up when Builder is constructed, but roomCardStateView.data is
         * read only when an item is tapped.
         */
        val builder = MaterialDialog.Builder(context)
            .items("连麦", "pk", "连麦-无标签", "pk-无标签", "正常", "正常-svga", "正常-mp4")
            .itemsCallback { dialog, itemView, position, text ->
                val viewIcon = RoomIcon().apply {
                    url =
                        "http://assets.live.example/live_division_X6_1589944890705.png"
                    backgroundColor = arrayListOf("#11FFBD", "#0074F7")
                    description = RoomIcon.Text().apply {
                        chinese = "测试中文描述"
                        uygur = "مەنىڭ تابىسىم "
                    }
                }
                // If the view has no data bound yet, a tap does nothing.
                val data = roomCardStateView.data ?: return@itemsCallback
                val room = data.room
                val icon = room.icons.firstOrNull()
                // callStatus: 0 = normal, 1 = link mic, 2 = pk
                val i = when (text) {
                    "连麦" -> {
                        room.callStatus = 1
                        icon ?: viewIcon
                    }
                    "连麦-无标签" -> {
                        room.callStatus = 1
                        // The entries ending in the 无标签 suffix return null, so the room is left
                        // with no icons.
                        null
                    }
                    "pk" -> {
                        room.callStatus = 2
                        icon ?: viewIcon
                    }
                    "pk-无标签" -> {
                        room.callStatus = 2
                        null
                    }
                    "正常" -> {
                        room.callStatus = 0
                        icon ?: viewIcon
                    }
                    "正常-svga" -> {
                        room.callStatus = 0
                        (icon ?: viewIcon).apply {
                            url = "http://assets.live.example/live_anim_X_1577285175214.svga"
                        }
                    }
                    "正常-mp4" -> {
                        room.callStatus = 0
                        (icon ?: viewIcon).apply {
                            url =
                                "http://assets.live.example/live_mp4_video_1618827524455.mp4"
                        }
                    }
                    else -> {
                        icon
                    }
                }

                // Clearing first leaves at most one icon: a room with three icons keeps only its
                // first after choosing 连麦.
                room.icons.clear()
                i?.run {
                    room.icons.add(this)
                }

                // The same data object is passed back because it was edited in place.
                roomCardStateView.setLiveRoom(data)
            }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
