/*
 * A dialog button callback that records a follow-button event marked from search_result with
 * result unfollow. It then calls the fragment's followViewModel with the item's id, true and a
 * fixed source label.
 */
package com.dorbetia.live.fragment.search

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.search.SearchAccountItem
import com.dorbetia.teledata.SaUtils

/**
 * Item关注按钮点击回调
 */
class FollowClickCallback(
    private val fragment: BaseSearchFragment,
    private val item: SearchAccountItem
) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        SaUtils.track(
            SaPage.FollowBtnClick, SaData()
                .putString(SaCol.FROM, "search_result")
                .putString(SaCol.RESULT, "unfollow")
        );
        fragment.followViewModel.followAccount(item.id, true, "搜索列表")
    }
}
