/*
 * Shows one live room as a card in the home category lists, and when it is tapped, opens that
 * room's detail screen. onBindView stores the room, clears any position override, sets margins
 * from the grid span index, and passes a LiveRoom with the label flags to the card view. A tap
 * reports a position to the listener, then navigates and notifies IAlgorithmVH. That position
 * comes from setPos if it was called after the last bind, otherwise from layoutPosition.
 */
package com.dorbetia.live.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.LiveRoom
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.databinding.LiveRoomCardBinding
import com.dorbetia.live.fragment.adapter.RoomVHHelper
import com.dorbetia.live.home.AbstractLiveRoomAdapter
import com.dorbetia.live.home.hot.LiveHotUtils
import com.dorbetia.live.sa.widget.IAlgorithmVH

class LiveRoomVH(
    parent: ViewGroup,
    private val showDistanceLabel: Boolean = false,
    private val showCategoryLabel: Boolean = true,
    val category: LiveCategoryItem?,
    val page: JoinRoomClientSource.Page,
    val distance: String?,
) : AbstractLiveRoomAdapter.VH<Room>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_room_card, parent, false)
), ILiveRoomVH, IAlgorithmVH {
    var listener: LiveRoomAdapter.OnItemClickListener? = null
    /**
     * Null when the parent is not a RecyclerView using a GridLayoutManager; getSpanIndex then
     * returns 0.
     */
    private val gridLayoutManager = (parent as? RecyclerView)?.layoutManager as? GridLayoutManager
    private val binding: LiveRoomCardBinding = LiveRoomCardBinding.bind(itemView)
    /**
     * -1 means there is no override. onBindView resets it, so a position set for the previous item
     * is never reused for a new one.
     */
    private var onlinePos: Int = -1
    init {
        saShow = true
        binding.root.setOnClickListener { v ->
            if (RoomVHHelper.canClick()) {
                val pos = if (onlinePos < 0) {
                    layoutPosition
                } else {
                    onlinePos
                }
                // The listener is called before navigation, with the same position that goes to
                // LiveHotUtils.
                listener?.onItemClick(v, pos)
                onItemClick(pos)
            }
        }
    }

    /**
     * Changes the margin and calls requestLayout only when the value differs. It does nothing if
     * the root has no margin layout params.
     */
    fun setTopMargin(size: Int) {
        val layoutParam = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParam == null) {
            return
        }else{
            if(layoutParam.topMargin != size){
                layoutParam.topMargin = size
                binding.root.requestLayout()
            }
        }
    }

    override fun onBindView(item: Room) {
        room = item
        onlinePos = -1
        // Margins depend on the column, so they are recomputed on each bind because a recycled
        // holder can land in a different span.
        setItemMargin(getSpanIndex())
        val liveRoom = LiveRoom.from(
            item,
            showCategory = showCategoryLabel,
            showDistance = showDistanceLabel
        )
        binding.roomView.setRoomItem(liveRoom)
    }

    private fun getSpanIndex(): Int {
        val lm = gridLayoutManager ?: return 0
        // With a lookup where each item takes one of two spans, adapter position 3 gives span
        // index 1.
        return lm.spanSizeLookup.getSpanIndex(adapterPosition, lm.spanCount)
    }

    fun setPos(pos: Int) {
        onlinePos = pos
    }

    private fun onItemClick(pos: Int) {
        // Nothing happens if a tap arrives before any room has been bound.
        val room = this.room ?: return
        LiveHotUtils.toLiveDetail(
            room,
            position = pos,
            sa = true,
            category = category,
            clientSource = JoinRoomClientSource(page),
            source = room.source ?: RoomJoinSource(1),
            distance = distance,
        )
        IAlgorithmVH.onItemClick(this)
    }

    override fun getData(): Room? {
        return this.room
    }

    override fun getCatergoryId(): Int {
        // 0 stands in for "no category" when none was given.
        return category?.id ?: 0
    }

    /**
     * The room id falls back to -1 when no room is bound.
     */
    override val algoData: IAlgorithmVH.Data
        get() = IAlgorithmVH.Data(
            this.room?.id ?: -1,
            IAlgorithmVH.getRoomCategory(this.room),
            IAlgorithmVH.Data.position(this),
            IAlgorithmVH.getRoomCallStatus(this.room)
        )

}
