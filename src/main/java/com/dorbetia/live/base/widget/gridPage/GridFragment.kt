/*
 * Shows one page of a paged grid as a vertical grid list whose column count comes from
 * gridPagerView, wrapping that view's adapter. Before the view is created, the caller must set
 * gridPagerView and onePageCount, and set pageIndex before binding; a decoration given earlier is
 * added once the RecyclerView exists. ItemAdapter forwards view creation and binding to the
 * wrapped adapter, shifting each local position by pageIndex times the page size, while its item
 * count is set from outside. Lifecycle and visibility callbacks are reported to
 * FragmentTrackHelper.
 */
package com.dorbetia.live.base.widget.gridPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.library.log.L
import com.dorbetia.live.base.databinding.GridPagerRecyclerviewBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

class GridFragment: Fragment() {
    companion object {
        const val TAG = "GridFragment"
    }
    lateinit var gridPagerView: GridPagerView
    /**
     * This is invoked on every bind rather than stored, so the page size is read at bind time.
     */
    lateinit var onePageCount: () -> Int
    private var mDecor: RecyclerView.ItemDecoration? = null
    /**
     * The default of -1 is passed through to RecyclerView.addItemDecoration, where it appends the
     * decoration at the end.
     */
    private var mDecorIndex = -1
    private val binding: GridPagerRecyclerviewBinding by FragmentViewBindingDelegate(this) {
        GridPagerRecyclerviewBinding.inflate(layoutInflater)
    }
    /**
     * This is a zero-based page number; left at -1, binding would compute negative source
     * positions.
     */
    var pageIndex = -1
    /**
     * Created on first use, so gridPagerView must already be set; the cast assumes the adapter's
     * holder type is RecyclerView.ViewHolder.
     */
    internal val itemAdapter: ItemAdapter by lazy {
        ItemAdapter(gridPagerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure here, such as an unset lateinit, is only printed, which leaves the list
        // without a layout manager or adapter while tracking still runs.
        try {
            binding.run {
                recyclerView.layoutManager = GridLayoutManager(requireActivity(), gridPagerView.colum, GridLayoutManager.VERTICAL, false)
                recyclerView.adapter = itemAdapter
                // Only the last decoration stored by addItemDecoration is applied, and only at
                // view creation.
                mDecor?.let {
                    recyclerView.addItemDecoration(it, mDecorIndex)
                }
            }
        } catch(e: Throwable) {
            e.printStackTrace()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * This replaces any earlier decoration; a call made after onViewCreated has no effect until
     * the view is created again.
     */
    fun addItemDecoration(decor: RecyclerView.ItemDecoration, index: Int = -1) {
        mDecor = decor
        mDecorIndex = index
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The item count is not taken from the wrapped adapter; it stays 0 until setItemCount is
     * called.
     */
    inner class ItemAdapter(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var _itemCount = 0
        override fun getItemCount(): Int {
            return _itemCount
        }

        fun setItemCount(itemCount: Int) {
            _itemCount = itemCount
            notifyDataSetChanged()
        }

        /**
         * Passing false updates the count without notifying, for callers that refresh the list
         * themselves.
         */
        fun setItemCount(itemCount: Int, notifyDataSetChanged: Boolean = true) {
            _itemCount = itemCount
            if (notifyDataSetChanged) {
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            L.d(TAG) {
                "onCreateViewHolder: pageIndex=$pageIndex"
            }

            return adapter.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Maps a page-local position to a source position, e.g. pageIndex 2, page size 8 and
            // position 3 give 2*8+3 = 19.
            val sourcePosition = pageIndex * onePageCount() + position
            L.d(TAG) {
                "onBindViewHolder: pageIndex=$pageIndex, position=$position, sourcePosition=$sourcePosition"
            }
            adapter.onBindViewHolder(holder, sourcePosition)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            val sourcePosition = pageIndex * onePageCount() + position
            L.d(TAG) {
                "onBindViewHolder: pageIndex=$pageIndex, position=$position, sourcePosition=$sourcePosition, payloads=$payloads"
            }
            adapter.onBindViewHolder(holder, sourcePosition, payloads)
        }

        /**
         * Forwarding attach and detach lets the wrapped adapter see each RecyclerView this wrapper
         * is set on.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            adapter.onAttachedToRecyclerView(recyclerView)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            adapter.onDetachedFromRecyclerView(recyclerView)
        }
    }
}
