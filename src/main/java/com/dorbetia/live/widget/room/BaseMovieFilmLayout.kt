/*
 * A base frame layout for a movie room that wires a shared action bar, with landscape and portrait
 * buttons and a top line, to a Callback and a RoomGuestureController. Subclasses supply the
 * binding through getActionBinding. init must run first to attach the click listeners. showLand
 * and showPotrait then swap which button is visible and adjust the top line's margin. The private
 * flag topLineHasStatusBar is shared by all three methods and keeps the status bar height from
 * being added to the margin more than once in a row. When the binding is null, every method does
 * nothing and returns null.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.live.databinding.IncludeMovieFilmActionBinding
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.blankj.utilcode.util.BarUtils

abstract class BaseMovieFilmLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * A null result turns init, showLand and showPotrait into no-ops that return null.
     */
    abstract fun getActionBinding(): IncludeMovieFilmActionBinding?

    private var topLineHasStatusBar = false

    /**
     * Returns the binding it configured, so the caller can keep using it, or null when the
     * subclass has none.
     */
    fun init(guestureController: RoomGuestureController, callback: Callback): IncludeMovieFilmActionBinding? {
        getActionBinding()?.let { binding ->
            binding.btnLand.setOnClickListener {
                callback.gotoLandLayout()
            }

            binding.btnPotrait.setOnClickListener {
                callback.gotoPortraitLayout()
            }
            guestureController.appendItemRootCoverView(binding.btnLand)
            //考虑到刘海屏，顶部横线设置一个statusBar的高度
            (binding.landRoomTopLine.layoutParams as MarginLayoutParams).apply {
                // The margin is increased rather than set; the status bar height is added once
                // until showLand resets it to 10dp.
                if (!topLineHasStatusBar) {
                    topMargin += BarUtils.getStatusBarHeight()
                    topLineHasStatusBar = true
                }
            }
            guestureController.skipClean(binding.btnLand)
            guestureController.skipClean(binding.btnPotrait)
            return binding
        }
        return null
    }

    /**
     * Returns Unit on success or null without a binding; calling showPotrait twice adds the status
     * bar height only on the first call, and this method clears that state.
     */
    open fun showLand(): Unit? = getActionBinding()?.run {
        //转屏后，不再考虑刘海屏问题
        (landRoomTopLine.layoutParams as MarginLayoutParams).apply {
            topMargin = 10.dp
            topLineHasStatusBar = false
        }

        btnLand.visibility = View.GONE
        btnPotrait.visibility = View.VISIBLE
    }

    open fun showPotrait(): Unit? = getActionBinding()?.run {
        //考虑到刘海屏，顶部横线设置一个statusBar的高度
        (landRoomTopLine.layoutParams as MarginLayoutParams).apply {
            if (!topLineHasStatusBar) {
                topMargin += BarUtils.getStatusBarHeight()
                topLineHasStatusBar = true
            }
        }

        btnLand.visibility = View.VISIBLE
        btnPotrait.visibility = View.GONE
    }

    /**
     * The buttons in this class call only gotoLandLayout and gotoPortraitLayout.
     */
    interface Callback {
        fun gotoLandLayout()

        fun gotoPortraitLayout()
        fun joinRoom(tag: String)
    }

    /**
     * An open hook whose default does nothing.
     */
    open fun cancelMainPlayer() = Unit
}
