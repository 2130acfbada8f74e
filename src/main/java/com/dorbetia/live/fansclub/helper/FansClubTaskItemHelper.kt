/*
 * Adds one row view per fans-club task into a bound LinearLayout, and keeps those rows in
 * insertion order so their status can be refreshed by position or removed together. bind must come
 * before add, since add does nothing without a layout. destroy removes the rows and drops the
 * layout reference.
 */
package com.dorbetia.live.fansclub.helper

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.live.fansclub.bean.FansTask
import com.dorbetia.live.fansclub.view.DynamicTaskItem
import com.dorbetia.resource.R

class FansClubTaskItemHelper {
    private var rootLayout: LinearLayout? = null

    private val addItems = ArrayList<DynamicTaskItem>()
    private var roomId = 0
    fun bind(rootLayout: LinearLayout, roomId: Int) {
        this.rootLayout = rootLayout
        this.roomId = roomId
    }

    fun add(task: FansTask) {
        val rootLayout = rootLayout ?: return
        val context = rootLayout.context
        val item = DynamicTaskItem(context)
        val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = 16.dp
            rightMargin = 16.dp
            topMargin = 6.dp
        }
        // Rows go after the layout's first child, each after the previous one, so the layout must
        // already hold at least one child.
        rootLayout.addView(item, addItems.size + 1, params)
        addItems.add(item)

        // For example, gift name Rose with count 3 shows as "Rose*3".
        val name = "%s*%d".format(task.giftName, task.giftNum)
        item.setIcon(task.giftIcon)
        item.setName(name)
        val value = "%d%s".format(
            task.giftExp,
            rootLayout.context.getString(R.string.live_fans_club_close_value)
        )
        item.setDesc(value)
        updateTaskStatus(item, task)
    }

    fun updateTaskStatus(index: Int, task: FansTask) {
        // Indexes outside the added rows are ignored.
        if (index < 0 || index >= addItems.size) return
        updateTaskStatus(addItems[index], task)
    }

    private fun updateTaskStatus(item: DynamicTaskItem, task: FansTask) {
        item.updateTask(roomId, task)
    }

    fun removeAll() {
        if (addItems.isEmpty()) return
        // Without a bound layout the list is left as it is.
        val rootLayout = rootLayout ?: return
        addItems.forEach {
            rootLayout.removeView(it)
        }
        addItems.clear()
    }

    fun destroy() {
        removeAll()
        rootLayout = null
    }
}
