/*
 * Function-type callback holding one adapter and one FansClubItem; a true result passes that item
 * to the adapter's removeItem.
 */
package com.dorbetia.live.fragment.fansClub

import com.dorbetia.live.bean.fans.FansClubItem

/**
 * 移除粉丝团后的回调，移除成功则从列表中删除该条目
 */
internal class MyClubsAdapterRemoveCallback(
    private val adapter: MyJoinFansClubFragment.MyClubsAdapter,
    private val data: FansClubItem
) : (Boolean) -> Unit {
    override fun invoke(isRemove: Boolean) {
        // A false result leaves the adapter untouched.
        if (isRemove) {
            adapter.removeItem(data)
        }
    }
}
