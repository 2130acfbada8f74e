package com.dorbetia.live.faceunity.ui.control

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.faceunity.ui.base.BaseListAdapter

/**
 * Base of the FaceUnity control panels: a horizontal item list whose selected row is drawn in the
 * selected state.
 */
abstract class BaseControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Moves the selected state from row [oldPosition] to row [newPosition]; a negative position
     * stands for no row. Rows not laid out now are drawn right when they are bound.
     */
    fun <T> changeAdapterSelected(adapter: BaseListAdapter<T>, oldPosition: Int, newPosition: Int) {
        adapter.getViewHolderByPosition(oldPosition)?.itemView?.isSelected = false
        adapter.getViewHolderByPosition(newPosition)?.itemView?.isSelected = true
    }

    protected fun initHorizontalRecycleView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    @JvmName("initHorizontalRecycleViewOf")
    protected fun RecyclerView.initHorizontalRecycleView() = initHorizontalRecycleView(this)
}
