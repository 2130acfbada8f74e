/*
 * Singleton holding one lazily built Boolean LiveData, posted true if LiveBridge.isSoftKeyboard()
 * holds at first access.
 */
package com.dorbetia.live.event

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.LiveBridge

object SoftKeyboardMainBridge {

    val homeBottomBannerLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            if (LiveBridge.isSoftKeyboard()) { //初始化使用动态软键盘
                // postValue applies the value later on the main thread; otherwise the LiveData
                // starts with no value.
                postValue(true)
            }
        }
    }
}
