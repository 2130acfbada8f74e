/*
 * Reads and writes a user's settings through an API proxy. Each method launches launchIO on
 * viewModelScope, wraps the call in safeApiCall with toZpResult, then posts success to its
 * ZpLiveData and failure to that object's errorLiveData. The setters post back the argument they
 * sent, not response data. Only the font-size request also drives a loading flag.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.api.MoreSettingApi
import com.dorbetia.live.bean.CommonSettingRsp
import com.dorbetia.network.Network
import com.dorbetia.sawa.base.extension.launchIO

class MoreSettingViewmodel : ZpViewModel() {
    /**
     * One proxy is shared by all four request methods.
     */
    val moreSettingApi = Network.proxy(MoreSettingApi::class.java)

    /**
     * Lazy, so each LiveData is created on first access, whether by an observer or by a request
     * method.
     */
    val commonSettingLiveData by lazy { ZpLiveData<CommonSettingRsp>() }
    val roomInvisibilityLiveData by lazy { ZpLiveData<Boolean>() }
    val fansInvisibilityLiveData by lazy { ZpLiveData<Boolean>() }
    val fontSizeLiveData by lazy { ZpLiveData<Int>() }

    /**
     * 请求通用设置
     */
    fun fetchCommonSetting() {
        viewModelScope.launchIO {
            val result = safeApiCall {
                moreSettingApi.queryCommonSetting().toZpResult()
            }
            result.onSuccess {
                commonSettingLiveData.postValue(it)
            }
            result.onError {
                // Failures go to errorLiveData, so observers of the main value see no change when
                // a request fails.
                commonSettingLiveData.errorLiveData.postValue(it)
            }
        }
    }

    /**
     * 请求设置房间隐身
     */
    fun setRoomInvisibility(isOpen: Boolean) {
        viewModelScope.launchIO {
            val result = safeApiCall {
                moreSettingApi.setRoomInvisibility(isOpen).toZpResult()
            }
            result.onSuccess {
                // Posts the requested isOpen, so observers see the new state only once the call
                // succeeds.
                roomInvisibilityLiveData.postValue(isOpen)
            }
            result.onError {
                roomInvisibilityLiveData.errorLiveData.postValue(it)
            }
        }
    }

    /**
     * 请求设置粉丝团隐身
     */
    fun setFansInvisibility(isOpen: Boolean) {
        viewModelScope.launchIO {
            val result = safeApiCall {
                moreSettingApi.setFansInvisibility(isOpen).toZpResult()
            }
            result.onSuccess {
                fansInvisibilityLiveData.postValue(isOpen)
            }
            result.onError {
                fansInvisibilityLiveData.errorLiveData.postValue(it)
            }
        }
    }

    /**
     * 设置用户字体大小
     * @param size 字体大小
     */
    fun setFontSize(size: Int){
        viewModelScope.launchIO {
            // Raised before the request and lowered in both branches below, so the flag returns to
            // false whichever branch runs.
            fontSizeLiveData.loadingLiveData.postValue(true)
            val result = safeApiCall {
                moreSettingApi.setFontSize(size).toZpResult()
            }
            result.onSuccess {
                fontSizeLiveData.postValue(size)
                fontSizeLiveData.loadingLiveData.postValue(false)
            }
            result.onError {
                fontSizeLiveData.errorLiveData.postValue(it)
                fontSizeLiveData.loadingLiveData.postValue(false)
            }
        }
    }
}
