package com.dorbetia.live.base.widget

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorbetia.base.utils.GlobalDirectionUtil

/**
 * A ViewPager whose pages run right to left when the app's direction is RTL: the adapter is shown
 * in reverse order, while adapter, currentItem and page change listeners keep the adapter's own
 * (logical) positions, so callers need not care about the direction.
 */
class RtlViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val listenerMap = HashMap<OnPageChangeListener, OnPageChangeListener>()

    private val reversed: ReverseAdapter? get() = super.getAdapter() as? ReverseAdapter

    override fun setAdapter(adapter: PagerAdapter?) {
        reversed?.detach()
        val rtl = GlobalDirectionUtil.isRtl()
        super.setAdapter(if (adapter != null && rtl) ReverseAdapter(adapter) else adapter)
        if (adapter != null && rtl) {
            super.setCurrentItem(adapter.count - 1, false)
        }
    }

    override fun getAdapter(): PagerAdapter? = reversed?.inner ?: super.getAdapter()

    override fun getCurrentItem(): Int = reversed?.flip(super.getCurrentItem()) ?: super.getCurrentItem()

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(reversed?.flip(item) ?: item)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(reversed?.flip(item) ?: item, smoothScroll)
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapper = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val adapter = reversed
                if (adapter == null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                } else if (positionOffset == 0f) {
                    listener.onPageScrolled(adapter.flip(position), 0f, 0)
                } else {
                    // Between visual pages p and p+1 lies logical flip(p+1) moving toward flip(p).
                    listener.onPageScrolled(adapter.flip(position + 1), 1f - positionOffset, width - positionOffsetPixels)
                }
            }

            override fun onPageSelected(position: Int) {
                listener.onPageSelected(reversed?.flip(position) ?: position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                listener.onPageScrollStateChanged(state)
            }
        }
        listenerMap[listener] = wrapper
        super.addOnPageChangeListener(wrapper)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        super.removeOnPageChangeListener(listenerMap.remove(listener) ?: listener)
    }

    /**
     * Shows the inner adapter's pages in reverse; a change of the inner adapter is passed on.
     */
    private class ReverseAdapter(val inner: PagerAdapter) : PagerAdapter() {
        private val observer = object : DataSetObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
        }

        init {
            inner.registerDataSetObserver(observer)
        }

        /** The logical position each shown page was made for: its reversed place moves with the count. */
        private val positions = HashMap<Any, Int>()

        fun detach() {
            inner.unregisterDataSetObserver(observer)
        }

        fun flip(position: Int): Int = count - 1 - position

        override fun getCount(): Int = inner.count

        override fun isViewFromObject(view: View, `object`: Any): Boolean = inner.isViewFromObject(view, `object`)

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            inner.instantiateItem(container, flip(position)).also { positions[it] = flip(position) }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val logical = positions.remove(`object`) ?: flip(position)
            inner.destroyItem(container, logical, `object`)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            inner.setPrimaryItem(container, flip(position), `object`)
        }

        override fun startUpdate(container: ViewGroup) {
            inner.startUpdate(container)
        }

        override fun finishUpdate(container: ViewGroup) {
            inner.finishUpdate(container)
        }

        override fun getItemPosition(`object`: Any): Int {
            // A page the inner adapter keeps in place still moves here when pages are added or
            // removed, since its reversed place depends on the count.
            val logical = when (val position = inner.getItemPosition(`object`)) {
                POSITION_NONE -> return POSITION_NONE
                POSITION_UNCHANGED -> positions[`object`] ?: return POSITION_UNCHANGED
                else -> position
            }
            if (logical >= count) return POSITION_NONE
            positions[`object`] = logical
            return flip(logical)
        }

        override fun getPageTitle(position: Int): CharSequence? = inner.getPageTitle(flip(position))

        override fun getPageWidth(position: Int): Float = inner.getPageWidth(flip(position))

        override fun saveState(): Parcelable? = inner.saveState()

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            inner.restoreState(state, loader)
        }
    }
}
