/*
 * Builds an observer that replaces the stored gift record list with each result. It sets the next
 * offset to the list size and posts the list paired with a has-more flag.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.buy.GiftRecordItem

fun LivePushViewModel.refreshGiftRecordListObserver(
    limit: Int
): RxObserver<List<GiftRecordItem>> {
    val model = this
    return object : RxObserver<List<GiftRecordItem>>() {

        override fun onNext(it: List<GiftRecordItem>) {
            model.mGiftRecordList.clear()
            model.mGiftRecordList.addAll(it)
            var hasMore = true
            // For example, with limit 20, receiving 12 items gives hasMore false and offset 12,
            // while exactly 20 items keeps hasMore true.
            if (it.size < limit) {  //当此次获取礼物数量小于limit，说明已经没有更多
                hasMore = false
            }
            model.curGiftOffset = model.mGiftRecordList.size
            model.giftRecordListLiveData.postValue(model.mGiftRecordList to hasMore)
        }
    }
}
