/*
 * Binds one recommended-account row: name, avatar, certification badge, follow button and up to
 * three preview images. Display data comes from liveAccountInfo; when it is null, those views are
 * hidden and the name cleared instead. The follow button hands the item back to a caller-supplied
 * callback, while tapping the whole row routes to the account page using accountInfo.
 */
package com.dorbetia.weibo.home

import android.widget.ImageView
import androidx.core.view.isVisible
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboGuessYouLikeItem
import com.dorbetia.weibo.databinding.ItemWeiboFollowGuessYouLikeBinding

class HolderWeiboFollow(val binding: ItemWeiboFollowGuessYouLikeBinding) :
    RCommonViewHolder(binding.root) {

    fun setup(item: WeiboGuessYouLikeItem, followClick: (WeiboGuessYouLikeItem) -> Unit) {
        item.liveAccountInfo?.let { liveAccountInfo ->
            binding.tvName.text = liveAccountInfo.nickname
            binding.ivAvatar.isVisible = true
            binding.ivAvatar.loadImage(
                liveAccountInfo.icon,
                R.drawable.social_avatar_weibo_default
            )
            liveAccountInfo.officialCertification?.let {
                binding.viewTag.loadImageCircle(it.icon)
            }
            binding.viewTag.isVisible = (liveAccountInfo.officialCertification?.icon?.startsWith("http")
                ?: false)

            binding.btnStatus.isVisible = true
            binding.ivFollowed.isVisible = true
            // The followed-style background is set first and replaced only in the not-followed
            // branch, so a recycled holder never keeps a previous row's background.
            binding.btnStatus.setBackgroundResource(com.dorbetia.resource.R.drawable.shape_33000000_corner_18dp)
            if (liveAccountInfo.isFollowed) {
                binding.ivFollowed.loadImage(R.drawable.ic_weibo_has_follow)
            } else {
                binding.ivFollowed.loadImage(R.drawable.ic_weibo_add_follow)
                binding.btnStatus.setBackgroundResource(com.dorbetia.resource.R.drawable.selector_main_color_corner18_bg)
            }
        } ?: run {
            binding.tvName.text = null
            binding.ivAvatar.isVisible = false
            binding.viewTag.isVisible = false
            binding.btnStatus.isVisible = false
            binding.ivFollowed.isVisible = false
        }
        // The listener is attached even when the button is hidden.
        binding.btnStatus.setOnClickListener {
            followClick(item)
        }
        // The views map to image indices 0, 1 and 2; with two images, iv3 is hidden.
        listOf(binding.iv1, binding.iv2, binding.iv3).forEachIndexed { index, view ->
            loadImage(view, index, item)
        }
        binding.lLayoutContent.isVisible = !(item.images.isNullOrEmpty())
        binding.root.setAntiShakeListener {
            // A null accountInfo makes the tap do nothing.
            item.accountInfo?.let {
                RouterHolder.routeAction(
                    "/toWeiboAccountInfoPage",
                    mapOf(
                        "id" to it.accountId,
                        "isSelf" to false
                    )
                )
            }
        }
    }

    private fun loadImage(view: ImageView, index: Int, item: WeiboGuessYouLikeItem) {
        // getOrNull returns null past the list's end, so short or null lists never throw.
        val url = item.images?.getOrNull(index)
        view.isVisible = !url.isNullOrEmpty()
        view.loadImage(url, radius = 4.dp)
    }
}
