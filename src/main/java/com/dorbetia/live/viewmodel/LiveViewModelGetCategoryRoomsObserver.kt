/*
 * Combines a page of category rooms with its category, offset and limit into CategoriesRooms and
 * posts it, saving the advert feeds only for the first page.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.live_room.CategoriesRooms
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.bean.CategoryRoomsResult

class LiveViewModelGetCategoryRoomsObserver(
    val viewModel: LiveViewModel,
    private val category: Int, private val offset: Int, private val limit: Int, onError: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<CategoryRoomsResult>(onError) {
    override fun onNext(result: CategoryRoomsResult) {
        // Missing banners become an empty list, so the wrapper always receives a non-null list.
        val categoriesRooms = CategoriesRooms(
            category,
            result.items,
            result.banners ?: ArrayList(),
            offset,
            limit
        )
        // Offset 0 marks the first page; later pages, such as offset 20, leave the saved feeds
        // unchanged.
        if (offset == 0) {
            AdvertisementManager.saveCategoryFeeds(category, result.feeds)
        }
        viewModel.liveCategoryRoomsLiveData.postValue(categoriesRooms)
    }
}
