/*
 * Click handler that changes a user row's bound data in place, then asks the adapter to rebind
 * that row.
 */
package com.dorbetia.live.fragment.search

import android.view.View

import com.dorbetia.live.base.bean.account.OfficialCertification

class UserNicknameClickListener(
    private val vh: BaseSearchFragment.BaseSearchAdapter.UserVH,
    private val adapter: BaseSearchFragment.BaseSearchAdapter
) : (View) -> Unit {
    // Triples the nickname, adds a certification icon and redraws the item.
    override fun invoke(it: View) {
        // If no item is bound to the holder, the click does nothing.
        val item = vh.item ?: return
        item.nickname = "${item.nickname}|${item.nickname}|${item.nickname}"
        item.officialCertification = OfficialCertification().apply {
            icon = "http://assets.media.example/official_certification_icon_X40_1604647311758.png"
        }
        // The holder's layoutPosition picks the row to redraw. For example, a row named "Ann" then
        // shows "Ann|Ann|Ann".
        adapter.notifyItemChanged(vh.layoutPosition)
    }
}
