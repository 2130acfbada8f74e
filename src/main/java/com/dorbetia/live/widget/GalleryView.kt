package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

/**
 * A horizontal gallery of pages: the current page in the middle with its neighbours peeking in
 * at the sides (setPagePadding), a margin between pages, and the page offsets reported to a
 * transform listener.
 */
class GalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager2(context)
    private val recyclerView: RecyclerView
        get() = viewPager.getChildAt(0) as RecyclerView
    private val galleryTransformer = GalleryTransformer()
    private var touchListener: ((MotionEvent?) -> Unit)? = null

    init {
        clipChildren = false
        viewPager.clipChildren = false
        addView(viewPager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewPager.setPageTransformer(galleryTransformer)
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
        set(value) {
            viewPager.adapter = value
        }

    /** The position of the page in the middle. */
    val currentIndex: Int
        get() = viewPager.currentItem

    /** The view of the page in the middle, while it is laid out. */
    val currentItemView: View?
        get() = recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView

    @JvmOverloads
    fun setCurrentItem(item: Int, smoothScroll: Boolean = false) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    /** Room around the pages: the side padding lets the neighbouring pages show. */
    fun setPagePadding(left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        recyclerView.clipToPadding = false
    }

    /** [margin] pixels between the pages. */
    fun setMarginTransformer(margin: Int) {
        viewPager.setPageTransformer(
            CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer(margin))
                addTransformer(galleryTransformer)
            }
        )
    }

    /** Told each page's closeness to the middle, 1 in the middle down to 0 a page away. */
    fun setTransformListener(listener: (view: View, offset: Float) -> Unit) {
        galleryTransformer.setTransformListener(listener)
    }

    /** Told every touch on the gallery before the pages get it. */
    fun setTouchListener(listener: (MotionEvent?) -> Unit) {
        touchListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
