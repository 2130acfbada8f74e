/*
 * Room UI events for hiding or showing screen content. One event sets an alpha, and the others add
 * or remove a single view or a list of views.
 */
package com.dorbetia.live.room.module

import android.view.View
import com.dorbetia.live.room.roomevent.IRoomUIEvent

/**
 * LiveRoomFragment 界面内容隐藏/显示事件
 */
interface RoomCleanScreenEvent: IRoomUIEvent {
    class ChangeAlpha(val alpha: Float) : RoomCleanScreenEvent
    class AddView(val view: View) : RoomCleanScreenEvent
    class RemoveView(val view: View) : RoomCleanScreenEvent
    class AddViews(val views: List<View>) : RoomCleanScreenEvent
    class RemoveViews(val views: List<View>) : RoomCleanScreenEvent
}
