/*
 * Forwards a follow-button click on a ranking entry to the fragment's followAccount, passing the
 * context and item unchanged.
 */
package com.dorbetia.live.home.rank

import android.content.Context
import com.dorbetia.live.bean.rank.LiveRankingListItem

internal class NewRankFollowClickHandler(
    private val fragment: NewRankFragment,
) : (Context, LiveRankingListItem) -> Unit {
    override fun invoke(context: Context, item: LiveRankingListItem) {
        fragment.followAccount(context, item)
    }
}
