package com.dorbetia.widget.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Access to the LinearLayoutManager inside a ViewPager2, which the widget keeps private: read it,
 * or put another one in its place everywhere the pager holds it.
 */
internal object ViewPage2Util {
    fun getLayoutManager(viewPager2: ViewPager2): LinearLayoutManager {
        val field = ViewPager2::class.java.getDeclaredField("mLayoutManager")
        field.isAccessible = true
        return field.get(viewPager2) as LinearLayoutManager
    }

    /**
     * Makes [layoutManager] the pager's layout manager: on its RecyclerView, and in the pager's and
     * its scroll / page-transformer adapters' references.
     */
    fun proxyLayoutManager(viewPager2: ViewPager2, layoutManager: LinearLayoutManager) {
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        recyclerView.layoutManager = layoutManager
        setField(ViewPager2::class.java, viewPager2, "mLayoutManager", layoutManager)
        for (holderName in arrayOf("mScrollEventAdapter", "mPageTransformerAdapter")) {
            val holderField = ViewPager2::class.java.getDeclaredField(holderName)
            holderField.isAccessible = true
            val holder = holderField.get(viewPager2) ?: continue
            setField(holder.javaClass, holder, "mLayoutManager", layoutManager)
        }
    }

    private fun setField(clazz: Class<*>, target: Any, name: String, value: Any) {
        val field = clazz.getDeclaredField(name)
        field.isAccessible = true
        field.set(target, value)
    }
}
