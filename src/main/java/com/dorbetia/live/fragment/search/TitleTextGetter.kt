/*
 * Returns the current text of the holder's title TextView whenever it is called.
 */
package com.dorbetia.live.fragment.search

class TitleTextGetter(private val vh: BaseSearchFragment.BaseSearchAdapter.TitleVH) : () -> Any? {
    override fun invoke() = vh.binding.tvTitle.text
}
