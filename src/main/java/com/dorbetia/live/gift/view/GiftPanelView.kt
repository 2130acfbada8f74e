/*
 * Lays out gift items as a grid inside a FrameLayout by giving each child absolute margins,
 * mirrored for right-to-left layouts. Each setData call first recycles the current item views into
 * a cache shared by all panels. It reuses views from that cache before creating new ones.
 * updateGift passes an id to the children until one of them handles it.
 */
package com.dorbetia.live.gift.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.forEach
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftItem
import com.dorbetia.live.gift.GiftUtils
import java.lang.ref.WeakReference

class GiftPanelView : FrameLayout {
    companion object {
        /**
         * Shared by every panel. Weak references let cached views be garbage collected, and
         * clearCache drops all entries.
         */
        private val viewCache = ArrayList<WeakReference<GiftItemView>>()

        fun clearCache() {
            viewCache.clear()
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, placeHolderDrawable: Drawable? = null) : super(context, attrs) {
        this.placeHolderDrawable = placeHolderDrawable
    }

    val placeHolderDrawable: Drawable?

    fun setData(
        items: List<GiftItem>,
        column: Int,
        isPortrait: Boolean,
        panelId: Int,
        itemListener: OnItemClickListener?
    ) {
        val context = context ?: return
        recycleView()
        val itemHorizontalGap = 4.dp
        val panelPadding = 6.dp
        val giftItemSize = GiftUtils.getGiftItemSize(
            context = context,
            column = column,
            isPortrait = isPortrait,
        )
        val itemWidth = giftItemSize.width
        val itemHeight = giftItemSize.height
        val itemVerticalGap = giftItemSize.extraGap
        items.forEachIndexed { index, item ->
            val itemView = getItemView(context)
            itemView.listener = itemListener
            // column must be positive since it divides the index. For example, column 4 and index
            // 5 give row 1, col 1, so leftMargin = itemWidth + 4dp + 6dp and topMargin =
            // itemHeight + extraGap. The first row gets no top padding.
            val row = index / column
            val col = index % column
            val lp = LayoutParams(
                itemWidth, itemHeight
            ).also {
                if (GlobalDirectionUtil.isRtl()) {
                    it.gravity = Gravity.RIGHT
                    it.rightMargin = (itemWidth + itemHorizontalGap) * col + panelPadding
                } else {
                    it.gravity = Gravity.LEFT
                    it.leftMargin = (itemWidth + itemHorizontalGap) * col + panelPadding
                }
                it.topMargin = (itemHeight + itemVerticalGap) * row
            }
            addView(itemView, lp)
            // Each view is bound only after it is added, passing the panel id and a caller tag.
            itemView.bind(item, panelId, "GiftPanelView.setData")
        }
    }

    fun updateGift(giftId: Int): Boolean {
        forEach {
            // Returns at the first child whose updateGift returns true; children after it are not
            // asked.
            if (it is GiftItemView && it.updateGift(giftId)) {
                return true
            }
        }
        return false
    }

    private fun recycleView() {
        if (childCount > 0) {
            forEach {
                if (it is GiftItemView) {
                    it.recycler()
                    // Each item is reset with recycler() before it is cached. Children of other
                    // types are simply removed below.
                    viewCache += WeakReference(it)
                }
            }
        }
        removeAllViews()
    }

    private fun getItemView(context: Context): GiftItemView {
        // Takes cache entries from the front, discarding ones already collected, and returns the
        // first live view. Once the cache is empty, a new view with the placeholder drawable is
        // created.
        while (viewCache.isNotEmpty()) {
            val iterator = viewCache.iterator()
            while (iterator.hasNext()) {
                val weak = iterator.next()
                val view = weak.get()
                iterator.remove()
                if (view != null) {
                    return view
                }
            }
        }
        return GiftItemView(context, placeHolderDrawable)
    }

    /**
     * Handed unchanged to every item view that setData creates or reuses.
     */
    interface OnItemClickListener {
        fun isSelectedGift(gift: Gift): Boolean
        fun onUpdateCount(count: Int)
        fun onClickDefaultGift()

        fun onItemClick(view: GiftItemView, gift: Gift): Boolean
    }
}
