/*
 * Shows the follow page as one mixed list of Room entries: marker subclasses stand for the empty,
 * title, recommendation and not-logged-in rows, and plain rooms are split by status. getItemType
 * classifies each entry. That one result drives three things: which holder onCreateViewHolder
 * builds, the grid span each row takes, and whether setItemList treats the list as having follow
 * content. setItemList replaces the whole list and calls notifyDataSetChanged. cleanNotLogin edits
 * a copy of the list and sends it back through setItemList, so the same rules run again.
 */
package com.dorbetia.live.home.follow

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.databinding.ItemFollowEmptyBinding
import com.dorbetia.live.databinding.ItemFollowNotLoginBinding
import com.dorbetia.live.databinding.ItemFollowTitleBinding
import com.dorbetia.live.databinding.ItemFollowedNotLivingBinding
import com.dorbetia.live.databinding.ItemHotLiveRoomDistributeBinding
import com.dorbetia.live.home.AbstractLiveRoomAdapter

/**
 * 首页关注 Adapter
 */
class FollowAdapter(
    val page: JoinRoomClientSource.Page
) : AbstractLiveRoomAdapter<FollowAdapter.VH<Room>>() {

    companion object {
        const val LIVING_ROOM = 1
        const val FOLLOWED_ROOM = 2
        const val TITLE = 3

        /**
         * 空
         */
        const val EMPTY = 4

        /**
         * 推荐
         */
        const val DISTRIBUTE = 5

        /**
         * 未登录
         */
        const val NOT_LOGIN = 6
    }

    /**
     * Entry types that count as follow content. A list holding at least one of them gets no Empty
     * marker from setItemList.
     */
    val followType = listOf(
        LIVING_ROOM, FOLLOWED_ROOM, NOT_LOGIN
    )

    private val itemList = ArrayList<Room>()
    /**
     * Holders created after detach receive a null gridLayoutManager.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        gridLayoutManager = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemViewType(position: Int): Int = getItemType(getItem(position))

    /**
     * Marker classes are checked before status, so a marker's status never matters. Any other room
     * is living only when status is exactly 1. A room with status 2, as FollowHandleHelper builds
     * for followed accounts, falls to FOLLOWED_ROOM.
     */
    private fun getItemType(item: Room): Int {
        return when {
            item is FollowEmptyVH.Empty ->
                EMPTY
            item is FollowTitleVH.Title ->
                TITLE
            item is FollowRoomDistributeVH.DistributeRoom ->
                DISTRIBUTE
            item is FollowNotLoginVH.NotLogin ->
                NOT_LOGIN
            item.status == 1 -> {
                LIVING_ROOM
            }
            else ->
                FOLLOWED_ROOM
        }
    }

    /**
     * Every unmatched type, FOLLOWED_ROOM included, builds FollowedNotLivingVH. The unchecked
     * casts hold only because each type from getItemType pairs with the holder for that entry
     * class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Room> {
        return when (viewType) {
            LIVING_ROOM -> FollowLivingVH(
                parent = parent,
                gridLayoutManager = gridLayoutManager,
                category = category,
                page = page
            ) as VH<Room>
            TITLE -> FollowTitleVH(
                ItemFollowTitleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            ) as VH<Room>
            DISTRIBUTE -> FollowRoomDistributeVH(
                ItemHotLiveRoomDistributeBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            ) as VH<Room>
            EMPTY -> FollowEmptyVH(
                ItemFollowEmptyBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            ) as VH<Room>
            NOT_LOGIN -> FollowNotLoginVH(
                ItemFollowNotLoginBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            ) as VH<Room>
            else -> FollowedNotLivingVH(
                ItemFollowedNotLivingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            ) as VH<Room>
        }
    }

    override fun onBindViewHolder(vh: VH<Room>, position: Int) {
        vh.onBindView(getItem(position))
    }

    override fun getItemCount(): Int = itemList.size

    private fun getItem(position: Int): Room = itemList[position]

    /**
     * Positions past the list get the full span of 2. Inside the list, living rooms take 1 and
     * every other row takes 2. For example, [Title, living, living] gives spans 2, 1, 1, so the
     * two living rooms share the width of the title row.
     */
    override fun getAdapterSpanSize(position: Int): Int {
        if (position >= itemList.size) {
            return 2
        } else {
            return if (getItemViewType(position) == LIVING_ROOM) {
                1
            } else {
                2
            }
        }
    }

    /**
     * The Empty marker is added only for a non-empty list with no follow-type entry. For example,
     * [Title, DistributeRoom] becomes [Empty, Title, DistributeRoom]. An empty input leaves the
     * adapter empty.
     */
    fun setItemList(itemList: List<Room>) {
        this.itemList.clear()
        if (itemList.isNotEmpty()) {
            val isFollow = itemList.any { return@any followType.contains(getItemType(it)) }
            if (isFollow) {
                this.itemList.addAll(itemList)
                notifyDataSetChanged()
                return
            } else {
                this.itemList.add(FollowEmptyVH.Empty())
            }
        }
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * 清理未登录数据
     */
    fun cleanNotLogin() {
        // Works on a copy because setItemList clears itemList before reading its argument; passing
        // itemList itself would wipe the data.
        val list = itemList.toMutableList()
        val notLoginItem = list.firstOrNull {
            return@firstOrNull getItemType(it) == NOT_LOGIN
        }
        if (notLoginItem != null) {
            // Only the first not-login entry is removed. The rest are passed back through
            // setItemList, so [NotLogin, DistributeRoom] becomes [Empty, DistributeRoom].
            list.remove(notLoginItem)
            setItemList(list)
        }
    }

    /**
     * Common base for every holder this adapter creates. Each instance sets layoutPositionOffset
     * to -1 when it is constructed.
     */
    abstract class VH<T>(itemView: View) : AbstractLiveRoomAdapter.VH<T>(itemView) {
        init {
            layoutPositionOffset = -1
        }
    }
}
