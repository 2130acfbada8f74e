/*
 * Lays out up to three benefit items side by side in one row, placing each one by its start margin
 * inside a FrameLayout. Items come from a pool shared by all rows. setItems first returns the
 * current children to the pool, then reuses pooled items or creates new ones.
 */
package com.dorbetia.live.fansclub.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.fansclub.bean.FansClubBenefit
import java.lang.ref.WeakReference

class FansClubBenefitRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_RECYCLE = 5
        /**
         * Weak references let the garbage collector drop pooled items, and at most MAX_RECYCLE are
         * kept.
         */
        private val recycleViews = mutableListOf<WeakReference<FansClubBenefitItem>>()

        fun clear() {
            recycleViews.clear()
        }

        private fun getItem(context: Context): FansClubBenefitItem {
            if (recycleViews.isEmpty()) {
                return FansClubBenefitItem(context)
            }
            // Removes each entry as it is read and skips those already collected. Falls back to a
            // new item when none is left.
            val iter = recycleViews.iterator()
            while (iter.hasNext()) {
                val item = iter.next().get()
                iter.remove()
                if (item == null) {
                    continue
                }
                return item
            }
            return FansClubBenefitItem(context)
        }

        private fun recycleItem(item: FansClubBenefitItem) {
            if (recycleViews.size >= MAX_RECYCLE) {
                return
            }
            item.recycle()
            recycleViews.add(WeakReference(item))
        }
    }

    fun setItems(items: List<FansClubBenefit>) {
        recycleAll()
        val itemList = items.take(3)
        val itemWidth = 100.dp
        val horizontalMargin = 16.dp
        // With a 1080 px screen and 3 px per dp, items are 300 and the edge margin is 48. The gap
        // is (1080-900-96)/2 = 42, so the third item starts at (300+42)*2+48 = 732 and ends 48 px
        // from the right edge.
        val itemMargin = (screenWidth - itemWidth * 3 - horizontalMargin * 2) / 2
        itemList.forEachIndexed { index, benefit ->
            val item = getItem(context)
            item.bind(benefit)
            val params = LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.START
            params.marginStart = (itemWidth + itemMargin) * index + horizontalMargin
            addView(item, params)
        }
    }

    private fun recycleAll() {
        // Children go into the pool before removeAllViews, so the same setItems call can reuse
        // them.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is FansClubBenefitItem){
                recycleItem(child)
            }
        }
        removeAllViews()
    }
}
