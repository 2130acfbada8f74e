/*
 * Builds LiveGameBannerAdapter from the fragment's homeGameList, banner pager and lifecycleScope;
 * pushLayoutBinding must already exist when this is invoked.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter

internal class HomeGameBannerAdapterFactory(
    private val fragment: LivePushFragment
) : Function0<LiveGameBannerAdapter> {
    override fun invoke(): LiveGameBannerAdapter =
        LiveGameBannerAdapter(
            fragment.homeGameList,
            fragment.pushLayoutBinding.vpHomeGameBanner,
            fragment.lifecycleScope
        )

}
