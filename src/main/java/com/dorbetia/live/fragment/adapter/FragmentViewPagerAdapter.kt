package com.dorbetia.live.fragment.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dorbetia.live.base.fragment.FragmentView

/**
 * A ViewPager adapter whose pages are FragmentViews (views that live like fragments). The pages
 * are made once by the subclass and kept: a page scrolled out is only taken off the pager.
 */
abstract class FragmentViewPagerAdapter : PagerAdapter() {

    abstract fun getItem(position: Int): FragmentView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = getItem(position)
        // A page is a child of one pager at a time.
        (item.parent as? ViewGroup)?.removeView(item)
        container.addView(item)
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
