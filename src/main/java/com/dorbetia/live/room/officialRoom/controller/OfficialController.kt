/*
 * Manages the official-room overlay of a live room fragment. becomeOfficialRoom sets
 * isOfficialRoom, builds the OfficialShowLayout in officialContainer, registers its label with the
 * clean-screen event module and tells the Callback; cancelOfficialRoom undoes this by clearing
 * state and removing the views. Show-list updates from OfficialChannelManager's LiveData go on to
 * the float banner controller. Both transitions post a banner refresh 200 ms later. isInit stops a
 * second build while one layout is live, and isFirstIn lets autoShow run only on the first build.
 */
package com.dorbetia.live.room.officialRoom.controller

import android.view.View
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.room.module.RoomCleanScreenEvent
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.officialRoom.widget.OfficialShowLabel
import com.dorbetia.live.room.officialRoom.widget.OfficialShowLayout

open class OfficialController(fragment: LiveDetailFragment, val callback: Callback) : AbsRoomController(fragment) {
    /**
     * Set in initOfficialRoom and cleared in endOfficialRoom, so it is true exactly while a layout
     * built by this controller is attached.
     */
    private var isInit = false
    var isOfficialRoom = false
        private set

    private var officialShowLayout: OfficialShowLayout? = null

    protected val showLabel: OfficialShowLabel?
        get() = officialShowLayout?.showLabel

    /**
     * Never set back to true, so after leaving and re-entering official state the new layout is
     * not auto-shown.
     */
    private var isFirstIn = true  //是否首次进入

    interface Callback {
        /**
         * 成为官方房间
         */
        fun onBecomeOfficialRoom()

        /**
         * 结束官方房间
         */
        fun onEndOfficialRoom()
    }

    protected val streamer: Streamer
        get() = fragment.streamer

    override fun bind() {
        // The layout is null until initOfficialRoom runs and again after endOfficialRoom, so bind
        // attaches nothing outside official state.
        officialShowLayout?.let {
            binding.itemRoot.addCoverView(it)
        }
    }

    override fun observe() {
        //更新频道活动列表
        OfficialChannelManager.showListInfoLiveData.observe(fragment.viewLifecycleOwner, { officialShowListInfo ->
            updateShowListInfo(officialShowListInfo)
        })
    }

    /**
     * Open so subclasses can extend handling; the info may be null and is passed on unchanged.
     */
    open fun updateShowListInfo(officialShowListInfo: OfficialShowListInfo?) {
        fragment.floatBannerController.updateShowListInfo(officialShowListInfo)
    }

    /**
     * 更新房间状态
     */
    fun updateRoomStatusView(roomStatus: Int, tag: String) {
        // 2 = 下播
        if (roomStatus == 2) {
            L.d(TAG) {
                "updateRoomStatusView: [$tag] roomStatus=OFFLINE"
            }
            // Only hides the layout; isOfficialRoom and isInit keep their values and the views
            // stay attached.
            officialShowLayout?.visibility = View.GONE
        }
    }

    fun updateView(tag: String) {
        if (isOfficialRoom) {
            L.d(TAG) {
                "updateView: [$tag] isOfficialRoom=$isOfficialRoom"
            }
        }
    }

    protected open fun becomeOfficialRoom() {
        L.d(TAG) {
            "becomeOfficialRoom: isOfficialRoom=$isOfficialRoom"
        }

        // This guard keeps init and the callback to one run per transition, while the banner
        // refresh below runs on every call.
        if (!isOfficialRoom) {
            isOfficialRoom = true
            L.d(TAG) {
                "becomeOfficialRoom: isOfficialRoom=false -> true"
            }
            initOfficialRoom()
            callback.onBecomeOfficialRoom()
        }
        // The refresh is posted 200 ms later whether or not the state changed.
        fragment.postDelayed({
            fragment.floatBannerController.updateBannerPageItems()
        }, 200)
    }

    protected open fun cancelOfficialRoom() {
        L.d(TAG) {
            "cancelOfficialRoom: isOfficialRoom=$isOfficialRoom"
        }
        if (isOfficialRoom) {
            endOfficialRoom()
        }
        fragment.postDelayed({
            fragment.floatBannerController.updateBannerPageItems()
        }, 200)
    }

    /**
     * 结束官方房间
     */
    private fun endOfficialRoom() {
        L.d(TAG) {
            "endOfficialRoom: officialShowLayout=$officialShowLayout"
        }
        // Clearing isInit here lets the next becomeOfficialRoom build a fresh layout after
        // removeLayout nulls the old one.
        isInit = false
        isOfficialRoom = false
        callback.onEndOfficialRoom()

        removeLayout()
    }

    private fun initOfficialRoom() {
        if (isInit) {
            L.d(TAG) {
                "initOfficialRoom: isInitOfficialRoom == true, return"
            }
            return
        }
        isInit = true

        L.d(TAG) {
            "initOfficialRoom: isOfficialRoom=$isOfficialRoom, isFirstIn=$isFirstIn"
        }

        // Reuses an existing layout by making it visible; otherwise it creates one, stores it and
        // attaches it to officialContainer.
        val layout = officialShowLayout?.apply {
            this.visibility = View.VISIBLE
        } ?: OfficialShowLayout(
            binding.officialContainer.context,
            null,
            0,
            fragment,
            isAnchor,
            roomId = roomId).also {
            officialShowLayout = it
            binding.officialContainer.addView(it)
        }

        layout.showLabel?.let { showLabel ->
            fragment.eventModule.emit(RoomCleanScreenEvent.AddView(showLabel))
        }

        if (isFirstIn) {
            layout.autoShow()
        }
        isFirstIn = false
    }

    private fun removeLayout() {
        // RemoveView is emitted before officialShowLayout is nulled, because showLabel reads
        // through that field.
        showLabel?.let {
            fragment.eventModule.emit(RoomCleanScreenEvent.RemoveView(it))
        }

        // Removes every child of officialContainer, not only the official layout.
        binding.officialContainer.removeAllViews()
        officialShowLayout = null
    }

    companion object {
        private const val TAG = "OfficialController"
    }

}
