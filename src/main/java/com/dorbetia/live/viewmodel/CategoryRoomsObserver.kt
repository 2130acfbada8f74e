/*
 * Builds an Rx observer that packs a page of category rooms, with the request's category, offset
 * and limit, into CategoriesRooms and posts it to liveCategoryRoomsLiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.live_room.CategoriesRooms
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.bean.CategoryRoomsResult

/**
 * 获取分类房间列表结果监听
 *
 * @param category 分类id
 */
fun CategoryRoomsObserver(
    viewModel: LiveViewModel,
    category: Int,
    offset: Int,
    limit: Int,
    data: MutableLiveData<Throwable>? = null
): RxViewModel.RxObserver<CategoryRoomsResult> = with(viewModel) {
    object : RxViewModel.RxObserver<CategoryRoomsResult>(data) {
    override fun onNext(result: CategoryRoomsResult) {
        // A null banner list becomes an empty ArrayList, so the posted object always holds a list.
        viewModel.liveCategoryRoomsLiveData.postValue(CategoriesRooms(
            category,
            result.items,
            result.banners ?: arrayListOf(),
            offset,
            limit
        ).also {
            // Feeds are saved only for the first page (offset 0), before the post; later pages,
            // such as offset 20, leave saved feeds untouched.
            if (offset == 0) {
                AdvertisementManager.saveCategoryFeeds(category, result.feeds)
            }
        })
    }
}
}
