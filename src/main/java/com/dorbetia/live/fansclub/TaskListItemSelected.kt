/*
 * Popup pick handler: stores the chosen index, closes the popup, then shows that task's info.
 */
package com.dorbetia.live.fansclub

internal class TaskListItemSelected(
    private val fragment: FansClubTaskFragment
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        fragment.selectTaskIndex = index
        fragment.taskListPopupWindow.dismiss()
        fragment.showTaskInfo()
    }
}
