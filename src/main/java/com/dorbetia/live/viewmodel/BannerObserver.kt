/*
 * Builds an Rx observer that routes a banner list to one of the view model's LiveData fields,
 * chosen by the requested position.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper

/**
 * Banner 结果观察
 * position 配置
 * 2 首页直播画面的游戏广告
 * 3 房间页直播画面的游戏广告
 * 6 聊天框广告
 * 9 主页左右挂件
 */
internal fun BannerObserver(
    viewModel: LiveViewModel,
    position: Int,
    from: String
): RxViewModel.RxObserver<List<LiveHotBanner>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<LiveHotBanner>>() {
    override fun onNext(banners: List<LiveHotBanner>) {
        when (position) {
            2 -> viewModel.homeGameBannerLiveData.postValue(banners)
            3 -> viewModel.liveDetailGameBannerLiveData.postValue(banners)
            6 -> viewModel.softKeyboardAdvertLiveData.postValue(banners)
            9 -> viewModel.pendantBannerLiveData.postValue(banners)
            else -> {
                // Any position other than 2, 3, 6 or 9, for example 1, lands in the general
                // bannerLiveData.
                viewModel.bannerLiveData.postValue(banners)
                // Only lists fetched for the recommend tab are also cached by
                // LiveHomePrefetchHelper; lists from other sources are posted but not saved.
                if (from == "live_recommend") {
                    LiveHomePrefetchHelper.saveBanner(banners)
                }
            }
        }
    }
}
}
