/*
 * Shows a horizontal strip of program cards inside the room list. The row's data is a
 * LiveHomeIndexResourceList, a Room subclass marked with status 99 so it can go through the room
 * adapter. Binding turns its banners into ProgramIndexItems for an inner MultiTypeAdapter, which
 * is set up once in init.
 */
package com.dorbetia.live.home.hot

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.resource.IndexResourceItem
import com.dorbetia.live.databinding.ItemLiveHomeProgramListBinding
import com.dorbetia.live.home.AbstractLiveRoomAdapter
import com.dorbetia.live.home.hot.delegate.ProgramIndexDelegate
import com.dorbetia.live.home.hot.delegate.ProgramIndexItem
import com.drakeet.multitype.MultiTypeAdapter

class LiveHotProgramListVH(
    val binding: ItemLiveHomeProgramListBinding
) : AbstractLiveRoomAdapter.VH<LiveHotProgramListVH.LiveHomeIndexResourceList>(binding.root) {
    private val adapter = MultiTypeAdapter()

    init {
        adapter.register(ProgramIndexItem::class.java, ProgramIndexDelegate())
        binding.rvProgramList.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvProgramList.adapter = adapter
    }

    override fun onBindView(item: LiveHomeIndexResourceList) {
        // Keeps banners with at least one target and caps the list at 10. Each item's size is then
        // set to the final count: 15 banners, 12 of them with targets, give 10 items, each with
        // size 10.
        adapter.items = (
            item.banners.toMutableList()
                .filter { resource ->
                    resource.targets.size > 0
                }
                .map { resource ->
                    ProgramIndexItem(resource)
                }
                .take(10) //展示前10条数据
                .also { programs ->
                    programs.forEach { program ->
                        program.size = programs.size
                    }
                }
        )
        // The whole inner list is replaced on every bind, so a full refresh is used.
        adapter.notifyDataSetChanged()
    }

    class LiveHomeIndexResourceList(
        var banners: List<IndexResourceItem>
    ) : Room() {
        init {
            // 99 is the status value this row type carries.
            status = 99
        }
    }
}
