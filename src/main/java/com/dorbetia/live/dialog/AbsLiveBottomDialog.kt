/*
 * Base for a tools panel that sits at the bottom in portrait and on the right in landscape,
 * showing a grid of icon items. Subclasses supply the room id, the item list, click handling and
 * optional selection state. The base inflates a theme chosen by orientation, sizes the root and
 * grid, registers one binder for LiveBottomItem and fills the adapter. Each view holder forwards
 * clicks to onBottomItemClick with the item it last bound. refreshBottomItems reloads the whole
 * list, while notifyBottomItemChanged rebinds only the first matching entry.
 */
package com.dorbetia.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Surface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.comm.toColorOrNull
import com.dorbetia.common.diff.AbsItemViewBinder
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.decoration.GridVerticalSpacingItemDecoration
import com.dorbetia.live.base.widget.dialog.PortBottomLandRightDialogFragment
import com.dorbetia.live.databinding.BottomItemLayoutBinding
import com.dorbetia.live.databinding.LayoutToolsPannelBinding
import com.dorbetia.live.dialog.bean.LiveBottomItem
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation

abstract class AbsLiveBottomDialog : PortBottomLandRightDialogFragment<LayoutToolsPannelBinding>() {
    protected val adapter = NoDiffMultiTypeAdapter()
    private val bottomItemBinder = BottomIconBinder()
    protected var accountId: String = ""

    protected abstract val roomId: Int

    protected abstract val bottomItems: List<LiveBottomItem>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dialog recreated from saved state is dismissed, not rebuilt; only a fresh one gets the
        // 0.4 dim behind it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        } else {
            dialog?.window?.let { it.setDimAmount(0.4f) }
        }
    }

    final override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): LayoutToolsPannelBinding {
        // The inflater is cloned with this theme so the layout's styled attributes resolve against
        // the orientation-specific style; the method is final so subclasses cannot swap the
        // layout.
        val style = if (getOrientation() == Orientation.LANDSCAPE) {
            R.style.LivePushBottomDialog_Landscape
        } else {
            R.style.LivePushBottomDialog_Portrait
        }
        return LayoutToolsPannelBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    requireContext(), style
                )
            ), container, false
        )
    }

    override fun initView() {
        val roomStatusCompact = RoomStatusAny.of(roomId).roomStatusCompact
        // Only VIDEO and FILM rooms get the translucent black background; every other mode stays
        // transparent.
        if (roomStatusCompact.roomMode == RoomMode.VIDEO || roomStatusCompact.roomMode == RoomMode.FILM) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dorbetia.base.library.R.color.black_tran_050
                )
            )
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
        // Landscape wraps width and fills height, giving a side panel; portrait fills width and
        // wraps height.
        binding.root.updateLayoutParams {
            width =
                if (getOrientation() == Orientation.LANDSCAPE) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            height =
                if (getOrientation() == Orientation.LANDSCAPE) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        applyLandscapeSafeAreaIfNeeded()
        initRecyclerView()
        // If the colour string fails to parse, the overlay falls back to opaque black.
        binding.blurView.setOverlayColor("#B808070D".toColorOrNull() ?: 0xFF000000.toInt())

        // Keeps the blur view as tall as the root whenever its top or bottom edge moves;
        // width-only changes are ignored.
        binding.root.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (top != oldTop || bottom != oldBottom) {
                L.d(
                    TAG
                ) { "root onLayoutChange: top=$oldTop -> $top, bottom=$oldBottom -> $bottom" }
                binding.blurView.updateLayoutParams {
                    height = binding.root.height
                }
            }
        }
    }
    protected open fun applyLandscapeSafeAreaIfNeeded() {
        // In landscape rotated to 270 degrees, drop the right padding of the panel
        val isLandscape = getOrientation() == Orientation.LANDSCAPE
        // If the dialog or window is missing, the chain yields null, the comparison is false and
        // the padding is kept.
        val isLandscapeRightResume = dialog?.window?.windowManager?.defaultDisplay?.rotation == Surface.ROTATION_270
        if (isLandscape && isLandscapeRightResume) {
            binding.root.updatePadding(right = 0)
        }
    }

    override fun bindListener() {

    }

    /**
     * Read at every bind, so a subclass changing selection must rebind the item to show it.
     */
    protected open fun isBottomItemSelected(item: LiveBottomItem): Boolean = false

    protected abstract fun onBottomItemClick(item: LiveBottomItem)

    protected fun refreshBottomItems() {
        // bottomItems is read again here, so a subclass that computes it on each access gets the
        // current items.
        adapter.setList(bottomItems)
    }

    protected fun notifyBottomItemChanged(predicate: (LiveBottomItem) -> Boolean) {
        // Entries that are not LiveBottomItem are skipped; when nothing matches, index is -1 and
        // nothing is rebound.
        val index = adapter.items.indexOfFirst {
            it is LiveBottomItem && predicate(it)
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun initRecyclerView() {
        // The list is read once and used for both the span count and the adapter contents.
        val list = bottomItems
        binding.recyclerView.layoutManager = GridLayoutManager(
            binding.root.context,
            getSpanCount(list.size), LinearLayoutManager.VERTICAL, false
        )
        if (getOrientation() == Orientation.PORTRAIT) {
            // More than 8 items means more than two rows of 4, so the grid height is fixed at
            // 260dp.
            if (list.size > 8) {
                binding.recyclerView.updateLayoutParams {
                    height = 260.getDp()
                }
            }
        }
        adapter.register(LiveBottomItem::class.java, bottomItemBinder)
        binding.recyclerView.addItemDecoration(
            GridVerticalSpacingItemDecoration(12.getDp(), false)
        )
        binding.recyclerView.adapter = adapter
        adapter.setList(list)
    }

    private inner class BottomIconBinder :
        AbsItemViewBinder<LiveBottomItem, BottomIconBinder.VH>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            return VH(BottomItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: VH, item: LiveBottomItem) {
            holder.bind(item)
        }

        inner class VH(private val binding: BottomItemLayoutBinding) : RecyclerView.ViewHolder(
            binding.root
        ) {
            /**
             * Holds the last bound item so the click listener, set once in init, acts on it;
             * before any bind a click does nothing.
             */
            private var item: LiveBottomItem? = null

            init {
                binding.root.setOnClickListener {
                    item?.let { onBottomItemClick(it) }
                }
            }

            fun bind(item: LiveBottomItem): BottomItemLayoutBinding {
                this.item = item
                // Set on every bind, since recycled holders may carry state from an earlier item.
                binding.bottomIcon.isVisible = true
                binding.viewTaskRedPoint.isVisible = item.showRedPoint
                binding.bottomIcon.setImageResource(item.iconRes)
                binding.bottomIcon.isSelected = isBottomItemSelected(item)
                binding.iconName.text = getString(item.nameRes)
                return binding
            }
        }
    }

    private fun getSpanCount(itemCount: Int): Int {
        // In landscape the column count is the item count divided by 3, rounded up, so the grid
        // has at most 3 rows; for example, 7 items give 3 columns filled as 3, 3 and 1.
        return if (getOrientation() == Orientation.LANDSCAPE) {
            itemCount / 3 + (if (itemCount % 3 > 0) 1 else 0)
        } else {
            // Portrait always uses 4 columns.
            4
        }
    }
}
