/*
 * Places an OfficialShowLabel at the top-start corner and routes its taps to a lazily created
 * OfficialShowListController, which shows the room list. autoShow makes the layout visible and
 * asks the controller to show the list on the audience side only. On detach, the controller is
 * notified and hidden before the view's own detach runs.
 */
package com.dorbetia.live.room.officialRoom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.room.officialRoom.controller.OfficialShowListController
import com.blankj.utilcode.util.BarUtils

class OfficialShowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val fragment: Fragment,
    val isAnchor: Boolean,
    val roomId: Int,
    withStatusBar: Boolean = true,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Because the controller is lazy, it is created on the first tap, autoShow or detach.
     */
    private val showListController: OfficialShowListController by lazy {
        OfficialShowListController(fragment, isAnchor, roomId)
    }

    var showLabel: OfficialShowLabel? = null

    init {
        val label = OfficialShowLabel(context, isAnchor = isAnchor)
        addView(label, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START
            // The margin is the status bar height, when requested, plus 11/360 of the screen
            // width; a 360-pixel screen adds 11.
            topMargin = (if (withStatusBar) BarUtils.getStatusBarHeight() else 0) + (screenWidth / 360f * 11).toInt()
        })
        label.onClick = {
            showListController.show("OfficialShowLayout.initViews - showRoomListListener")
        }
        showLabel = label
    }

    fun setDirection(direction: Int) {
        // The direction is set on both this layout and the label.
        layoutDirection = direction
        showLabel?.layoutDirection = direction
    }

    fun autoShow() {
        if (isAnchor) return
        visibility = View.VISIBLE
        showListController.autoShow()
    }

    override fun onDetachedFromWindow() {
        // The controller is notified and hidden before super runs, while the view is still
        // attached.
        showListController.onDetachedFromWindow()
        showListController.hide("OfficialShowLayout.removeRoomList")
        super.onDetachedFromWindow()
    }

}
