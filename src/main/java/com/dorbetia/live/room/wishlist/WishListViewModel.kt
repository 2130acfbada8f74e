/*
 * Loads and updates a live room's wish list through a WishListApi network proxy and exposes the
 * results as observable data for the UI. Querying, toggling and changing a wish all run in
 * launchIO and feed wishInfoLiveData. Toggling and changing patch the last held response instead
 * of refetching it. Toggle failures go to a separate toast channel.
 */
package com.dorbetia.live.room.wishlist

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.network.ext.toastOrMessage
import com.dorbetia.comm.toZpResult
import com.dorbetia.common.network.ext.postWithLoadingResult
import com.dorbetia.live.api.WishListApi
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.bean.wishlist.QueryWishSupportInfoRsp
import com.dorbetia.live.bean.wishlist.WishInfoItem
import com.dorbetia.live.bean.wishlist.WishRsp
import com.dorbetia.network.Network

class WishListViewModel: ZpViewModel() {
    private val api by lazy { Network.proxy(WishListApi::class.java) }
    val wishInfoLiveData by lazy { ZpLiveData<WishRsp>() }
    val supportInfoLiveData by lazy { ZpLiveData<QueryWishSupportInfoRsp>() }
    val setWishListErrorToastLivedata by lazy { ZpLiveData<String?>() }

    //请求愿望清单内容
    fun queryWishList(roomId: Int) {
        launchIO {
            api.queryWishInfo(roomId)
                .toZpResult()
                .onSuccess {
                    wishInfoLiveData.postValue(it)
                }
                .onError {
                    wishInfoLiveData.errorLiveData.postValue(it)
                }
        }
    }

    //开或关愿望清单
    fun setWishList(isOpen: Boolean, wishId: Int, roomId: Int) {
        launchIO(
            tryBlock = {
                api.setWishList(isOpen, wishId)
                    .toZpResult()
                    .onSuccess {
                        // If no response has been loaded yet, nothing is posted, even though the
                        // server call succeeded.
                        wishInfoLiveData.value?.let {
                            // The new list holds copied items, so the posted response does not
                            // share its list with the value it replaces.
                            val wishInfoList = mutableListOf<WishInfoItem>()
                            it.wishInfoList?.forEach {
                                wishInfoList.add(it.copy())
                            }
                            //更新内容
                            val rsp = it.copy(isOpen = isOpen, wishInfoList = wishInfoList, rewardInfoList = emptyList())
                            wishInfoLiveData.postValue(rsp)
                        }
                    }
                    .onError {
                        // Errors other than ZpServerException post null, which leaves the fallback
                        // text to the observer.
                        setWishListErrorToastLivedata.postValue((it as? ZpServerException)?.toastOrMessage)
                    }
            },
            catchBlock = {
                if (it is ServerException) {
                    // Exceptions thrown outside the result chain follow the same rule: server ones
                    // supply their toast text and all others post null.
                    setWishListErrorToastLivedata.postValue(it.toast)
                } else {
                    setWishListErrorToastLivedata.postValue(null)
                }
            }
        )
    }


    fun changeWish(wishId: Int) {
        launchIO{
            api.changeWish(wishId)
                .toZpResult()
                .onSuccess {
                    // Keeps the other fields of the current response, such as isOpen, and takes
                    // the wish name, id, items and rewards from the server.
                    val current = wishInfoLiveData.value?.copy(wishName = it.wishName, wishId = it.wishId, wishInfoList = it.wishInfoList, rewardInfoList = it.rewardInfoList)
                    current?.let {
                        wishInfoLiveData.postValue(it)
                    }
                }
                .onError {
                    wishInfoLiveData.errorLiveData.postValue(it)
                }
        }
    }

    //愿望清单赞助展示页面内容
    fun queryWishSupportInfo(roomId: Int) {
        // The support page data is loaded through the shared loading-result helper, which receives
        // this view model and the raw API call.
        supportInfoLiveData.postWithLoadingResult(this) {
            api.queryWishSupportInfo(roomId)
        }
    }
}
