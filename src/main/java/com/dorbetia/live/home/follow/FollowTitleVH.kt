/*
 * Shows a section title with an optional count in brackets; styling that depends only on the build
 * flavor is applied once when the holder is created.
 */
package com.dorbetia.live.home.follow

import android.graphics.Color
import android.view.View
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.databinding.ItemFollowTitleBinding

class FollowTitleVH(val binding: ItemFollowTitleBinding) :
    FollowAdapter.VH<FollowTitleVH.Title>(binding.root) {
    init {
        saShow = false
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.tvTitle.run {
                bold()
                setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    override fun onBindView(item: Title) {
        // A zero or negative count hides the count view, while 5 shows as "(5)" in the number
        // typeface.
        if (item.count <= 0) {
            binding.tvCount.visibility = View.GONE
        } else {
            binding.tvCount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = String.format("(%d)", item.count)
        }
        binding.tvTitle.text = item.title
    }

    class Title(
        status: Int,
        var count: Int,
        title: String
    ) : Room() {
        /**
         * The constructor values are copied into the fields inherited from Room so the row can
         * live in a list of Room items.
         */
        init {
            this.status = status
            this.title = title
        }
    }
}
