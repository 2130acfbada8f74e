/*
 * A hot-feed list cell that shows a group of distributed rooms inside DistributeRoomView and
 * exposes their algorithm data. The constructor sets the spacing and wires the scroll listener and
 * item clicks once per holder. onBindView stores the item, which key() returns, so key() must not
 * run before the first bind. onResume and onPause forward to the same scroll listener the view
 * received, and the find methods gather data from the inner view's holders.
 */
package com.dorbetia.live.home.hot

import android.view.ViewGroup
import com.dorbetia.android.utils.getDp
import com.dorbetia.home.hot.ILiveRoomDistributeVH
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.databinding.ItemHotLiveRoomDistributeBinding
import com.dorbetia.live.home.AbstractLiveRoomAdapter
import com.dorbetia.live.sa.listener.DistributeOnScrollListener
import com.dorbetia.live.sa.widget.IAlgorithmGroupVH
import com.dorbetia.live.sa.widget.IAlgorithmVH
import com.dorbetia.live.widget.DistributeRoomView

class LiveRoomDistributeVH constructor(
    val binding: ItemHotLiveRoomDistributeBinding,
    val page: JoinRoomClientSource.Page
) : AbstractLiveRoomAdapter.VH<LiveRoomDistributeVH.DistributeRoom>(binding.root), ILiveRoomDistributeVH,
    IAlgorithmGroupVH<LiveRoomDistributeVH.DistributeRoom> {
    /**
     * Created on first use in init; the view and the lifecycle callbacks share this single
     * instance.
     */
    private val distributeOnScrollListener by lazy {
        DistributeOnScrollListener()
    }

    init {
        (binding.layoutDistribute.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = getDp(20)
        }
        binding.layoutDistribute.setPadding(0, 0, 0, getDp(20))

        binding.distributeRoomView.setDistributeOnScrollListener(distributeOnScrollListener)
        binding.distributeRoomView.setItemOnClick {
            IAlgorithmVH.onItemClick(it)
        }
    }

    override fun onBindView(item: DistributeRoom) {
        // Stored before init, so key() returns the item currently shown.
        this.item = item
        binding.distributeRoomView.init(
            DistributeRoomView.Scene.Home,
            item.roomResult.items,
            item.roomResult.scores,
            item.roomResult.typeName,
            item.roomResult.title,
            item.roomResult.icon
        )
    }

    override fun onResume() {
        distributeOnScrollListener.onResume()
    }

    override fun onPause() {
        distributeOnScrollListener.onPause()
    }

    /**
     * Null until the first onBindView.
     */
    var item: DistributeRoom? = null
    class DistributeRoom constructor(val roomResult: DistributeRoomResult) : Room()

    override fun key(): DistributeRoom {
        /**
         * Throws if called before any bind.
         */
        return item!!
    }

    override fun findAllData(): List<IAlgorithmVH.Data> {
        // Only inner holders that implement IAlgorithmVH contribute data; filterIsInstance drops
        // the rest.
        return binding.distributeRoomView.findAllViewHolders().filterIsInstance<IAlgorithmVH>().mapDatas()
    }

    override fun findAllCompleteVisibleData(): List<IAlgorithmVH.Data> {
        return binding.distributeRoomView.findAllCompleteVisibleViewHolders().filterIsInstance<IAlgorithmVH>()
            .mapDatas()
    }

    override fun isChildRecyclerViewCompleteVisible(parent: ViewGroup): Boolean {
        return binding.distributeRoomView.isRecyclerViewVerticalCompleteVisible(parent)
    }

    private fun List<IAlgorithmVH>.mapDatas(): List<IAlgorithmVH.Data> {
        return this.map{ it.algoData }
    }
}
