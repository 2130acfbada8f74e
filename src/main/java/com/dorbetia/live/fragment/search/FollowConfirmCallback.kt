/*
 * Handles a dialog's confirm button for an account in the search results. It sends a tracking
 * event, then asks the fragment's follow view model to act on the item's id.
 */
package com.dorbetia.live.fragment.search

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.search.SearchAccountItem

class FollowConfirmCallback(
    private val fragment: BaseSearchFragment,
    private val item: SearchAccountItem
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // The tracking event goes out before the view model call. It is tagged with a fixed origin
        // and result.
        SaUtils.track(SaPage.FollowBtnClick, SaData()
            .putString(SaCol.FROM, "search_result")
            .putString(SaCol.RESULT, "unfollow")
        )
        fragment.followViewModel.followAccount(item.id, true, "搜索列表")
    }
}
