/*
 * Produces diagnostic logs for the live push screen and sends each one through SaLog under one
 * fixed source name. Layout changes are logged from a listener only when a view's bounds really
 * move. A CreateRoom is serialized with Gson, trimmed and enriched before logging. The
 * double-video check logs only when the push layout and its guide line disagree, and then dumps
 * the push layout's whole subtree through the depth-first getViewTree helper. Exceptions inside
 * the logging methods are caught, printed and reported with SaLog.e rather than thrown to the
 * caller.
 */
package com.dorbetia.live.push.fragment

import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.widget.room.RoomPlayerViewControl
import com.dorbetia.sawa.base.extension.globalVisibleRect
import com.dorbetia.sawa.base.extension.topMargin
import io.reactivex.Observable
import org.json.JSONObject

object LivePushFragmentSaLogger {
    private const val SA_SOURCE = "LivePushFragment"
    private val numbers = '0'..'9'

    /**
     * 监听 View 的位置变化
     */
    fun saLogOnLayoutChange(view: View, name: String) {
        // Each call registers another listener, so calling this twice for one view logs every
        // change twice.
        view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (top != oldTop || bottom != oldBottom || left != oldLeft || right != oldRight) {
                // The global visible rect is read inside the callback, so it reflects the new
                // on-screen position next to the local bounds.
                val rect = v.globalVisibleRect
                SaLog.d(
                    SaPage.PushOnLayoutChange, "$name.OnLayoutChange",
                    "tag=${view.tag}",
                    "top|bottom  - left|right =$top|$bottom - $left|$right, " +
                            "oldTop|oldBottom - oldLeft|oldRight=$oldTop|$oldBottom - $oldLeft|$oldRight " +
                            "^\n" +
                            "GlobalVisibleRect: top|bottom - left|right=${rect.top}|${rect.bottom} - ${rect.left}|${rect.right}, ",
                    SA_SOURCE
                )
            }
        }
    }

    @Suppress("KotlinConstantConditions")
    fun saLog(createRoom: CreateRoom) {
        try {
            // Throwing here sends control to the catch branch, which logs an error instead of
            // attempting the Gson conversion.
            if (createRoom is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val json = disableHtmlGson.toJson(createRoom)
            // The Gson output is parsed back into a JSONObject so keys can be removed and added;
            // the nested room and extra objects are dropped, leaving only a flat room_id.
            val args = JSONObject(json).apply {
                remove("room")
                remove("extra")
                // room_id is added only when room is non-null; otherwise the logged object has no
                // room key at all.
                createRoom.room?.let {
                    put("room_id", it.id)
                }
                // The key is a Chinese label for picture definition and holds the push name of the
                // current DefinitionUtils level.
                put("清晰度", DefinitionUtils.getLevel().pushName)
            }
            SaLog.d("onCreateRoom", "", args.toString(), SA_SOURCE)
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, and toString then logs the literal text null.
            SaLog.e("onCreateRoom", "", e.message.toString(), SA_SOURCE)
        }
    }

    /**
     * The default action name lets saLogShowDoubleVideoPost reuse this check and dump under a
     * different label.
     */
    fun saLogShowDoubleVideo(
        action: String = "showDoubleVideo",
        callingRoom: Room?,
        guideLine: View,
        push_view_layout: View,
        tag: String
    ) {
        try {
            // 仅在布局位置异常时记录: top/bottom 未就绪，或 push_view_layout 与 guideLine 的 top 不一致
            if (
                guideLine.top <= 0
                || push_view_layout.top <= 0
                || push_view_layout.bottom <= 0
                || push_view_layout.topMargin != guideLine.top
                || push_view_layout.top != guideLine.top
            ) {
                // toString on a null id yields the text null, so the log always has a value even
                // without a calling room.
                val callingRoomId = callingRoom?.id.toString()
                val sb = StringBuilder()
                for ((view, level) in push_view_layout.getViewTree()) {
                    val rect = view.globalVisibleRect
                    // A view at level 2 gets two spaces then two dashes, so nesting stays visible
                    // in the flat log.
                    sb.append((" ".repeat(level) + "-".repeat(level)))
                    sb.append("【${view.tag}】")
                    sb.append("top|bottom - left|right=${view.top}|${view.bottom} - ${view.left}|${view.right}, ")
                    sb.append("GlobalVisibleRect: top|bottom - left|right=${rect.top}|${rect.bottom} - ${rect.left}|${rect.right}, ")
                    sb.append("lp.width=${view.layoutParams.width}, height=${view.layoutParams.height}, ")
                    // When the parent is not a View the safe cast gives null and the tag prints as
                    // null.
                    sb.append("parent=【${(view.parent as? View)?.tag}】")
                    sb.append("^\n")
                }
                SaLog.d(
                    action,
                    "",
                    "[$tag] callingRoomId=$callingRoomId, " +
                            "push_guide_line_video_call_top.top=${guideLine.top}, ^\n" +
                            "${sb}",
                    SA_SOURCE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SaLog.e("showDoubleVideo", "", e.message.toString(), SA_SOURCE)
        }
    }

    // 深度优先展开 View 树，记录每个 View 所在的层级
    @Suppress("KotlinConstantConditions")
    private fun View.getViewTree(level: Int = 0): MutableList<Pair<View, Int>> {
        val view = this
        val viewList = mutableListOf<Pair<View, Int>>(Pair(view, level))
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                viewList += childView.getViewTree(level + 1)
            }
        }
        return viewList
    }

    fun saLogShowDoubleVideoPost(callingRoom: Room?, guideLine: View, push_view_layout: View, tag: String) {
        // Same check and dump, labelled showDoubleVideo.post so its entries can be told apart from
        // the direct call's.
        saLogShowDoubleVideo("showDoubleVideo.post", callingRoom, guideLine, push_view_layout, tag)
    }

    fun saShowDoubleVideoEnd(tag: String) {
        // Records RoomPlayerViewControl.disableDraw and the current thread at the end of
        // double-video setup.
        SaLog.d(
            SaPage.PushUiLog, "showDoubleVideo-方法结束", "",
            "$tag, RoomPlayerViewControl.disableDraw=${RoomPlayerViewControl.disableDraw}, " +
                    "Thread.currentThread()=${Thread.currentThread()}",
            SA_SOURCE
        )
    }

    fun saShowSingleVideoEnd(tag: String) {
        SaLog.d(
            SaPage.PushUiLog, "showSingleVideo-方法结束", "",
            "$tag, " +
                    "Thread.currentThread()=${Thread.currentThread()}",
            SA_SOURCE
        )
    }
}
