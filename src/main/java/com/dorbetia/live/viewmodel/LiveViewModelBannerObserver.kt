/*
 * Sends a banner list to one of the view model's LiveData fields, chosen by a numeric position
 * code.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper

class LiveViewModelBannerObserver(val viewModel: LiveViewModel, val position: Int, val from: String?) :
    RxViewModel.RxObserver<List<LiveHotBanner>>(null) {
    override fun onNext(banners: List<LiveHotBanner>) {
        // Positions 2, 3, 6 and 9 each have their own LiveData; any other value, such as 0 or 5,
        // goes to the general banner LiveData.
        when(position) {
            2 -> viewModel.homeGameBannerLiveData.postValue(banners)
            3 -> viewModel.liveDetailGameBannerLiveData.postValue(banners)
            6 -> viewModel.softKeyboardAdvertLiveData.postValue(banners)
            9 -> viewModel.pendantBannerLiveData.postValue(banners)
            else -> {
                viewModel.bannerLiveData.postValue(banners)
                // Only the general banner path is saved for prefetch, and only when the caller
                // passed live_recommend.
                if (from == "live_recommend") {
                    // 预取直播推荐页的首页Banner数据
                    LiveHomePrefetchHelper.saveBanner(banners)
                }
            }
        }
    }
}
