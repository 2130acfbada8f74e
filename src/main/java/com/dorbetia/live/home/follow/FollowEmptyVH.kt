/*
 * Holder for the Empty marker row. It sets the state layout's dp margins and the no-content text
 * once, in init, so binding has nothing left to do.
 */
package com.dorbetia.live.home.follow

import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.ItemFollowEmptyBinding
import com.dorbetia.resource.R

class FollowEmptyVH(val binding: ItemFollowEmptyBinding) :
    FollowAdapter.VH<FollowEmptyVH.Empty>(binding.root) {
    /**
     * Carries no data. Only its class matters, because FollowAdapter.getItemType maps it to EMPTY.
     */
    class Empty : Room()

    init {
        val desc: String = binding.root.context.getString(R.string.live_follow_empty_desc)
        binding.layoutState.setLayout(
            CommonStateLayout.Layout(
                getDp(8),
                getDp(60),
                0f,
                0
            )
        )
        binding.layoutState.setState(CommonStateLayout.State.NoContentState(text = desc))
    }

    override fun onBindView(item: Empty) {

    }
}
