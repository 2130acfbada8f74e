/*
 * Returns the item bound to the user view holder, which may be null.
 */
package com.dorbetia.live.fragment.search

class UserItemGetter(private val vh: BaseSearchFragment.BaseSearchAdapter.UserVH) : () -> Any? {
    override fun invoke() = vh.item
}
