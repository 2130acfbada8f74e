/*
 * Renders a loaded ranking list into the fragment. It stops the refresh spinner, takes the first
 * three audiences off a mutable copy into the podium views, and hands the rest to the list
 * adapter. The bottom bar reuses the list row layout through RankViewHolder with its divider
 * hidden. It shows a login prompt for guests, or the user's own rank when there is one.
 */
package com.dorbetia.live.home.rank

import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.bean.rank.CommonRankList
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.ItemNewRankBinding
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toVisible

//Handle rank list.
internal class NewRankListHandler(
    private val fragment: NewRankFragment
) : (CommonRankList) -> Unit {
    override fun invoke(ret: CommonRankList) {
        fragment.binding.refresh.isRefreshing = false

        // A copy is needed because removeAt consumes entries. With five audiences, the podium gets
        // the first three and the adapter gets the last two.
        val audiences = ret.audiences.toMutableList()

        //Follow button click.
        val follow = NewRankFollowClickHandler(fragment)

        //Show top three
        if (audiences.isNotEmpty()) {
            fragment.binding.topThree.firstView.bind(audiences.removeAt(0), follow)
        }
        if (audiences.isNotEmpty()) {
            fragment.binding.topThree.secondView.bind(audiences.removeAt(0), follow)
        }
        if (audiences.isNotEmpty()) {
            fragment.binding.topThree.thirdView.bind(audiences.removeAt(0), follow)
        }

        //Others (no top three)
        // With three or fewer entries the list is empty, so the adapter drops its previous
        // contents.
        fragment.rankAdapter.setup(audiences)

        //Bottom info: the current user's rank, or a login prompt.
        val bottomBinding = ItemNewRankBinding.bind(fragment.binding.bottomInfo.root)
        val bottomHolder = fragment.RankViewHolder(bottomBinding)
        bottomHolder.binding.divider.toGone()
        if (!isLogin()) { //Not login
            fragment.binding.flBottom.toVisible()
            bottomHolder.notLogin()
        } else {
            // For ROOKIE, only an active own rank is shown. Other subtypes show it whenever it is
            // non-null, and the bar is hidden when it is null.
            val myRank = if (fragment.subType == RankUIType.ROOKIE) {
                val rank = ret.myAudienceRank
                if (rank != null && rank.isActivity) {
                    ret.myAudienceRank
                } else {
                    null
                }
            } else {
                ret.myAudienceRank
            }
            if (myRank != null) {
                fragment.binding.flBottom.toVisible()
                bottomHolder.setupMyRank(myRank)
            } else {
                fragment.binding.flBottom.toGone()
            }
        }
    }
}
