/*
 * Lists lottery winners in a RecyclerView and moves a custom scroll indicator, view_line, beside
 * it. The MultiTypeAdapter gets one placeholder String row first, drawn by the top delegate,
 * followed by one LotteryLuckDogs row per winner. The content height is estimated once at
 * construction from the winner count. A scroll listener adds up the dy deltas and passes the total
 * to updateScrollBar, which turns it into the indicator's top margin.
 */
package com.dorbetia.million.dialog

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.million.R
import com.dorbetia.million.bean.LotteryLuckDogs
import com.dorbetia.million.delegate.MillionDialogSheetNormalDelegate
import com.dorbetia.million.delegate.MillionDialogSheetTopDelegate
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.blankj.utilcode.util.ThreadUtils
import com.drakeet.multitype.MultiTypeAdapter

class MillionDialogLuckDogs(
    private val roomId: Int,
    private val lucky: List<LotteryLuckDogs>,
    data: LiveRoomCommentLottery?,
) : MillionAutoDismissDialog(data) {
    val adapter = MultiTypeAdapter()

    private val mRvHeight = 240.dp
    /**
     * Estimates the content height as 40dp per winner plus 32dp for the header row. For example,
     * 10 winners give 432dp, and mTotalOffset becomes 432 − 240 = 192dp of scrollable distance.
     */
    private val totalHeight = 40.dp * lucky.size + 32.dp
    private val mTotalOffset = totalHeight - mRvHeight
    private val scrollBarHeight = 87.dp
    /**
     * Despite its name this is 10dp. It is the gap kept above and below the indicator's travel.
     */
    private val dp5 = 10.dp

    init {
        adapter.register(String::class.java, MillionDialogSheetTopDelegate())
        adapter.register(LotteryLuckDogs::class.java, MillionDialogSheetNormalDelegate())
    }

    override fun getContentLayout(): Int = R.layout.dialog_million_sheet_list

    override fun initDialogView() {
        val view = requireView()

        val viewLine = view.findViewById<View>(R.id.view_line)
        val rvList  = view.findViewById<RecyclerView>(R.id.rv_list)
        // Shows the indicator only when the content is taller than 1.2 × 240dp = 288dp. Seven
        // winners (312dp) pass this check, and six (272dp) do not.
        viewLine.isVisible = mRvHeight * 1.2 < totalHeight
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // onScrolled reports only deltas, so the listener keeps the running offset itself.
            private var mTotalY = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mTotalY += dy
                updateScrollBar(mTotalY)
            }
        })

        val items = mutableListOf<Any>()
        items.add("top item place hold, can be any string")
        items.addAll(lucky)
        adapter.items = items

        startTick(roomId)
    }

    override fun bindListener() {
    }

    private fun updateScrollBar(offsetY: Int) {
        // Moves the indicator only when the content is taller than 360dp, which means at least
        // nine winners. This guard also keeps mTotalOffset at 120dp or more, so the division below
        // never divides by zero.
        if (mRvHeight * 1.5 > totalHeight) return
        val y = when {
            offsetY > mTotalOffset -> mTotalOffset
            offsetY < 0 -> 0
            else -> offsetY
        }
        // Maps the clamped offset linearly onto top margins from dp5 to mRvHeight −
        // scrollBarHeight − dp5, using integer math. For example, a 96dp offset out of 192dp gives
        // 10 + 96 × 133 / 192 ≈ 76dp.
        val top = dp5 + y * (mRvHeight - scrollBarHeight - dp5 * 2) / mTotalOffset
        ThreadUtils.runOnUiThread {
            // The view may have been destroyed before the posted block runs.
            val view = view ?: return@runOnUiThread
            val viewLine = view.findViewById<View>(R.id.view_line)
            val params = viewLine.marginLayoutParams
            params.topMargin = top
            viewLine.layoutParams = params
        }
    }
}
